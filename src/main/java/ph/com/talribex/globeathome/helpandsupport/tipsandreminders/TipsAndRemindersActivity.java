/*
 * Screen that lists the prepaid tips and reminders. In onCreate it sets the layout, binds the
 * views, sets the title and asks the presenter to build the list. The presenter answers through
 * onShowTipsAndReminders, which adds the items to the grouped list. The header's back button runs
 * the same path as the system back action.
 */
package ph.com.talribex.globeathome.helpandsupport.tipsandreminders;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerView;
import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerViewItem;

public class TipsAndRemindersActivity extends MvpActivity<TipsAndRemindersView, TipsAndRemindersPresenter> implements TipsAndRemindersView {
    @BindView(R.id.grv_tips_and_reminders)
    public GroupedRecyclerView grvTipsAndReminders;
    @BindView(2131298376)
    public TextView tvTitle;

    @Override
    public TipsAndRemindersPresenter createPresenter() {
        return TipsAndRemindersPresenter.createInstance(this);
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_and_reminders);

        // Binding must come before the title text and the presenter call. Both use the bound
        // fields, and the presenter's callback fills grvTipsAndReminders.
        ButterKnife.bind(this);

        tvTitle.setText("Tips & Reminders");
        getPresenter().showTipsAndRemindersAndValidations();
    }

    @Override
    public void onShowTipsAndReminders(GroupedRecyclerViewItem[] groupedRecyclerViewItems) {
        grvTipsAndReminders.addItems(groupedRecyclerViewItems);
    }
}

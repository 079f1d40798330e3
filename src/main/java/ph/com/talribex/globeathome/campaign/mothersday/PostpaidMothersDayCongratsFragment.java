/*
 * Shows the postpaid congrats layout and turns its learn more, home and voucher controls into
 * presenter calls. The presenter is handed over by createInstance rather than through fragment
 * arguments, and click bindings are live from onCreateView until onDestroyView unbinds them.
 */
package ph.com.talribex.globeathome.campaign.mothersday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ph.com.talribex.globeathome.R;

public class PostpaidMothersDayCongratsFragment extends Fragment {
    private Unbinder unbinder;
    private MothersDayCongratsPresenter presenter;

    public static PostpaidMothersDayCongratsFragment createInstance(MothersDayCongratsPresenter presenter) {
        PostpaidMothersDayCongratsFragment fragment = new PostpaidMothersDayCongratsFragment();
        fragment.setPresenter(presenter);
        return fragment;
    }

    private void setPresenter(MothersDayCongratsPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.tv_learn_more)
    public void onClickedLearnMore() {
        // A fragment the framework builds through its empty constructor has no presenter, so the
        // click is ignored instead of throwing.
        if (presenter != null) {
            presenter.showLearnMore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postpaid_mothers_day_congrats, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView; unbinding removes the click listeners attached
        // there.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.btn_go_to_home)
    public void onGoToHome() {
        if (presenter != null) {
            presenter.goToHome();
        }
    }

    @OnClick(R.id.btn_my_vouchers)
    public void onViewMyBinder() {
        if (presenter != null) {
            presenter.viewMyVoucher();
        }
    }
}

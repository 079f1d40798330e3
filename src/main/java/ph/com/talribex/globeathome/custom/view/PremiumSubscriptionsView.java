/*
 * Shows a vertical list of premium subscription items inside a compound LinearLayout, with a
 * divider between rows. Every constructor calls init, which inflates the layout and binds the
 * RecyclerView. init also attaches a linear layout manager, a divider drawn with list_divider, and
 * one adapter that is kept for the life of the view. Callers push new items through
 * onSetDataChanged, which hands them to that adapter and reveals the view if it was hidden.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ph.com.talribex.globeathome.R;

public class PremiumSubscriptionsView extends LinearLayout {

    @BindView(R.id.rv_subscriptions)
    public RecyclerView rvSubscriptions;
    /**
     * Created once in init and reused afterwards; onSetDataChanged needs it to be non-null, so
     * init must run before any data arrives.
     */
    private PremiumSubscriptionsAdapter premiumSubscriptionsAdapter;

    public PremiumSubscriptionsView(Context context) {
        super(context);
        init(context);
    }

    public PremiumSubscriptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PremiumSubscriptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing true attaches the inflated layout as a child of this view, which lets the bind
        // on the next line find rv_subscriptions inside it.
        LayoutInflater.from(context).inflate(R.layout.view_premium_subscriptions, this, true);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvSubscriptions.setLayoutManager(layoutManager);
        // The divider takes its orientation from the layout manager, so it matches the vertical
        // list.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        dividerDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider));
        rvSubscriptions.addItemDecoration(dividerDecoration);
        premiumSubscriptionsAdapter = new PremiumSubscriptionsAdapter(context);
        rvSubscriptions.setAdapter(premiumSubscriptionsAdapter);
    }

    public void onSetDataChanged(List<PremiumSubscriptionsItem> items) {
        premiumSubscriptionsAdapter.setData(items);
        // Showing the view is tied to receiving data, so a caller can keep it hidden until the
        // first list arrives. An empty list still makes it visible, because the list size is not
        // checked.
        if (getVisibility() == GONE || getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
        }
    }
}

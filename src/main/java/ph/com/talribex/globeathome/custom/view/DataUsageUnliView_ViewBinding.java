package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ph.com.talribex.globeathome.R;

/**
 * Binds the unli view's fields to their layout ids and wires fup_link to onClickLearnMore;
 * unbind clears them again.
 */
public class DataUsageUnliView_ViewBinding implements Unbinder {
    private DataUsageUnliView target;

    private View viewFupLink;

    public DataUsageUnliView_ViewBinding(DataUsageUnliView target) {
        // Uses the view itself as the source, so init must inflate the layout before binding.
        this(target, target);
    }

    public DataUsageUnliView_ViewBinding(final DataUsageUnliView target, View source) {
        this.target = target;

        View view;
        target.dataUsageTV = Utils.findRequiredViewAsType(source, R.id.data_usage, "field 'dataUsageTV'", TextView.class);
        target.dataUsageSinceTV = Utils.findRequiredViewAsType(source, R.id.data_usage_used_since, "field 'dataUsageSinceTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fup_link, "field 'fupLinkView' and method 'onClickLearnMore'");
        target.fupLinkView = Utils.castView(view, R.id.fup_link, "field 'fupLinkView'", TextView.class);
        viewFupLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLearnMore();
            }
        });
        target.ivUnli = Utils.findRequiredViewAsType(source, R.id.iv_unli, "field 'ivUnli'", ImageView.class);
        target.lottieUnli = Utils.findRequiredViewAsType(source, R.id.lottie_unli, "field 'lottieUnli'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        DataUsageUnliView target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataUsageTV = null;
        target.dataUsageSinceTV = null;
        target.fupLinkView = null;
        target.ivUnli = null;
        target.lottieUnli = null;

        viewFupLink.setOnClickListener(null);
        viewFupLink = null;
    }
}

/*
 * Shows an upgrade banner made of a tappable image and an exit button, and hands both taps to
 * listeners the host sets. Each constructor inflates the banner layout into this view and binds
 * the two image views through ButterKnife. A banner tap calls the open-plan listener and an exit
 * tap calls the dismiss listener. The exit button does not hide the view itself, so the dismiss
 * listener decides whether to call dismiss(). show() and dismiss() only switch visibility between
 * VISIBLE and GONE.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;

public class UpgradeBannerView extends RelativeLayout {

    /**
     * Set in every constructor before init() runs, because init() inflates the layout through it.
     */
    private final LayoutInflater inflater;

    @BindView(R.id.btnExit)
    public ImageView btnExit;
    @BindView(R.id.ivBanner)
    public ImageView ivBanner;

    /**
     * Both listeners start as empty lambdas, so taps before any setter do nothing instead of
     * throwing; passing null to a setter removes that default and a later tap would throw
     * NullPointerException.
     */
    private OnDismissBannerListener onDismissBannerListener = () -> {
    };
    private OnOpenChooseAPlanToUpgradePageListener onOpenChooseAPlanToUpgradePageListener = () -> {
    };

    public interface OnDismissBannerListener {
        void onDismissBanner();
    }

    public interface OnOpenChooseAPlanToUpgradePageListener {
        void onOpenChooseAPlanToUpgradePage();
    }

    public UpgradeBannerView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        init();
    }

    public UpgradeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        init();
    }

    public UpgradeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        init();
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public void init() {
        if (inflater != null) {
            // attachToRoot is true, so the layout's children are added straight into this
            // RelativeLayout; binding must follow inflation so that the ids btnExit and ivBanner
            // can be found.
            inflater.inflate(R.layout.view_upgrade_plan_banner, this, true);
            ButterKnife.bind(this);
        }
    }

    @OnClick(R.id.ivBanner)
    public void onBannerImageClickListener() {
        onOpenChooseAPlanToUpgradePageListener.onOpenChooseAPlanToUpgradePage();
    }

    @OnClick(R.id.btnExit)
    public void onBtnCloseClickListener() {
        onDismissBannerListener.onDismissBanner();
    }

    /**
     * Depends on ivBanner, which is only bound once init() has run from a constructor.
     */
    public void setImageResource(int res) {
        ivBanner.setImageResource(res);
    }

    public void setOnDismissBannerListener(OnDismissBannerListener listener) {
        onDismissBannerListener = listener;
    }

    public void setOnOpenChooseAPlanToUpgradePageListener(OnOpenChooseAPlanToUpgradePageListener listener) {
        onOpenChooseAPlanToUpgradePageListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}

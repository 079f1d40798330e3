package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Builds a banner and lays it over an activity's content, at the top or bottom as its data says.
 * Subclasses build the banner itself and say whether it can be dismissed.
 */
public abstract class BaseBannerViewFactory {

    public BannerData bannerData;
    public Context context;
    /**
     * The activity's content view the banner is added to; null when the context is no activity.
     */
    public View parentContainer;
    /**
     * The banner with its header and footer, as added to parentContainer.
     */
    public LinearLayout bannerLayout;

    public BaseBannerViewFactory(BannerData bannerData, Context context) {
        this.bannerData = bannerData;
        this.context = context;
        if (context instanceof Activity) {
            parentContainer = ((Activity) context).findViewById(android.R.id.content);
        }
        bannerLayout = new LinearLayout(context);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public abstract View createBannerView(Context context);

    public abstract boolean isCancelable();

    public abstract boolean isDismissOnTouch();

    public abstract View getHeaderView();

    public abstract View getFooterView();

    /**
     * Adds the banner to the activity; a touch on it goes to onClick, or dismisses it when
     * isDismissOnTouch. Returns false when there is no activity content to add it to.
     */
    public boolean show(final View.OnClickListener onClick) {
        if (!(parentContainer instanceof ViewGroup)) {
            return false;
        }
        View header = getHeaderView();
        if (header != null) {
            bannerLayout.addView(header);
        }
        View banner = createBannerView(context);
        bannerLayout.addView(banner);
        View footer = getFooterView();
        if (footer != null) {
            bannerLayout.addView(footer);
        }
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDismissOnTouch()) {
                    dismiss();
                } else if (onClick != null) {
                    onClick.onClick(view);
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                bannerData.position == BannerConfig.Position.BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
        ((ViewGroup) parentContainer).addView(bannerLayout, params);
        return true;
    }

    public boolean isShowing() {
        return bannerLayout.getParent() != null;
    }

    public void dismiss() {
        if (bannerLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
        }
    }
}

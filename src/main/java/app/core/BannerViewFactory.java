/*
 * Builds the view for a banner that cannot be cancelled or dismissed by touch. It inflates a
 * layout, fills the title and message from the banner data and applies optional text and
 * background colors. It then sets a shadow on the enclosing banner layout that depends on the
 * banner position. No header or footer view is supplied.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BannerViewFactory extends BaseBannerViewFactory {

    public BannerViewFactory(BannerData bannerData, Context context) {
        super(bannerData, context);
    }

    @Override
    public RelativeLayout createBannerView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates against the parent container with attach set to false, so the layout params
        // suit the parent while attaching is left to the caller.
        View root = inflater.inflate(Layouts.view_banner_v1, (ViewGroup) parentContainer, false);
        RelativeLayout topBar = root.findViewById(Ids.medallia_banner_root_view);
        TextView title = root.findViewById(Ids.medallia_banner_title_text_view);
        TextView message = root.findViewById(Ids.medallia_banner_message_text_view);

        // When the data leaves the title or message null, that text stays as the layout defines
        // it.
        if (bannerData.message != null) {
            message.setText(bannerData.message);
        }
        if (bannerData.title != null) {
            title.setText(bannerData.title);
        }

        if(!TextUtils.isEmpty(bannerData.backgroundColor)) {
            // Color.parseColor throws on a string it cannot parse, such as an unknown color name;
            // the failure is logged and the layout's own background remains.
            try{
                topBar.setBackgroundColor(Color.parseColor(bannerData.backgroundColor));
            }catch (Exception e){
                Logger.w("Error on set banner background color");
            }
        }

        if(!TextUtils.isEmpty(bannerData.textColor)) {
            try{
                // If the color fails to parse, this first call throws, so neither the title nor
                // the message is recolored.
                title.setTextColor(Color.parseColor(bannerData.textColor));
                message.setTextColor(Color.parseColor(bannerData.textColor));
            }catch (Exception e){
                Logger.w("Error on set banner background color");
            }
        }

        applyShadow();

        // Returns the inner root view found by id, not the inflated root.
        return topBar;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean isDismissOnTouch() {
        return false;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    public void applyShadow() {
        // A BOTTOM position gets the bottom shadow and any other non-null position gets the top
        // one; a null position leaves the background untouched.
        if (bannerData.position != null) {
            bannerLayout.setBackgroundResource(
                    (bannerData.position == BannerConfig.Position.BOTTOM) ?
                            DrawableIds.medallia_bottom_shadow :
                            DrawableIds.medallia_top_shadow);
        }
    }
}

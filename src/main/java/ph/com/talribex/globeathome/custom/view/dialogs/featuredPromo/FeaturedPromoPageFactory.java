/*
 * Builds featured promo dialog fragments for three promo names: BigBang, DLIFE_VIU and GARENA. The
 * constructor creates all three pages up front and stores them under the string from
 * getFeaturedPromo. Each page has a takeover content view, a solid call-to-action button and a
 * bordered "maybe later" button. makePage only looks up that map, so one factory instance returns
 * the same fragment for repeated calls with one name, and null for names it does not hold. Solid
 * and bordered buttons differ only in text colour and background drawable.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.FeaturedPromoDialogFragment;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.TakeOverPageContent;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;

public class FeaturedPromoPageFactory {
    /**
     * Keys are FeaturedPromos.getFeaturedPromo strings, not enum constant names.
     */
    private final Map<String, FeaturedPromoDialogFragment> featuredPromoPagesMap;

    public FeaturedPromoPageFactory(final Context context) {
        featuredPromoPagesMap = new HashMap<>();
        featuredPromoPagesMap.put(FeaturedPromos.BigBang.getFeaturedPromo(), getBigbangPromoPage(context));
        featuredPromoPagesMap.put(FeaturedPromos.DLIFE_VIU.getFeaturedPromo(), getDLideViuPromoPage(context));
        featuredPromoPagesMap.put(FeaturedPromos.GARENA.getFeaturedPromo(), getGarenaPromoPage(context));
    }

    /**
     * The subscribe button opens GetMoreDataActivity with no extra flags and no cast, so any
     * Context works for this page.
     */
    private FeaturedPromoDialogFragment getBigbangPromoPage(final Context context) {
        SimpleButton subBtn = getSolidButton(context, context.getString(R.string.subcribe_to_homesurf));
        subBtn.setOnSimpleButtonClickListener(new SimpleButton.OnSimpleButtonClickListener() {
            @Override
            public void onSimpleButtonClick(View v) {
                context.startActivity(new Intent(context, GetMoreDataActivity.class));
            }
        });
        // Only the solid button gets a click listener in this class; the bordered button goes to
        // the builder without one.
        SimpleButton maybeBtn = getBorderedButton(context, context.getString(R.string.maybe_later_big));
        // The content receives a layout, a view id and a link, and the buttons go to the builder
        // solid first, then bordered.
        return new FeaturedPromoDialogFragment.Builder()
				.setContent(new TakeOverPageContent(context,
						R.layout.dialog_bigbang_ads,
						R.id.tv_learnmore,
						"http://www.isp.example/help/homesurf"))
				.addButton(subBtn)
				.addButton(maybeBtn)
				.build();
    }

    private SimpleButton getBorderedButton(final Context context, final String btnTxt) {
        SimpleButton maybeBtn = new SimpleButton(context);
        maybeBtn.setText(btnTxt);
        maybeBtn.setTextColor(ContextCompat.getColor(context,
                R.color.button_cta_enabled));
        maybeBtn.setBackground(ContextCompat.getDrawable(context,
                R.drawable.btn_drawable_white_bg_with_blue_border));
        return maybeBtn;
    }

    private FeaturedPromoDialogFragment getDLideViuPromoPage(final Context context) {
        SimpleButton activateNowBtn = getSolidButton(context, context.getString(R.string.activate_your_freebies_now));
        activateNowBtn.setOnSimpleButtonClickListener(new SimpleButton.OnSimpleButtonClickListener() {
            @Override
            public void onSimpleButtonClick(View v) {
                // If DashboardActivity is already in the task, CLEAR_TOP closes the activities
                // above it instead of stacking another copy on top.
                Intent intent = new Intent(context, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // context must also be a AppCompatActivity for the cast that follows. The 0 requests no exit
                // animation.
                context.startActivity(intent);
                ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_up, 0);
            }
        });
        SimpleButton maybeBtn = getBorderedButton(context, context.getString(R.string.maybe_later_big));
        // Unlike the other two pages, this content is given -1 and null where they pass a view id
        // and a link.
        return new FeaturedPromoDialogFragment.Builder()
                .setContent(new TakeOverPageContent(context, R.layout.view_dlife_viu_content, -1, null))
                .addButton(activateNowBtn)
                .addButton(maybeBtn)
                .build();
    }

    /**
     * The content is GarenaTakeOverPageContent, whose init fills a date subtitle from the stored
     * GARENA record.
     */
    private FeaturedPromoDialogFragment getGarenaPromoPage(final Context context) {
        SimpleButton subBtn = getSolidButton(context, context.getString(R.string.subscribe_to_homesurf));
        subBtn.setOnSimpleButtonClickListener(new SimpleButton.OnSimpleButtonClickListener() {
            @Override
            public void onSimpleButtonClick(View v) {
                // Uses the same flags and cast as the DLIFE_VIU button, so context must be a AppCompatActivity
                // here too.
                Intent intent = new Intent(context, GetMoreDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_up, 0);
            }
        });
        SimpleButton maybeBtn = getBorderedButton(context, context.getString(R.string.maybe_later_big));
        return new FeaturedPromoDialogFragment.Builder()
                .setContent(new GarenaTakeOverPageContent(context))
                .addButton(subBtn)
                .addButton(maybeBtn)
                .build();
    }

    private SimpleButton getSolidButton(final Context context, final String btnTxt) {
        SimpleButton subBtn = new SimpleButton(context);
        subBtn.setText(btnTxt);
        subBtn.setTextColor(ContextCompat.getColor(context,
                R.color.solid_white));
        subBtn.setBackground(ContextCompat.getDrawable(context,
                R.drawable.button_drawable_primary_curve));
        return subBtn;
    }

    /**
     * Returns the fragment built in the constructor, so a fresh fragment needs a new factory,
     * which FeaturedPrepaidPromoImpl.show creates on every call.
     */
    public FeaturedPromoDialogFragment makePage(final String featuredPromo) {
        return featuredPromoPagesMap.get(featuredPromo);
    }
}

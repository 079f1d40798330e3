/*
 * Renders the full-size evening greeting. Outside edit mode, each constructor inflates
 * view_evening, binds the name, label and image, and sets the evening drawable from
 * ImageBucketManager. It then shrinks the image and text on medium, high and shorter dense
 * screens. The bind call depends on the inflation, and the image and sizing steps depend on the
 * bound fields. Callers later set the name with setDisplayName and may swap the picture through
 * applyImageURL.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

import ph.com.talribex.globeathome.ImageBucketManager;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignImageEvent;

public class GoodEveningView extends LinearLayout {

    /**
     * Holds the greeting-with-name text and gets text_size_xsmall on smaller screens.
     */
    @BindView(R.id.display_name)
    public TextView displayNameTV;
    /**
     * Label whose only change here is a smaller text size in getDensity.
     */
    @BindView(R.id.greeting_lbl)
    public TextView displayGreetTV;
    /**
     * One ImageView shared by the startup drawable and every Glide request; getDensity may replace
     * its height.
     */
    @BindView(R.id.greeting_image)
    public ImageView imgGreeting;

    /**
     * Same order in every constructor: inflate unless in edit mode, bind, set the drawable, then
     * resize.
     */
    public GoodEveningView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
        // Binding must come after inflation, because a missing required child makes it throw.
        ButterKnife.bind(this);
        displayCNY(context);
        getDensity(context);
    }

    public GoodEveningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
        getDensity(context);
    }

    public GoodEveningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
        getDensity(context);
    }

    /**
     * The annotation covers the four-argument super call, which exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodEveningView(Context context, AttributeSet attrs, int defStyleAttr, int defSTyleRes) {
        super(context, attrs, defStyleAttr, defSTyleRes);
        if (!isInEditMode()) {
            init(context);
        }
            ButterKnife.bind(this);
            displayCNY(context);
            getDensity(context);
    }

    /**
     * Puts the resource id returned by ImageBucketManager's evening slot into the image straight
     * away, so the card is never blank while a remote image loads.
     */
    private void displayCNY(Context context) {
        imgGreeting.setImageDrawable(ContextCompat.getDrawable(context, ImageBucketManager.createInstance(context).getGoodEvening()));
    }

    // Shrinks the greeting image and text on lower-density or short screens
    private void getDensity(Context context) {

        // Converts the scale factor to dpi by multiplying by 160 and truncating: 1.0 gives 160,
        // 1.5 gives 240, 3.0 gives 480.
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        int dpi = (int) (display.density * DisplayMetrics.DENSITY_DEFAULT );

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // If no WindowManager is returned, height remains 0, so any dpi over 320 is then treated
        // as a short screen.
        int height = 0;

        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
        }

        // 160 and 240 both take icon_size; densities below 320 that are neither, such as 120, skip
        // both branches.
        if (dpi == DisplayMetrics.DENSITY_HIGH || dpi == DisplayMetrics.DENSITY_MEDIUM) {
            Log.d("DENSITY", "getDensity: " + dpi);
            ViewGroup.LayoutParams params = imgGreeting.getLayoutParams();
            // The LayoutParams object is changed in place during construction, before the first
            // layout.
            params.height = (int) context.getResources().getDimension(R.dimen.icon_size);
            // getDimension already yields pixels, hence the PX unit.
            displayGreetTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
            displayNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_xsmall));
        } else if (dpi == 320 || (dpi > 320 && height < 2000)){
            if (dpi == 320) {
                Log.d("DENSITY", "getDensity: " + dpi);
            }
            ViewGroup.LayoutParams params = imgGreeting.getLayoutParams();
            params.height = (int) context.getResources().getDimension(R.dimen.icon_size_xhdpi);
            displayGreetTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
            displayNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_xsmall));
        }
    }


    /**
     * An empty list loads the bundled icn_good_evening. Otherwise, every entry whose lowercased
     * file name contains "evening" is fetched from url plus the file name into the same view, and
     * because Glide replaces an earlier request on a target, the last match wins. With no match,
     * the displayCNY drawable stays; a null list throws.
     */
    public void applyImageURL(String url, List<CampaignImageEvent> imageList) {
        int imageID = R.drawable.icn_good_evening;

        if (imageList.isEmpty()) {
            // The bundled resource is also the placeholder and error image.
            Glide.with(getContext())
                    .asBitmap()
                    .load(imageID)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(imageID)
                            .placeholder(imageID)
                    )
                    .into(imgGreeting);
        } else {
            for(CampaignImageEvent imageEvent : imageList) {
                // Lowercasing the file name makes the match case-insensitive, as in
                // "GoodEvening.jpg".
                if (imageEvent.getImage().getFileName().toLowerCase().contains("evening")) {
                    RequestBuilder<?> asBitmap = Glide.with(getContext())
                            .asBitmap();

                    asBitmap.load(url + imageEvent.getImage().getFileName());
                    // updatedAt becomes part of the cache key, so a newer timestamp refetches the
                    // same URL; DATA caches the original downloaded bytes.
                    asBitmap.apply(new RequestOptions()
                            .fitCenter()
                            .signature(new ObjectKey(imageEvent.getUpdatedAt()))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(imageID)
                            .placeholder(imageID)
                    )
                            .into(imgGreeting);
                }
            }
        }
    }


    /**
     * Attaches the inflated view_evening tree as children of this layout.
     */
    public void init(Context c) {
        LayoutInflater mInflater = LayoutInflater.from(c);
        mInflater.inflate(R.layout.view_evening, this, true);
    }

    /**
     * Fills greetings_name_x with the name; a NullPointerException, for example on unbound fields,
     * is logged under BBAPP and swallowed.
     */
    public void setDisplayName(String displayName) {
        try {
            displayNameTV.setText(getResources().getString(R.string.greetings_name_x,displayName));
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }
    }

}

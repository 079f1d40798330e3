/*
 * A compound LinearLayout that shows a morning greeting made of an image, a greeting label and a
 * display name. Outside edit mode, each constructor inflates view_morning into itself. It then
 * binds the three child views through ButterKnife and sets a starting image from
 * ImageBucketManager. The one- and two-argument constructors also resize the image and texts by
 * screen density. Callers may later swap the image with applyImageURL and fill the name line with
 * setDisplayName.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

import ph.com.talribex.globeathome.ImageBucketManager;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignImageEvent;

public class GoodMorningView extends LinearLayout {

    @BindView(R.id.display_name) public TextView displayNameTV;
    @BindView(R.id.greeting_lbl) public TextView displayGreetTV;

    @BindView(R.id.greeting_image) public ImageView imgGreeting;

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind looks up the child views,
     * and displayCNY and getDensity both use those bound views.
     */
    public GoodMorningView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
        getDensity(context);
    }

    public GoodMorningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
        getDensity(context);
    }

    /**
     * This constructor and the next do not call getDensity, so image height and text sizes stay as
     * the layout defines them.
     */
    public GoodMorningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodMorningView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    /**
     * Sets the starting image to the drawable resource that ImageBucketManager returns for
     * morning; applyImageURL may replace it later.
     */
    private void displayCNY(Context context) {
        imgGreeting.setImageDrawable(ContextCompat.getDrawable(context, ImageBucketManager.createInstance(context).getGoodMorning()));
    }

    /**
     * Maps screen density to a size bucket, with dpi as 160 times the density factor: 1.0 gives
     * 160, 1.5 gives 240, 2.0 gives 320 and 3.0 gives 480. Only exact values pick the first two
     * branches. A value such as 212, from density 1.33, falls to the final return and changes
     * nothing.
     */
    private void getDensity(Context context) {
        float scale = getResources().getDisplayMetrics().density;
        int dpi = (int) (160 * scale);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int displayHeight = displayMetrics.heightPixels;

        if (dpi == 240 || dpi == 160) {
            Log.d("DENSITY", "getDensity: " + dpi);
            imgGreeting.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.icon_size);
            displayGreetTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
        } else if(dpi == 320) {
            Log.d("DENSITY", "getDensity: " + dpi);
            imgGreeting.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.icon_size_xhdpi);
            displayGreetTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
        }else if (dpi > 320 && displayHeight < 2000) {
            imgGreeting.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.icon_size_xhdpi);
            displayGreetTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
        } else {
            // Returning here also skips the name resize below, so the name keeps its layout text
            // size whenever no bucket matched.
            return;
        }

        displayNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_xsmall));
    }

    /**
     * Builds at most one Glide request. With entries, the first whose file name contains "morning"
     * in any case is loaded from fileServerPath joined to the file name by plain concatenation, so
     * the path must carry its own trailing separator. The updatedAt signature makes a new
     * timestamp miss the earlier cache entry, and the bundled morning icon serves as placeholder
     * and error image. With an empty list, the bundled icon itself is loaded. imageList must not
     * be null, since isEmpty is called on it.
     */
    public void applyImageURL(String fileServerPath, List<CampaignImageEvent> imageList ) {
        RequestBuilder<Bitmap> glideRequestBuilder = null;

        if(!imageList.isEmpty()) {
            for (CampaignImageEvent origImage: imageList) {

                if (origImage.getImage().getFileName().toLowerCase().contains("morning")) {
                    glideRequestBuilder =
                            Glide
                                    .with(getContext())
                                    .asBitmap()
                                    .load(fileServerPath + origImage.getImage().getFileName())
                                    .apply(
                                            new RequestOptions()
                                                    .fitCenter()
                                                    .signature(new ObjectKey(origImage.getUpdatedAt()))
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .error(R.drawable.icn_good_morning)
                                                    .placeholder(R.drawable.icn_good_morning)
                                    );
                    break;
                }
            }
        } else {
            glideRequestBuilder =
                    Glide
                            .with(getContext())
                            .asBitmap()
                            .load(R.drawable.icn_good_morning)
                            .apply(
                                    new RequestOptions()
                                            .fitCenter()
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .error(R.drawable.icn_good_morning)
                                            .placeholder(R.drawable.icn_good_morning)
                            );
        }

        // No morning image in the list: leave the current image as it is
        if (glideRequestBuilder != null) {
            glideRequestBuilder.into(imgGreeting);
        }
    }

    public void init(Context context) {
        // Attaches the inflated children directly to this layout, which is where
        // ButterKnife.bind(this) then finds them.
        LayoutInflater.from(context).inflate(R.layout.view_morning, this, true);
    }

    public void setDisplayName(String displayName) {
        // A NullPointerException here, for example once the bindings are cleared and displayNameTV
        // is null, is logged rather than thrown.
        try {
            displayNameTV.setText(getResources().getString(R.string.greetings_name_x, displayName));
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }
    }
}

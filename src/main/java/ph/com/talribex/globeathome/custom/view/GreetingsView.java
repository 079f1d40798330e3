/*
 * A full-size greeting widget that shows a time-of-day greeting label, a display name, and either
 * a still image or a looping Lottie animation. Constructors inflate view_greetings, bind the four
 * child views, and set the label and a starting image from ImageBucketManager for the current
 * greeting time. The one- and two-argument constructors also resize the image and texts by screen
 * density. applyImageURL replaces the starting visual with the first server asset whose URL
 * contains the greeting time, using Lottie for .json files and Glide otherwise. It falls back to
 * bundled icons when the list is empty or the animation fails.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.ImageBucketManager;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.AssetImages;
import ph.com.talribex.globeathome.utils.DateUtils;

public class GreetingsView extends LinearLayout {

    public static final String TAG = GreetingsView.class.getSimpleName();

    @BindView(R.id.display_name) public TextView displayNameTV;
    @BindView(R.id.greeting_lbl) public TextView displayGreetTV;
    @BindView(R.id.greeting_image) public ImageView imgGreeting;
    @BindView(R.id.greeting_lottie) public LottieAnimationView lottieGreeting;

    /**
     * Inflation must come before ButterKnife.bind, and both must come before displayCNY and
     * getDensity, which use the bound views.
     */
    public GreetingsView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
        getDensity(context);
    }

    public GreetingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
        getDensity(context);
    }

    /**
     * This constructor and the next do not call getDensity, so sizes stay as the layout defines
     * them.
     */
    public GreetingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GreetingsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    /**
     * Runs when the Lottie task succeeds. Every step is guarded on its own, so one failure does
     * not stop the rest. A repeat count of -1 loops forever, and the last step hides the still
     * image in favour of the animation.
     */
    private void playLottie(LottieComposition composition) {
        try {
            lottieGreeting.setComposition(composition);
        } catch (Exception e) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                lottieGreeting.enableMergePathsForKitKatAndAbove(true);
            } catch (Exception e) {
            }
        }

        try {
            lottieGreeting.setRepeatCount(-1);
            lottieGreeting.playAnimation();
        } catch (Exception e) {
        }

        try {
            lottieGreeting.setVisibility(VISIBLE);
            imgGreeting.setVisibility(GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Any failure to fetch or parse the animation shows the bundled icon for the time of day
     * instead.
     */
    private void onLottieError(Throwable throwable) {
        setupImage();
    }

    private void displayCNY(Context context) {
        try {
            imgGreeting.setImageDrawable(geDefaultDrawable(context));
        } catch (Exception e) {
        }

        try {
            displayGreetTV.setText(context.getString(geDefaultGreetings()));
        } catch (Exception e) {
        }
    }

    /**
     * Bundled icon ids, which Glide uses as source, placeholder and error image.
     */
    private int geDefaultDrawable() {
        switch (DateUtils.getGreetingTime()) {
            case "AFTERNOON":
                return R.drawable.icn_good_afternoon;
            case "MORNING":
                return R.drawable.icn_good_morning;
            case "EVENING":
            default: // any other greeting time falls back to evening
                return R.drawable.icn_good_evening;
        }
    }

    /**
     * Drawable for the starting image, resolved through ImageBucketManager rather than the fixed
     * ids above.
     */
    private Drawable geDefaultDrawable(Context context) {
        ImageBucketManager imageBucketManager = ImageBucketManager.createInstance(context);

        switch (DateUtils.getGreetingTime()) {
            case "AFTERNOON":
                return ContextCompat.getDrawable(context, imageBucketManager.getGoodAfternoon());
            case "MORNING":
                return ContextCompat.getDrawable(context, imageBucketManager.getGoodMorning());
            case "EVENING":
            default: // any other greeting time falls back to evening
                return ContextCompat.getDrawable(context, imageBucketManager.getGoodEvening());
        }
    }

    private int geDefaultGreetings() {
        switch (DateUtils.getGreetingTime()) {
            case "AFTERNOON":
                return R.string.greetings_afternoon;
            case "MORNING":
                return R.string.greetings_morning;
            case "EVENING":
            default: // any other greeting time falls back to evening
                return R.string.greetings_evening;
        }
    }

    /**
     * dpi is 160 times the density factor. A factor of 1.0 or 1.5 gives 160 or 240 and uses the
     * medium sizes. A factor of 2.0 gives 320, which uses the xhdpi icon and small text, as does
     * anything above 320 on a display under 2000 pixels high. Example: density 2.625 gives 420, so
     * a 1794-pixel display takes the second branch, while a 2280-pixel one returns with nothing
     * changed, name size included.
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
            imgGreeting.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.icon_size);
            displayGreetTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
        } else if(dpi == 320 || (dpi > 320 && displayHeight < 2000)) {
            imgGreeting.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.icon_size_xhdpi);
            displayGreetTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
        } else {
            return;
        }

        displayNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_xsmall));
    }

    /**
     * Fallback for an empty list or a failed animation; it makes the still image visible again and
     * hides the animation view.
     */
    private void setupImage() {
        try {
            Glide
                    .with(getContext())
                    .asBitmap()
                    .load(geDefaultDrawable())
                    .apply(
                            new RequestOptions()
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(geDefaultDrawable())
                                    .placeholder(geDefaultDrawable())
                    ).into(imgGreeting);
        } catch (Exception e) {
        }

        try {
            lottieGreeting.setVisibility(GONE);
            imgGreeting.setVisibility(VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * The updatedAt signature changes the cache key, so a newer timestamp reloads the file instead
     * of reusing cached data. Until the load finishes, and on error, the bundled icon is shown.
     */
    private void setupImage(String fileName, String updatedAt) {
        try {
            Glide
                    .with(getContext())
                    .asBitmap()
                    .load(fileName)
                    .apply(
                            new RequestOptions()
                                    .fitCenter()
                                    .signature(new ObjectKey(updatedAt))
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(geDefaultDrawable())
                                    .placeholder(geDefaultDrawable())
                    ).into(imgGreeting);
        } catch (Exception e) {
        }

        try {
            lottieGreeting.setVisibility(GONE);
            imgGreeting.setVisibility(VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * fromUrl works asynchronously, so this method returns before the animation arrives, and the
     * listeners then choose between playLottie and onLottieError.
     */
    private void setupLottie(String fileName) {
        try {
            LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(getContext(), fileName);
            task.addListener(this::playLottie);
            task.addFailureListener(this::onLottieError);
        } catch (Exception e) {
        }
    }

    /**
     * Searches in order and stops at the first URL whose English upper-case form contains the
     * greeting time; the whole URL is tested, fileServerPath included. For example, at MORNING
     * time ".../morning_banner.png" goes to Glide and ".../MORNING.json" goes to Lottie. Entries
     * that throw are skipped, and with no match the starting visual is kept. imageList must not be
     * null.
     */
    public void applyImageURL(String fileServerPath, List<AssetImages> imageList) {
        if(!imageList.isEmpty()) {
            for (AssetImages origImage: imageList) {
                try {
                    String sanitizedFileName = fileServerPath + origImage.getImage().getFileName();
                    if (sanitizedFileName.toUpperCase(Locale.ENGLISH).contains(DateUtils.getGreetingTime())) {
                        if (sanitizedFileName.toLowerCase(Locale.ENGLISH).endsWith(".json")) {
                            setupLottie(sanitizedFileName);
                        } else {
                            setupImage(sanitizedFileName, origImage.getImage().getUpdatedAt());
                        }
                        break;
                    }
                } catch (Exception e) {
                }
            }
        } else {
            setupImage();
        }
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_greetings, this, true);
    }

    /**
     * Fills the greetings_name_x string with displayName. Any exception, such as a cleared
     * binding, leaves the text unchanged.
     */
    public void setDisplayName(String displayName) {
        try {
            displayNameTV.setText(getResources().getString(R.string.greetings_name_x, displayName));
        } catch (Exception e) {
        }
    }
}

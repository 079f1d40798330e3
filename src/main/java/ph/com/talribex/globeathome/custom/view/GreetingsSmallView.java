/*
 * A compact greeting widget that shows a time-of-day greeting label, a display name, and either a
 * still image or a looping Lottie animation. Constructors inflate view_greetings_small, bind the
 * four child views, then set the label and a starting image chosen by DateUtils.getGreetingTime().
 * applyImageURL then picks the first server asset whose URL contains the current greeting time.
 * Files ending in .json are fetched as Lottie animations and anything else goes through Glide. A
 * failed animation or an empty list falls back to the bundled small drawable for that time, and
 * the image and animation views are toggled so only one shows.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class GreetingsSmallView extends LinearLayout {

    public static final String TAG = GreetingsSmallView.class.getSimpleName();

    @BindView(R.id.greeting_lbl) public TextView displayGreetTV;
    @BindView(R.id.display_name) public TextView displayNameTV;
    @BindView(R.id.greeting_image) public ImageView imgGreeting;
    @BindView(R.id.greeting_lottie) public LottieAnimationView lottieGreeting;

    public GreetingsSmallView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    public GreetingsSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    public GreetingsSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GreetingsSmallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    /**
     * Success callback of the Lottie task started in setupLottie. Each step has its own try, so a
     * failure in one still lets the later ones run. A repeat count of -1 loops the animation
     * without end, and the final step swaps the animation in for the still image.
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
     * Failure callback of the Lottie task: any fetch or parse error shows the bundled drawable for
     * the current time of day instead.
     */
    private void onLottieError(Throwable throwable) {
        setupImage();
    }

    /**
     * Sets the starting image and the greeting label for the time of day at which the view is
     * built.
     */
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
     * Returns a bundled resource id for Glide and does not go through ImageBucketManager. Each
     * call reads the greeting time afresh.
     */
    private int geDefaultDrawable() {
        switch (DateUtils.getGreetingTime()) {
            case "AFTERNOON":
                return R.drawable.good_afternoon_small;
            case "MORNING":
                return R.drawable.good_morning_small;
            case "EVENING":
            default: // any other greeting time falls back to evening
                return R.drawable.good_evening_small;
        }
    }

    /**
     * Resolves the starting image through ImageBucketManager, using its small variant for each
     * time of day.
     */
    private Drawable geDefaultDrawable(Context context) {
        ImageBucketManager imageBucketManager = ImageBucketManager.createInstance(context);

        switch (DateUtils.getGreetingTime()) {
            case "AFTERNOON":
                return ContextCompat.getDrawable(context, imageBucketManager.getGoodAfternoonSmall());
            case "MORNING":
                return ContextCompat.getDrawable(context, imageBucketManager.getGoodMorningSmall());
            case "EVENING":
            default: // any other greeting time falls back to evening
                return ContextCompat.getDrawable(context, imageBucketManager.getGoodEveningSmall());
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
     * Loads the bundled drawable through Glide, with the same drawable as placeholder and error
     * image. It then makes the still image visible again, hiding any animation that was showing.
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
     * Loads a server image. Keying the cache on updatedAt means a new timestamp fetches the file
     * again instead of reusing the cached data.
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
     * Starts an asynchronous download of the animation; the result arrives later through
     * playLottie or onLottieError.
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
     * Only the first matching asset is used. The match runs on the whole URL, fileServerPath
     * included, upper-cased with Locale.ENGLISH so the result does not depend on the device
     * locale. For example, ".../Good_Morning.json" at MORNING time starts a Lottie load. An entry
     * that throws is skipped and the search goes on, and if nothing matches the starting image
     * stays. imageList must not be null.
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
        LayoutInflater.from(context).inflate(R.layout.view_greetings_small, this, true);
    }

    /**
     * displayName must not be null, because equals is called on it. Both branches set the same
     * text; only a name other than the default also gets a two-line limit.
     */
    public void setDisplayName(String displayName) {
        if (displayName.equals(getResources().getString(R.string.default_display_name))) {
            displayNameTV.setText(getResources().getString(R.string.greetings_name_x, displayName));
        } else {
            displayNameTV.setText(getResources().getString(R.string.greetings_name_x, displayName));
            displayNameTV.setMaxLines(2);
        }
    }
}

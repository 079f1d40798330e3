/*
 * A card for plans without metering that shows a fixed message and an illustration, which can be
 * replaced by a remote Lottie animation or a remote image. init inflates the layout, hides the
 * consumption and since texts, and sets the message and a bundled drawable. applyImageURL picks
 * the first asset whose full URL contains unli_data, loads it as Lottie when it ends in .json and
 * through Glide otherwise, and falls back to the bundled drawable when Lottie loading fails. Each
 * loading path shows one of the two views and hides the other.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.AssetImages;

public class DataUsageNoMeteringView extends LinearLayout {

    @BindView(R.id.data_usage)
    public TextView dataUsageTV;

    @BindView(R.id.data_usage_used_since)
    public TextView dataUsageSinceTV;

    @BindView(R.id.iv_unli)
    public ImageView ivUnli;

    @BindView(R.id.lottie_unli)
    public LottieAnimationView lottieUnli;

    @BindView(R.id.tvTotalDataConsumption)
    public TextView tvTotalDataConsumption;

    public DataUsageNoMeteringView(Context context) {
        super(context);
        if (!isInEditMode())
            init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.datausage_view_unlinet, this, true);
        ButterKnife.bind(this);
        tvTotalDataConsumption.setVisibility(GONE);
        dataUsageSinceTV.setVisibility(GONE);
        // Size is set in scaled pixels, overriding whatever the layout declared for this text.
        dataUsageTV.setTextSize(TypedValue.COMPLEX_UNIT_SP ,18f);
        dataUsageTV.setText(R.string.label_no_metering_unli_plan);

        ivUnli.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_sunmoonduck));
    }

    /**
     * Called by Lottie once the remote composition has loaded. Each step has its own try, so an
     * exception in one step still lets the later steps run, including the visibility switch.
     */
    private void setupLottieComposition(LottieComposition composition) {
        try {
            lottieUnli.setComposition(composition);
        } catch (Exception e) {

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                lottieUnli.enableMergePathsForKitKatAndAbove(true);
            } catch (Exception e) {

            }
        }

        try {
            // repeat forever
            lottieUnli.setRepeatCount(-1);
            lottieUnli.playAnimation();
        } catch (Exception e) {

        }

        // The animation view is shown and the static image hidden only after playback has been
        // started.
        try {
            lottieUnli.setVisibility(VISIBLE);
            ivUnli.setVisibility(GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Failure path for remote Lottie loading; the error is dropped and the bundled drawable is
     * shown instead.
     */
    private void onLottieError(Throwable throwable) {
        setupImage();
    }

    private int geDefaultDrawable() {
        return R.drawable.icn_sunmoonduck;
    }

    private void setupImage() {
        try {
            // The bundled drawable serves as load target, placeholder and error image alike.
            Glide.with(getContext()).asBitmap()
                    .load(geDefaultDrawable())
                    .apply(new RequestOptions()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(geDefaultDrawable())
                            .placeholder(geDefaultDrawable()))
                    .into(ivUnli);
        } catch (Exception e) {

        }

        try {
            lottieUnli.setVisibility(GONE);
            ivUnli.setVisibility(VISIBLE);
        } catch (Exception e) {

        }


    }

    /**
     * The signature enters Glide's cache key, so a changed updatedAt value makes Glide fetch the
     * file again rather than reuse the cached copy; a failed load shows the bundled drawable.
     */
    private void setupImage(String assetURl, String signature) {
        try {
            RequestBuilder<Bitmap> unliSun = Glide.with(getContext()).asBitmap();
            unliSun.load(assetURl)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .signature(new ObjectKey(signature))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(geDefaultDrawable())
                            .placeholder(geDefaultDrawable()))
                    .into(ivUnli);

        } catch (Exception e) {

        }

        try {
            lottieUnli.setVisibility(GONE);
            ivUnli.setVisibility(VISIBLE);
        } catch (Exception e) {

        }


    }

    private void setupLottie(String assetURl) {
        try {
            // Loading is asynchronous: the success and failure listeners run later, so this method
            // returns before either view changes.
            LottieTask<LottieComposition> lottieTask = LottieCompositionFactory.fromUrl(getContext(), assetURl);
            lottieTask.addListener(composition -> DataUsageNoMeteringView.this.setupLottieComposition((LottieComposition) composition));
            lottieTask.addFailureListener(throwable -> DataUsageNoMeteringView.this
                    .onLottieError((Throwable) throwable));

        } catch (Exception e) {

        }
    }

    public void applyImageURL(final String baseURL, List<AssetImages> assetImageList) {
        // An empty list resets ivUnli to the bundled drawable without touching visibility. A
        // non-empty list with no unli_data entry changes nothing.
        if (!assetImageList.isEmpty()) {
            for (AssetImages images : assetImageList) {
                try {
                    // Base and file name are joined with no separator, so baseURL must already end
                    // where the name begins. Example: base "B/" with file "unli_data.json" gives
                    // "B/unli_data.json", which matches both checks and is loaded as Lottie.
                    String assetURL = baseURL + images.getImage().getFileName();
                    if (assetURL.toLowerCase(Locale.ENGLISH).contains("unli_data")) {
                        if (assetURL.toLowerCase(Locale.ENGLISH).endsWith(".json")) {
                            setupLottie(assetURL);
                        } else {
                            setupImage(assetURL, images.getImage().getUpdatedAt());
                        }
                        // Stops at the first match, so later unli_data assets are ignored; an
                        // exception while handling one entry skips only that entry.
                        break;
                    }
                } catch (Exception e) {

                }
            }
        } else {
            ivUnli.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icn_sunmoonduck));
        }

    }
}

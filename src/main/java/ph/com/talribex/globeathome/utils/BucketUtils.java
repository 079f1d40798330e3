package ph.com.talribex.globeathome.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.math.BigDecimal;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.DataUsageResult;

/**
 * Fills the data usage bucket graphic to match the total remaining percentage: more than 50 shows
 * the full bucket, (20, 50] the half bucket, (0, 20] the low bucket, and 0 or less the empty one.
 * The still image is shown and the animation view is hidden.
 */
public final class BucketUtils {

    private BucketUtils() { }

    public static BucketUtils newInstance() {
        return new BucketUtils();
    }

    /**
     * A null result or a result without a total is drawn as the empty bucket.
     */
    public void populateBucket(Context context, ImageView bucket, LottieAnimationView bucketLottie, DataUsageResult dataUsageResult) {
        BigDecimal remaining = BigDecimal.ZERO;
        if (dataUsageResult != null && dataUsageResult.getTotal() != null) {
            remaining = dataUsageResult.getTotal().getTotalRemainingPercentageBigDecimal();
        }
        if (bucketLottie != null) {
            bucketLottie.cancelAnimation();
            bucketLottie.setVisibility(View.GONE);
        }
        if (bucket != null) {
            bucket.setImageDrawable(ContextCompat.getDrawable(context, getBucketDrawableId(remaining)));
            bucket.setVisibility(View.VISIBLE);
        }
    }

    private int getBucketDrawableId(BigDecimal remaining) {
        if (remaining.compareTo(new BigDecimal(50)) > 0) {
            return R.drawable.bucket_full;
        }
        if (remaining.compareTo(new BigDecimal(20)) > 0) {
            return R.drawable.bucket_half;
        }
        if (remaining.compareTo(BigDecimal.ZERO) > 0) {
            return R.drawable.bucket_low;
        }
        return R.drawable.bucket_empty;
    }
}

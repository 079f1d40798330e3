/*
 * Binds DataUsageAllocationView's eight view fields, including the bucket image, the Lottie bucket
 * and the breakdown container, to their layout ids, and clears them on unbind. The one-argument
 * constructor looks up views within the target itself, and the two-argument form uses a separate
 * source view. findRequiredViewAsType fails when an id is absent or the view has the wrong type,
 * and the quoted field name identifies the field in that error.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ph.com.talribex.globeathome.R;

public class DataUsageAllocationView_ViewBinding implements Unbinder {
    private DataUsageAllocationView target;

    public DataUsageAllocationView_ViewBinding(DataUsageAllocationView target) {
        this(target, target);
    }

    public DataUsageAllocationView_ViewBinding(DataUsageAllocationView target, View source) {
        // All eight ids, data_speed included, must exist in the inflated datausage layout, or this
        // constructor fails.
        this.target = target;

        target.mBucketImageView = Utils.findRequiredViewAsType(source, R.id.bucket, "field 'mBucketImageView'", ImageView.class);
        target.lottieUsageDataBucket = Utils.findRequiredViewAsType(source, R.id.bucket_lottie, "field 'lottieUsageDataBucket'", LottieAnimationView.class);
        target.mDataAllowanceLeft = Utils.findRequiredViewAsType(source, R.id.data_allowance_left, "field 'mDataAllowanceLeft'", TextView.class);
        target.mDataTotalTV = Utils.findRequiredViewAsType(source, R.id.data_total, "field 'mDataTotalTV'", TextView.class);
        target.mDataSpeedTV = Utils.findRequiredViewAsType(source, R.id.data_speed, "field 'mDataSpeedTV'", TextView.class);
        target.tvTotalInternetAllowanceView = Utils.findRequiredViewAsType(source, R.id.tv_total_internet_allowance_label, "field 'tvTotalInternetAllowanceView'", TextView.class);
        target.mDataUsageNote = Utils.findRequiredViewAsType(source, R.id.data_usage_note, "field 'mDataUsageNote'", TextView.class);
        target.flDataAllowanceBreakdownContainer = Utils.findRequiredViewAsType(source, R.id.fl_data_allowance_breakdown_container, "field 'flDataAllowanceBreakdownContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DataUsageAllocationView target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBucketImageView = null;
        target.lottieUsageDataBucket = null;
        target.mDataAllowanceLeft = null;
        target.mDataTotalTV = null;
        target.mDataSpeedTV = null;
        target.tvTotalInternetAllowanceView = null;
        target.mDataUsageNote = null;
        target.flDataAllowanceBreakdownContainer = null;
    }
}

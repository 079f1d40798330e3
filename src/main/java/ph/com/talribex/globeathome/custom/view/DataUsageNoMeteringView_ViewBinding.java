/*
 * Binds DataUsageNoMeteringView's five view fields to their layout ids and clears them on unbind.
 * The one-argument constructor looks up views within the target itself, and the two-argument form
 * uses a given source view. Each findRequiredViewAsType call fails when its id is missing or the
 * view has another type, naming the quoted field.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ph.com.talribex.globeathome.R;

public class DataUsageNoMeteringView_ViewBinding implements Unbinder {
    private DataUsageNoMeteringView target;

    public DataUsageNoMeteringView_ViewBinding(DataUsageNoMeteringView target) {
        this(target, target);
    }

    public DataUsageNoMeteringView_ViewBinding(DataUsageNoMeteringView target, View source) {
        this.target = target;

        target.dataUsageTV = Utils.findRequiredViewAsType(source, R.id.data_usage, "field 'dataUsageTV'", TextView.class);
        target.dataUsageSinceTV = Utils.findRequiredViewAsType(source, R.id.data_usage_used_since, "field 'dataUsageSinceTV'", TextView.class);
        target.ivUnli = Utils.findRequiredViewAsType(source, R.id.iv_unli, "field 'ivUnli'", ImageView.class);
        target.tvTotalDataConsumption = Utils.findRequiredViewAsType(source, R.id.tvTotalDataConsumption, "field 'tvTotalDataConsumption'", TextView.class);
        target.lottieUnli = Utils.findRequiredViewAsType(source, R.id.lottie_unli, "field 'lottieUnli'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        DataUsageNoMeteringView target = this.target;
        // Clearing the target first means unbind can succeed only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataUsageTV = null;
        target.dataUsageSinceTV = null;
        target.ivUnli = null;
        target.tvTotalDataConsumption = null;
        target.lottieUnli = null;
    }
}

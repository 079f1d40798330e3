/*
 * Binds DataUsageAlertView's six view fields to their layout ids and clears them again on unbind.
 * The one-argument constructor searches within the target itself; the two-argument form searches a
 * given source view. Each findRequiredViewAsType lookup fails when the id is missing or the view
 * has another type, and the quoted field name identifies the failing field.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DataUsageAlertView_ViewBinding implements Unbinder {
    private DataUsageAlertView target;

    public DataUsageAlertView_ViewBinding(DataUsageAlertView target) {
        this(target, target);
    }

    public DataUsageAlertView_ViewBinding(DataUsageAlertView target, View source) {
        this.target = target;

        target.txtAlertTitle = Utils.findRequiredViewAsType(source, R.id.txt_data_usage_alert_title, "field 'txtAlertTitle'", TextView.class);
        target.txtAlertMessage = Utils.findRequiredViewAsType(source, R.id.txt_data_usage_alert_message, "field 'txtAlertMessage'", TextView.class);
        target.txtAlertSettings = Utils.findRequiredViewAsType(source, R.id.txt_data_usage_alert_settings, "field 'txtAlertSettings'", TextView.class);
        target.txtGetMoreData = Utils.findRequiredViewAsType(source, R.id.txt_get_more_data, "field 'txtGetMoreData'", TextView.class);
        target.txtDismiss = Utils.findRequiredViewAsType(source, R.id.txt_data_usage_alert_dismiss, "field 'txtDismiss'", TextView.class);
        target.llConsumableButtonsContainer = Utils.findRequiredViewAsType(source, R.id.ll_consumable_buttons_container, "field 'llConsumableButtonsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DataUsageAlertView target = this.target;
        // The target reference is cleared before the fields, so unbind can succeed once and a
        // second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAlertTitle = null;
        target.txtAlertMessage = null;
        target.txtAlertSettings = null;
        target.txtGetMoreData = null;
        target.txtDismiss = null;
        target.llConsumableButtonsContainer = null;
    }
}

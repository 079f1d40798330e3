/*
 * Connects a DataAlertSettingsAdapter.ViewHolder to the views of one list row. The constructor
 * looks up the value field, the two unit toggles and the label by id, stores them in the holder's
 * fields, and forwards each toggle's checked changes to the holder's matching handler. It keeps
 * its own references to the two toggle views so that unbind can detach those listeners later.
 * unbind may be called only once, and afterwards the holder's view fields are null.
 */
package ph.com.talribex.globeathome;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class DataAlertSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DataAlertSettingsAdapter.ViewHolder target;
    private View btnMbView;
    private View btnGbView;

    /**
     * The findRequired helpers throw if any of the four ids is missing from source or belongs to a
     * view of another type.
     */
    public DataAlertSettingsAdapter$ViewHolder_ViewBinding(DataAlertSettingsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.etSettingValue = Utils.findRequiredViewAsType(source, R.id.et_setting_value, "field 'etSettingValue'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_mb, "field 'tbMb' and method 'onCheckChangeMegaByte'");
        target.tbMb = Utils.castView(view, R.id.btn_mb, "field 'tbMb'", ToggleButton.class);
        btnMbView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckChangeMegaByte(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gb, "field 'tbGb' and method 'onCheckChangeGigaByte'");
        target.tbGb = Utils.castView(view, R.id.btn_gb, "field 'tbGb'", ToggleButton.class);
        btnGbView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckChangeGigaByte(buttonView, isChecked);
            }
        });
        target.tvRemainingLabel = Utils.findRequiredViewAsType(source, R.id.tv_remaining_label, "field 'tvRemainingLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        DataAlertSettingsAdapter.ViewHolder target = this.target;
        // A second call finds target already null and fails here instead of clearing the bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSettingValue = null;
        target.tbMb = null;
        target.tbGb = null;
        target.tvRemainingLabel = null;

        ((CompoundButton) btnMbView).setOnCheckedChangeListener(null);
        btnMbView = null;
        ((CompoundButton) btnGbView).setOnCheckedChangeListener(null);
        btnGbView = null;


    }
}

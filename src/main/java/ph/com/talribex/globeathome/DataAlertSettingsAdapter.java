/*
 * Shows one editable row per UsageRemainingAlert, where the user sets a data threshold and picks
 * MB or GB for it. getView reuses rows through a ViewHolder kept in each view's tag and calls
 * setItem to fill that holder. Edits to the text and the toggles then write straight into the
 * bound alert, and mark and save the Account. All holders share the adapter's isEnabled,
 * readjustFocus and enablePassChecked flags. setItem clears enablePassChecked first and sets it
 * last, so the text and toggle changes it makes itself are not taken as user edits.
 */
package ph.com.talribex.globeathome;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import androidx.core.content.ContextCompat;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.UsageRemainingAlert;

public class DataAlertSettingsAdapter extends ArrayAdapter<UsageRemainingAlert> {

    private Context context;
    private Account account;
    /**
     * Rows only pick up a new value when they are next bound, because setEnabled does not rebind
     * them itself.
     */
    private boolean isEnabled = true;
    /**
     * Set when editing is turned on. The next setItem call, whichever row it is for, focuses that
     * row's value field and clears the flag, so only one row takes focus.
     */
    private boolean readjustFocus = false;
    // Suppresses the unit toggle listeners while a row is being bound
    private boolean enablePassChecked = false;


    /**
     * MB per GB. Values are stored in MB and divided by this for display when the unit is GB.
     */
    private static final int GB_MULTIPLIER = 1024;

    public DataAlertSettingsAdapter(Context context, Account account) {
        super(context, 0);
        this.context = context;
        this.account = account;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsageRemainingAlert ura = getItem(position);
        ViewHolder viewHolder;

        // A recycled convertView already carries its ViewHolder in its tag, so only new rows are
        // inflated and bound by ButterKnife.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_data_usage_setting, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.setItem(ura, position);
        return convertView;

    }

    public boolean isEnabled() { return isEnabled; }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
        if (enabled) {
            readjustFocus = true;
        }
    }

    public class ViewHolder {
        @BindView(R.id.et_setting_value)
        public EditText etSettingValue;
        @BindView(R.id.btn_mb)
        public ToggleButton tbMb;
        @BindView(R.id.btn_gb)
        public ToggleButton tbGb;
        @BindView(R.id.tv_remaining_label)
        public TextView tvRemainingLabel;
        private UsageRemainingAlert ura;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            etSettingValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Ignores changes while the row is being bound or editing is off. Example:
                    // typing 12 with GB selected stores 12 × 1024 = 12288 MB, and text that does
                    // not parse, such as an empty field, stores 0.0.
                    if (isEnabled && enablePassChecked) {
                    int uomMultiplier = 1;
                     if (ura.getUom().equals("GB"))
                        uomMultiplier = GB_MULTIPLIER;

                        // The value is always stored in MB
                        try {
                        ura.setValueByMb(uomMultiplier * Double.parseDouble(s.toString()));
                    } catch (Exception e) {
                            ura.setValueByMb(0.0);
                    }
                        account.setDataUsageAlertEdited(true);
                        account.save();
                    }
                }
            });
        }

        @OnCheckedChanged(R.id.btn_mb)
        public void onCheckChangeMegaByte(CompoundButton buttonView, boolean isChecked) {
            // Checking MB unchecks GB, and that call re-enters onCheckChangeGigaByte with
            // isChecked false, which does nothing. The field text is then taken as MB as typed, so
            // 500 stays 500. If the text does not parse, the stored value is left as it was and
            // the error is only logged.
            if (enablePassChecked && isChecked) {
                tbGb.setChecked(false);
                ura.setUom("MB");
                account.setDataUsageAlertEdited(true);
                account.save();
                try {
                    ura.setValueByMb(Double.parseDouble(etSettingValue.getText().toString()));
                } catch (Exception e) {
                    Log.e("BBAPP", e.toString());
                }
                ura.save();

                // The chosen toggle is disabled so tapping it again cannot leave both unchecked,
                // and the other toggle becomes selectable.
                tbMb.setEnabled(false);
                tbGb.setEnabled(true);
            }
        }

        @OnCheckedChanged(R.id.btn_gb)
        public void onCheckChangeGigaByte(CompoundButton buttonView, boolean isChecked) {
            if (enablePassChecked && isChecked) {
                tbMb.setChecked(false);
                ura.setUom("GB");
                account.setDataUsageAlertEdited(true);
                account.save();
                try {
                    // Same flow as the MB handler, but the typed number is scaled: 2 becomes 2048
                    // MB.
                    ura.setValueByMb(Double.parseDouble(etSettingValue.getText().toString()) * GB_MULTIPLIER);
                } catch (Exception e) {
                    Log.e("BBAPP", e.toString());
                }
                ura.save();
  
                tbGb.setEnabled(false);
                tbMb.setEnabled(true);
            }
        }

        public void setItem(UsageRemainingAlert item, int position) {
            enablePassChecked = false;
            ura = item;
            // Display uses a truncating int cast: 1536 MB with GB selected shows 1, and 700 MB
            // with MB selected shows 700.
            double corrected = ura.getValueByMb();
            int divisor = 1;

            if (ura.getUom().equals("GB")) {
                tbGb.setChecked(true);
                tbMb.setChecked(false);
                divisor = GB_MULTIPLIER;
            } else {
                tbGb.setChecked(false);
                tbMb.setChecked(true);
            }

            tvRemainingLabel.setText("Alarm #" + (position + 1));


            // The selected unit stays disabled so it cannot be unchecked
            tbGb.setEnabled(isEnabled);
            if (tbGb.isChecked())
                tbGb.setEnabled(false);
            // Gray appears only on an unselected toggle that stays disabled, which means editing
            // is off. A selected toggle keeps the toggle drawable even though it is disabled.
            if (!tbGb.isEnabled() && !tbGb.isChecked()) {
                tbGb.setBackground(ContextCompat.getDrawable(context, R.drawable.background_solid_gray));
            } else {
                tbGb.setBackground(ContextCompat.getDrawable(context, R.drawable.toggle_alert_settings));
            }

            tbMb.setEnabled(isEnabled);
            if (tbMb.isChecked())
                tbMb.setEnabled(false);
            if (!tbMb.isEnabled() && !tbMb.isChecked()) {
                tbMb.setBackground(ContextCompat.getDrawable(context, R.drawable.background_solid_gray));
            } else {
                tbMb.setBackground(ContextCompat.getDrawable(context, R.drawable.toggle_alert_settings));
            }

            // This setText fires the TextWatcher, which does nothing because enablePassChecked is
            // still false.
            etSettingValue.setText(String.valueOf((int) (corrected / divisor)));
            etSettingValue.setEnabled(isEnabled);
            if (readjustFocus) {
                etSettingValue.requestFocus();
                etSettingValue.setSelection(etSettingValue.getText().length());
                readjustFocus = false;
            }
            enablePassChecked = true;
        }
    }
}

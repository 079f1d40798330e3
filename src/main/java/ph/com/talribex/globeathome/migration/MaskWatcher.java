/*
 * Keeps an EditText's contents fitted to a '#'-placeholder mask and, on each keystroke, enables a
 * button according to which screen class the watcher was built for. afterTextChanged checks the
 * new text against the mask and, when it does not fit, rebuilds it from the last fitting text and
 * writes it back with a new cursor position. onTextChanged compares activityClass's simple name
 * with four screens, each with its own button rule and, for the repair date screen, a label style.
 * Constructors differ in which views they set, and each branch reads views that its screen's
 * constructor must supply.
 */
package ph.com.talribex.globeathome.migration;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.installtracker.form.InstallTrackerComponent;
import ph.com.talribex.globeathome.migration.form.MigrationFormComponent;
import ph.com.talribex.globeathome.repairbooking.dateselection.RepairDateSelectionComponent;
import ph.com.talribex.globeathome.repairbooking.form.RepairBookingFormComponent;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public final class MaskWatcher implements TextWatcher {

    private Mask masks;
    private String mask;
    private Button button;
    private TextView textView;
    private EditText self;
    private EditText editText;
    private DateTimePickerView dtp;
    private Class<?> activityClass;
    /**
     * Last text known to fit the mask; it starts empty and is the base that reMaskSubsequentInput
     * rebuilds from.
     */
    private String currentTextMasked = "";

    public MaskWatcher(String mask, Button button, TextView textView, EditText self, Class<?> activityClass) {
        this.mask = mask;
        this.button = button;
        this.textView = textView;
        this.self = self;
        this.masks = new Mask(this.mask, '#', true);
        this.activityClass = activityClass;
    }

    public MaskWatcher(String mask, EditText self, Button button) {
        this.mask = mask;
        this.masks = new Mask(this.mask, '#', true);
        this.self = self;
        this.button = button;
    }

    public MaskWatcher(String mask, EditText editText, Button button, TextView textView, EditText self, Class<?> activityClass) {
        this.mask = mask;
        this.editText = editText;
        this.button = button;
        this.textView = textView;
        this.self = self;
        this.masks = new Mask(this.mask, '#', true);
        this.activityClass = activityClass;
    }

    public MaskWatcher(String mask, EditText editText, Button button, TextView textView, EditText self, DateTimePickerView dtp, Class<?> activityClass) {
        this.mask = mask;
        this.editText = editText;
        this.button = button;
        this.textView = textView;
        this.self = self;
        this.masks = new Mask(this.mask, '#', true);
        this.activityClass = activityClass;
        this.dtp = dtp;
    }

    public MaskWatcher(String mask, EditText self, Button button, Class<?> activityClass) {
        this.mask = mask;
        this.masks = new Mask(this.mask, '#', true);
        this.self = self;
        this.button = button;
        this.activityClass = activityClass;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String newText = editable.toString();

        // Text that already fits is only remembered, so the nested call fired by setText below
        // ends here when the rebuilt text fits.
        if (MaskUtil.isInputMasked(newText, masks)) {
            currentTextMasked = newText;
        } else {
            // currentTextMasked is updated before setText because setText fires this watcher
            // again, and that nested call must compare against the new masked text.
            TextSelectionWrapper reMasked = MaskUtil.reMaskSubsequentInput(currentTextMasked, newText, masks);
            currentTextMasked = reMasked.getText();

            self.setText(reMasked.getText());
            // setSelection throws when the index lies outside the text; catching it leaves the
            // cursor wherever setText put it.
            try {
                self.setSelection(reMasked.getSelection());
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Migration form: with an OPTIONAL label and this field empty, the button depends only on
        // editText having text; otherwise both fields need text.
        if (activityClass != null && activityClass.getSimpleName().equals(MigrationFormComponent.class.getSimpleName())) {
            if (textView.getText().toString().contains("OPTIONAL") && self.length() == 0) {
                button.setEnabled(editText.getText().length() > 0 && self.length() == 0);
            }else {
                button.setEnabled(editText.getText().length() > 0 && self.length() > 0);
            }
        }else if(activityClass !=null && activityClass.getSimpleName().equals(RepairBookingFormComponent.class.getSimpleName())){
            // Repair booking form: any text in this field enables the button.
            button.setEnabled(self.length() == 0 ? false:true);
        }else if(activityClass !=null && activityClass.getSimpleName().equals(InstallTrackerComponent.class.getSimpleName())){
            // Install tracker: the button needs 9 or more characters, counting whatever characters
            // the mask inserts.
            button.setEnabled(self.length() > 0 && self.length() >= 9);
        }else if(activityClass !=null && activityClass.getSimpleName().equals(RepairDateSelectionComponent.class.getSimpleName())){
            // Repair date selection: the label is greyed with the disabled background while the
            // field is empty, and restyled once it has text.
            if (ValidationUtils.isEmpty(self.getText().toString())) {
                textView.setTextColor(Color.parseColor("#838383"));
                textView.setBackgroundResource(R.drawable.et_background_mobile_disabled);
            } else {
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(R.drawable.et_background_mobile);
            }

            // A leading 0 is added and spaces dropped before validation, so "917 123 4567" becomes
            // "09171234567"; the button also needs the date picker to have a value.
            String cleanStringContactNumber = ('0' + this.self.getText().toString()).replace(" ", "");
            button.setEnabled(ValidationUtils.isValidMobileNumber(cleanStringContactNumber) && dtp.getHasValue());
        }
    }
}

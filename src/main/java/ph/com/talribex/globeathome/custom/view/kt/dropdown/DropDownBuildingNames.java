/*
 * A drop-down placeholder that inflates the shared drop-down layout and puts a fixed building-name
 * prompt in its option text. Unlike subclasses of AbstractDropDownView, it has no click or error
 * handling of its own.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ph.com.talribex.globeathome.R;

public final class DropDownBuildingNames extends ConstraintLayout {
    public DropDownBuildingNames(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewGroup.inflate(context, R.layout.custom_view_drop_down_1, this);
        TextView textView = this.findViewById(R.id.tv_option);
        textView.setText("Select building name...");
    }
}

/*
 * Keeps the caret of a text field collapsed at the end of its text, so the user can neither select
 * a range nor move the cursor into the middle.
 */
package ph.com.talribex.globeathome.custom.view.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public final class UnselectableEditText extends EditText {

    private Context mContext;

    
    public UnselectableEditText(Context context) {
        super(context);
        this.mContext = context;
    }

    
    public UnselectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    // Keeps the cursor pinned to the end of the text
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // Any selection other than a collapsed caret at the end is replaced. For example, text
        // "abc" tapped at position 1 gives setSelection(3, 3), which calls back here with 3 and 3
        // and then reaches super.
        if (this.getText().toString() != null && ((selStart != this.getText().length()) || (selEnd != this.getText().length()))) {
            this.setSelection(this.getText().length(), this.getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

}

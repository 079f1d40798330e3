/*
 * A stateless helper that picks a drop-down text color from whether the shown text is still the
 * hint.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ph.com.talribex.globeathome.R;

public final class DropDownUtils {
    public static final DropDownUtils INSTANCE = new DropDownUtils();

    private DropDownUtils() {
    }

    // Hint text is shown gray, chosen values black
    public static final int textColor(Context context, String text, String hint) {
        // text must be non-null because equals is called on it. For example, text "Select building
        // name..." with that same hint gives gray.
        return ContextCompat.getColor(context, text.equals(hint) ? R.color.gray_text_color : R.color.solid_black);
    }
}

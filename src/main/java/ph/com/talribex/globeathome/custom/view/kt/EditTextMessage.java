/*
 * A scroll view that inflates the edit_text_message layout into itself as its scrolling content.
 */
package ph.com.talribex.globeathome.custom.view.kt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import ph.com.talribex.globeathome.R;

public final class EditTextMessage extends ScrollView {
    public EditTextMessage(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // A ScrollView hosts one direct child, so the inflated layout needs a single root view.
        View.inflate(context, R.layout.edit_text_message, this);
    }

}

package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;

/**
 * Text component of a linear screen. Every constructor inflates the layout, so the inner text view
 * exists before any setter runs; the setters act on it, not on this container.
 */
public class CustomTextView extends LinearLayout {

    private TextView tvText;

    public CustomTextView(Context context) {
        super(context);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_text, this, true);
        tvText = findViewById(R.id.tv_custom_text);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * The text keeps its spans; clickable ones answer taps.
     */
    public void setSpannable(SpannableString spannable) {
        tvText.setText(spannable);
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Size in sp.
     */
    public void setTextSize(float size) {
        tvText.setTextSize(size);
    }

    /**
     * A Typeface style such as Typeface.BOLD, applied to the current font.
     */
    public void setTextStyle(int textStyle) {
        tvText.setTypeface(Typeface.create(tvText.getTypeface(), textStyle));
    }

    public void setTextViewGravity(int gravity) {
        tvText.setGravity(gravity);
    }
}

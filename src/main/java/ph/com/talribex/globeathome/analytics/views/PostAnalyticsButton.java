/*
 * Button that reads a boolean isAnalytics flag from XML attributes when inflated and otherwise
 * acts as an AppCompatButton. performClick reads its label text before delegating.
 */
package ph.com.talribex.globeathome.analytics.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ph.com.talribex.globeathome.R;

public class PostAnalyticsButton extends AppCompatButton {
    /**
     * Set only by the two attribute-reading constructors; the single-argument constructor leaves
     * it at Java's default of false.
     */
    private boolean isAnalytics;

    public PostAnalyticsButton(Context context) {
        super(context);
    }

    public PostAnalyticsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a;
        // Reads from the PostAnalyticsTextView styleable, so the button shares that attribute set;
        // without an isAnalytics attribute the flag becomes true.
        a = context.obtainStyledAttributes(attrs, R.styleable.PostAnalyticsTextView);
        isAnalytics = a.getBoolean(R.styleable.PostAnalyticsTextView_isAnalytics, true);
        // Returns the TypedArray to the framework; it must not be read after this call.
        a.recycle();
    }

    public PostAnalyticsButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a;
        // The same lookup, except that attributes from the defStyle theme attribute fill in values
        // the XML leaves out.
        a = context.obtainStyledAttributes(attrs, R.styleable.PostAnalyticsTextView, defStyle, 0);
        isAnalytics = a.getBoolean(R.styleable.PostAnalyticsTextView_isAnalytics, true);
        a.recycle();
    }

    @Override
    public boolean performClick() {
        String buttonName = super.getText().toString();

        return super.performClick();
    }
}

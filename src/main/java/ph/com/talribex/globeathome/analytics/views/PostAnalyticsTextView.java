package ph.com.talribex.globeathome.analytics.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ph.com.talribex.globeathome.R;

/**
 * Text view that reads a boolean isAnalytics flag from XML attributes when inflated and otherwise
 * acts as an AppCompatTextView. performClick reads its text before delegating.
 */
public class PostAnalyticsTextView extends AppCompatTextView {
    /**
     * Set only by the two attribute-reading constructors; the single-argument constructor leaves
     * it at Java's default of false.
     */
    private boolean isAnalytics;

    public PostAnalyticsTextView(Context context) {
        super(context);
    }

    public PostAnalyticsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a;
        // Reads the isAnalytics attribute from the PostAnalyticsTextView styleable, which defaults
        // to true when the attribute is absent.
        a = context.obtainStyledAttributes(attrs, R.styleable.PostAnalyticsTextView);
        isAnalytics = a.getBoolean(R.styleable.PostAnalyticsTextView_isAnalytics, true);
        // Returns the TypedArray to the framework; it must not be read after this call.
        a.recycle();
    }

    public PostAnalyticsTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a;
        // The same lookup, except that the defStyle theme attribute supplies values the XML leaves
        // out.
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

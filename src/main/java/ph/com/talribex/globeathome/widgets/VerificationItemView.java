/*
 * Row widget set up from XML attributes for title, description, title menu and left icon. Each
 * constructor first sets view to a placeholder View. initialization then reads the styled
 * attributes, inflates verification_item_view into this layout, replaces view and applies the
 * values through the public setters. The setters can be called again later to change the row.
 * Description and title menu hide their text view for null or empty text, but setTitle always
 * shows the title view.
 */
package ph.com.talribex.globeathome.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

public final class VerificationItemView extends LinearLayout {

    /**
     * After initialization inflates the layout, this points at this widget itself. Otherwise it
     * stays the placeholder View.
     */
    private View view;

    public VerificationItemView(Context context) {
        super(context);
        // Placeholder so view is never null, even when initialization skips inflation.
        this.view = new View(this.getContext());
        this.initialization(context, null, 0);
    }

    public VerificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.view = new View(this.getContext());
        this.initialization(context, attrs, 0);
    }

    public VerificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.view = new View(this.getContext());
        this.initialization(context, attrs, defStyleAttr);
    }


    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "<set-?>");
        this.view = view;
    }


    private final void initialization(Context context, AttributeSet attrs, int defStyleAttr) {
        // Everything below runs only for a non-null context. With a null context, view keeps its
        // placeholder.
        if (context != null) {
            // A defStyleRes of 0 means defaults beyond the XML attrs come only from the theme
            // attribute named by defStyleAttr.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VerificationItemView, defStyleAttr, 0);
            String titleString = attributes.getString(R.styleable.VerificationItemView_verificationTitle);
            String descriptionString = attributes.getString(R.styleable.VerificationItemView_verificationDescription);
            Drawable leftIcon = attributes.getDrawable(R.styleable.VerificationItemView_verificationLeftIcon);
            attributes.getBoolean(R.styleable.VerificationItemView_verificationFlag, false);
            String titleMenuString = attributes.getString(R.styleable.VerificationItemView_verificationTitleMenu);
            // All values are copied out before recycle, because the TypedArray must not be read
            // after it is recycled.
            attributes.recycle();
            // Inflating with attachToRoot true returns the root, so view ends up referencing this
            // widget rather than the inner layout's root.
            View inflatedView = LayoutInflater.from(context).inflate(R.layout.verification_item_view, this, true);
            Intrinsics.checkExpressionValueIsNotNull(inflatedView, "LayoutInflater.from(cont\u2026on_item_view, this, true)");
            view = inflatedView;
            // The setters look up child views, so they must run after inflation.
            setTitle(titleString);
            setTitleMenu(titleMenuString);
            setDescription(descriptionString);
            setLeftIcon(leftIcon);
        }
    }

    public final void setLeftIcon(Drawable drawable) {
        // A null drawable changes nothing, so a shown icon is never hidden by this method.
        if (drawable != null) {
            ((ImageView) findViewById(R.id.imgLeftIcon)).setImageDrawable(drawable);
            ImageView imgLeftIcon = findViewById(R.id.imgLeftIcon);
            Intrinsics.checkExpressionValueIsNotNull(imgLeftIcon, "imgLeftIcon");
            imgLeftIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void setTitle(String text) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
        // Unlike the other setters, a null or empty title still makes the view visible, and it
        // then shows empty text.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle = findViewById(R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
        tvTitle.setText(text);
    }

    public final void setDescription(String text) {
        TextView textView;
        // Null and empty text both set the view to GONE. For example, "" collapses the row's
        // description instead of leaving blank space, and the old text stays in the hidden view.
        if (text != null && text.length() != 0) {
            textView = findViewById(R.id.tvDescription);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvDescription");
            textView.setVisibility(View.VISIBLE);
            textView = findViewById(R.id.tvDescription);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvDescription");
            textView.setText(text);
        } else {
            textView = findViewById(R.id.tvDescription);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvDescription");
            textView.setVisibility(View.GONE);
        }
    }


    public final void setTitleMenu(String text) {
        TextView textView;
        // Same rule as setDescription: null or empty text hides tvTitleMenu and leaves its
        // previous text in place.
        if (text != null && text.length() != 0) {
            textView = findViewById(R.id.tvTitleMenu);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitleMenu");
            textView.setVisibility(View.VISIBLE);
            textView = findViewById(R.id.tvTitleMenu);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitleMenu");
            textView.setText(text);
        } else {
            textView = findViewById(R.id.tvTitleMenu);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitleMenu");
            textView.setVisibility(View.GONE);
        }
    }
}

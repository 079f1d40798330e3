/*
 * Shows a non-cancelable alert with an optional title, body, image and two optional buttons, and
 * posts a VIEW_LOAD analytics event when an element id is set. Values come in through the public
 * constructor, the Builder or the setters, and they are read once. onCreate inflates the layout
 * and binds the views, then setLayout fills and reveals each view whose value is set, wires the
 * click listeners and finally posts the analytics event. That chain runs only in onCreate, so
 * values changed after the dialog is first shown never reach the views. Dismissing the dialog is
 * left to the caller's listeners.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;

public class BoltAlertDialog extends Dialog {

    @BindView(R.id.btn_negative)
    public AppCompatButton btn_negative;

    @BindView(R.id.btn_positive)
    public AppCompatButton btn_positive;

    @BindView(R.id.tv_body)
    public AppCompatTextView tv_body;

    @BindView(R.id.tv_image)
    public AppCompatImageView tv_image;

    @BindView(R.id.tv_title)
    public AppCompatTextView tv_title;

    /**
     * Display values: a null text, or an image of 0, leaves that view untouched by setLayout.
     */
    private String title;
    private String body;

    private int image;

    private String positiveButtonText;
    private View.OnClickListener positiveOnClickListener;
    private String negativeButtonText;
    private View.OnClickListener negativeOnClickListener;

    /**
     * Read only in onInitialize, after the views are filled. The suffix is sent along with
     * whatever element id is present.
     */
    private String analyticsElementId;
    private String analyticsSuffix;

    /**
     * Takes every value at once. Unlike the Builder, nothing has a default here, so a null suffix
     * goes to the analytics call as given.
     */
    public BoltAlertDialog(Context context, String title, String body, int image, String positiveButtonText, View.OnClickListener positiveOnClickListener, String negativeButtonText, View.OnClickListener negativeOnClickListener, String analyticsElementId, String analyticsSuffix) {
        super(context);
        this.title = title;
        this.body = body;
        this.image = image;
        this.positiveButtonText = positiveButtonText;
        this.positiveOnClickListener = positiveOnClickListener;
        this.negativeButtonText = negativeButtonText;
        this.negativeOnClickListener = negativeOnClickListener;
        this.analyticsElementId = analyticsElementId;
        this.analyticsSuffix = analyticsSuffix;
    }

    /**
     * Copies the Builder's fields at build time, so later Builder changes do not affect a dialog
     * that was already built.
     */
    private BoltAlertDialog(Context context, Builder builder) {
        super(context);
        this.title = builder.title;
        this.body = builder.body;
        this.image = builder.image;
        this.positiveButtonText = builder.positiveButtonText;
        this.positiveOnClickListener = builder.positiveOnClickListener;
        this.negativeButtonText = builder.negativeButtonText;
        this.negativeOnClickListener = builder.negativeOnClickListener;
        this.analyticsElementId = builder.analyticsElementId;
        this.analyticsSuffix = builder.analyticsSuffix;
    }

    private void onInitialize() {
        Log.d(BoltAlertDialog.class.getSimpleName(), "dialog has initialized");

        // A null or empty element id skips the VIEW_LOAD post.
        if (analyticsElementId != null && !"".equals(analyticsElementId)) {
            Utilities.executeBoltPostAnalytics(getContext(), analyticsElementId, analyticsSuffix, ActionEvent.VIEW_LOAD);
        }
    }

    private void setData() {
        // Must follow setContentView in onCreate. ButterKnife.bind(this) looks up views in the
        // dialog's window through BoltAlertDialog_ViewBinding, which throws if any of the five ids
        // is missing.
        ButterKnife.bind(this);
        setLayout();
    }

    private void setLayout() {
        // Neither the back key nor an outside tap can close the dialog, so the caller's button
        // listeners must dismiss it.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Full width, content height and a transparent window background, so only the layout's
            // own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Each block here only sets a view VISIBLE and none hides one, so a view with no value
        // keeps whatever visibility the layout declares.
        if (title != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if (body != null) {
            tv_body.setVisibility(View.VISIBLE);
            tv_body.setText(body);
        }

        // Resource id 0 means no image, so setImageResource is skipped. The Builder defaults the
        // image to 0.
        if (image != 0) {
            tv_image.setVisibility(View.VISIBLE);
            tv_image.setImageResource(image);
        }

        if (positiveButtonText != null) {
            btn_positive.setVisibility(View.VISIBLE);
            btn_positive.setText(positiveButtonText);
        }

        if (negativeButtonText != null) {
            btn_negative.setVisibility(View.VISIBLE);
            btn_negative.setText(negativeButtonText);
        }

        // Runs last in setLayout, so listeners attach and analytics fire only after the views are
        // filled.
        setListeners();
    }

    private void setListeners() {

        // A null listener leaves the button without one. The button still shows if it has text,
        // and tapping it does nothing.
        if (positiveOnClickListener != null) {
            btn_positive.setOnClickListener(positiveOnClickListener);
        }

        if (negativeOnClickListener != null) {
            btn_negative.setOnClickListener(negativeOnClickListener);
        }

        // Analytics are posted here at the end of onCreate's chain, once for each onCreate.
        onInitialize();
    }

    public String getAnalyticsElementId() {
        return analyticsElementId;
    }

    public String getAnalyticsSuffix() {
        return analyticsSuffix;
    }

    public String getBody() {
        return body;
    }

    public int getImage() {
        return image;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public View.OnClickListener getNegativeOnClickListener() {
        return negativeOnClickListener;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public View.OnClickListener getPositiveOnClickListener() {
        return positiveOnClickListener;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bolt_alert);
        setData();
    }

    /**
     * These setters only change the stored value. They take effect only if called before the
     * dialog is first shown, because setLayout reads the fields only during onCreate.
     */
    public void setAnalyticsElementId(String analyticsElementId) {
        this.analyticsElementId = analyticsElementId;
    }

    public void setAnalyticsSuffix(String analyticsSuffix) {
        this.analyticsSuffix = analyticsSuffix;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setNegativeOnClickListener(View.OnClickListener negativeOnClickListener) {
        this.negativeOnClickListener = negativeOnClickListener;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setPositiveOnClickListener(View.OnClickListener positiveOnClickListener) {
        this.positiveOnClickListener = positiveOnClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Collects values for build. Unset text and listeners stay null, the image stays 0 and the
     * suffix stays an empty string.
     */
    public static class Builder {
        private String title;
        private String body;
        private int image = 0;

        private String positiveButtonText;
        private View.OnClickListener positiveOnClickListener;
        private String negativeButtonText;
        private View.OnClickListener negativeOnClickListener;

        private String analyticsElementId;
        private String analyticsSuffix = "";

        /**
         * Each call makes a new dialog from the current values, so one Builder can produce several
         * dialogs.
         */
        public BoltAlertDialog build(Context context) {
            return new BoltAlertDialog(context, this);
        }

        public Builder setAnalyticsElementId(String analyticsElementId) {
            this.analyticsElementId = analyticsElementId;
            return this;
        }

        public Builder setAnalyticsSuffix(String analyticsSuffix) {
            this.analyticsSuffix = analyticsSuffix;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setImage(int image) {
            this.image = image;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setNegativeOnClickListener(View.OnClickListener negativeOnClickListener) {
            this.negativeOnClickListener = negativeOnClickListener;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setPositiveOnClickListener(View.OnClickListener positiveOnClickListener) {
            this.positiveOnClickListener = positiveOnClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}

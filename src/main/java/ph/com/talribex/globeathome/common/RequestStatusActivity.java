/*
 * Shows the result of a request on the payment status screen inherited from PaymentStatusActivity,
 * chosen by a status string in the intent. newIntent, through Companion, stores a RequestStatus
 * value as an extra. onCreate reads that extra, maps it with mapToRequestStatusActivityData to an
 * image, title, message and HTML flag, and fills the three views. Only the TOL_SUCCESS value gives
 * the success screen; any other string, including a missing extra, gives the payment-failed
 * screen.
 */
package ph.com.talribex.globeathome.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity.PaymentStatusActivity;

public final class RequestStatusActivity extends PaymentStatusActivity {
    /**
     * Shared instance that holds the intent factory; the marker argument is simply passed as null.
     */
    public static final RequestStatusActivity.Companion Companion = new RequestStatusActivity.Companion(null);
    private static final String EXTRA_REQUEST_STATUS = "EXTRA_REQUEST_STATUS";

    /**
     * Static entry point that delegates to Companion.newIntent.
     */
    public static final Intent newIntent(Context context, RequestStatusActivity.RequestStatus status) {
        return Companion.newIntent(context, status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String requestStatus = this.getIntent().getStringExtra(EXTRA_REQUEST_STATUS);
        if (requestStatus == null) {
            // A missing extra becomes the empty string, which maps to the failure screen.
            requestStatus = "";
        }

        RequestStatusActivity.RequestStatusActivityData activityData = this.mapToRequestStatusActivityData(requestStatus, this);
        // The views are looked up after super.onCreate because this class sets no content view
        // itself and relies on what the superclass has put in place.
        ImageView imgStatus = (ImageView)this.findViewById(R.id.iv_payment_status);
        imgStatus.setImageResource(activityData.getImageResource());
        TextView tvTitle = (TextView)this.findViewById(R.id.tv_title);
        tvTitle.setText(activityData.getTitle());
        TextView tvMessage;
        CharSequence message;
        // Only the success message is parsed as HTML, in legacy mode. The failure message
        // is set as plain text.
        if (activityData.isMessageToHtmlString()) {
            tvMessage = (TextView)this.findViewById(R.id.tv_message);
            message = HtmlCompat.fromHtml(activityData.getMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY);
            tvMessage.setText(message);
        } else {
            tvMessage = (TextView)this.findViewById(R.id.tv_message);
            message = activityData.getMessage();
            tvMessage.setText(message);
        }

    }

    public final RequestStatusActivity.RequestStatusActivityData mapToRequestStatusActivityData(String requestStatus, Context context) {
        RequestStatusActivity.RequestStatusActivityData activityData;
        // The comparison is null-safe. The enum's toString gives its name "TOL_SUCCESS", which is
        // the same text as the value newIntent stores, so an intent from newIntent with
        // TOL_SUCCESS takes this branch.
        if (Intrinsics.areEqual(requestStatus, RequestStatusActivity.RequestStatus.TOL_SUCCESS.toString())) {
            String title = context.getString(R.string.tol_success_title);
            String message = context.getString(R.string.tol_success_message);
            activityData = new RequestStatusActivity.RequestStatusActivityData(R.drawable.img_generic_success_check_01, title, message, true);
        } else {
            String title = context.getString(R.string.your_payment_failed_to_process);
            String message = context.getString(R.string.your_payment_failed_to_process_message);
            // Mask 8 sets only the HTML-flag bit: 8 & 4 is 0, so the failure message is kept, and
            // 8 & 8 is nonzero, so the flag becomes false.
            activityData = new RequestStatusActivity.RequestStatusActivityData(R.drawable.img_generic_fail_x_01, title, message, false, 8, null);
        }

        return activityData;
    }

    /**
     * Holds what the status screen shows: an image resource, a title, a message and whether the
     * message is parsed as HTML. All four are final.
     */
    public static final class RequestStatusActivityData {
        private final int imageResource;
        private final String title;
        private final String message;
        private final boolean isMessageToHtmlString;

        public final int getImageResource() {
            return this.imageResource;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getMessage() {
            return this.message;
        }

        public final boolean isMessageToHtmlString() {
            return this.isMessageToHtmlString;
        }

        public RequestStatusActivityData(int imageResource, String title, String message, boolean isMessageToHtmlString) {
            super();
            this.imageResource = imageResource;
            this.title = title;
            this.message = message;
            this.isMessageToHtmlString = isMessageToHtmlString;
        }

        // Default-argument constructor: mask bit 4 defaults the message, bit 8 the HTML flag
        public RequestStatusActivityData(int imageResource, String title, String message, boolean isMessageToHtmlString, int mask, DefaultConstructorMarker marker) {
            this(imageResource, title, (mask & 4) != 0 ? "" : message, (mask & 8) != 0 ? false : isMessageToHtmlString);
        }
    }

    public static enum RequestStatus {
        /**
         * The single status constant; its value is the text written into the intent extra.
         */
        TOL_SUCCESS("TOL_SUCCESS");

        private final String value;

        public final String getValue() {
            return this.value;
        }

        private RequestStatus(String value) {
            this.value = value;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context, RequestStatusActivity.RequestStatus requestStatus) {
            Intent intent = new Intent(context, RequestStatusActivity.class);
            // Stores the status value, not the enum itself, so onCreate compares plain strings.
            intent.putExtra(RequestStatusActivity.EXTRA_REQUEST_STATUS, requestStatus.getValue());
            return intent;
        }

        /**
         * Delegates to the private constructor; the marker is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

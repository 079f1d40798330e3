/*
 * Fills a tracker card from an installation-tracker Results object. populateDetails picks a
 * display routine by status code; each routine hides the technician picture, sets the title and an
 * HTML message built from a string resource and Results fields, then labels tvTtBtn and gives it a
 * click handler. The handlers forward the click to onClickDetailsListener or onDismissListener,
 * which only the listener constructor sets, both to the same object. init must have inflated and
 * bound the layout before populateDetails runs, since every routine writes to the bound views.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.SimpleDateFormat;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.installtracker.Results;

public class TechTrackerStatusView extends LinearLayout {

    @BindView(R.id.tv_tt_title)
    public TextView tvTtTitle;

    @BindView(R.id.tv_tt_msg)
    public TextView tvTtMsg;

    @BindView(R.id.tv_tt_btn)
    public TextView tvTtBtn;

    @BindView(R.id.tv_tt_btn2)
    public TextView tvTtBtn2;

    @BindView(R.id.tv_tt_btn_divider)
    public TextView tvTtBtnDivider;

    @BindView(R.id.iv_technician_pic)
    public CircularImageView circularImageView;

    @BindView(R.id.iv_small_icn)
    public ImageView ivSmallIcn;

    /**
     * Status codes as compared with Results.getStatusCode; only four of them select a display in
     * populateDetails.
     */
    public static final String NO_WORK_ORDER = "0";
    public static final String SCHEDULED = "1";
    public static final String ASSIGNED = "2";
    public static final String ON_THE_WAY = "3";
    public static final String STARTED = "4";
    public static final String COMPLETED = "5";
    public static final String ON_HOLD = "6";
    public static final String DELAYED_FOR_CANCELLATION = "7";
    public static final String CANCELLED = "8";
    public static final String DELAYED_WITHOUT_VISIT = "9";
    public static final String DELAYED_WITH_VISIT = "10";
    public static final String SENT_EMAIL = "20";

    private String status;
    private SimpleDateFormat sdfFromString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.'000Z'");
    private SimpleDateFormat sdfToDisplay = new SimpleDateFormat("MMMM d, yyyy (EEEE)");
    private SimpleDateFormat sdfToDisplayNoDay = new SimpleDateFormat("MMMM d, yyyy");

    private View.OnClickListener onClickDetailsListener;
    private View.OnClickListener onDismissListener;

    public TechTrackerStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs only outside the layout editor; in the editor the bound fields stay null.
        if (!isInEditMode())
            init(context, attrs);
    }

    public TechTrackerStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init(context, attrs);
    }

    /**
     * Both listener fields get the same object, so details and dismiss clicks alike reach it, each
     * time with tvTtBtn as the view.
     */
    public TechTrackerStatusView(Context context, View.OnClickListener onClickDetailsListener) {
        super(context);
        this.onClickDetailsListener = onClickDetailsListener;
        this.onDismissListener = onClickDetailsListener;
        if (!isInEditMode())
            init(context, null);
    }

    /**
     * Needs onClickDetailsListener, which only the listener constructor sets; does nothing when it
     * is null.
     */
    private void onAssignedDetailsClick(View view) {
        if (onClickDetailsListener != null) {
            onClickDetailsListener.onClick(view);
        }
    }

    private void onCancelledDismissClick(View view) {
        if (onDismissListener != null) {
            onDismissListener.onClick(view);
        }
    }

    private void displayAssignedView(Results results) {
        // Every display routine here hides the technician picture.
        circularImageView.setVisibility(GONE);

        tvTtTitle.setText(results.getSpiels().getCarouselTitle());

        // The resource string is a format pattern. Appointment date, time and work order number
        // are passed in that order, and the formatted text is then read as HTML so its markup
        // shows as styling.
        Spanned spanned = Html.fromHtml(
                String.format(
                        getResources().getString(R.string.techttracker_upcoming_msg_assigned),
                        results.getAppointmentDate(),
                        results.getTime(),
                        results.getWorkOrderNumber()));

        tvTtMsg.setText(spanned);

        tvTtBtn.setText(getResources().getString(R.string.lbl_view_details));
        // Each display routine replaces the earlier click listener on tvTtBtn, so only the last
        // routine's handler stays.
        tvTtBtn.setOnClickListener(view -> onAssignedDetailsClick(view));
    }

    private void displayCancelledView() {
        // Uses only string resources, so it needs no Results.
        circularImageView.setVisibility(GONE);

        tvTtTitle.setText(getResources().getString(R.string.techttracker_upcoming_title_cancelled));
        tvTtMsg.setText(getResources().getString(R.string.techttracker_upcoming_msg_cancelled));

        tvTtBtn.setText(getResources().getString(R.string.techttracker_upcoming_btn_completed));
        tvTtBtn.setOnClickListener(view -> onCancelledDismissClick(view));
    }

    private void displayCompletedView(Results results) {
        circularImageView.setVisibility(GONE);

        tvTtTitle.setText(results.getSpiels().getCarouselTitle());

        // getTechnicianDetails() must be non-null here. Its name is the first format argument,
        // ahead of date, time and work order number.
        Spanned spanned = Html.fromHtml(
                String.format(
                        getResources().getString(R.string.techttracker_upcoming_msg_completed),
                        results.getTechnicianDetails().getName(),
                        results.getAppointmentDate(),
                        results.getTime(),
                        results.getWorkOrderNumber()));

        tvTtMsg.setText(spanned);

        tvTtBtn.setText(getResources().getString(R.string.techttracker_upcoming_btn_completed));
        // The dismiss handlers for the completed, cancelled and delayed layouts all call
        // onDismissListener when it is present.
        tvTtBtn.setOnClickListener(view -> onCompletedDismissClick(view));
    }

    private void displayDelayedView(Results results) {
        circularImageView.setVisibility(GONE);

        tvTtTitle.setText(results.getSpiels().getCarouselTitle());

        Spanned spanned = Html.fromHtml(
                String.format(
                        getResources().getString(R.string.techttracker_delayed_msg),
                        results.getTechnicianDetails().getName(),
                        results.getAppointmentDate(),
                        results.getTime(),
                        results.getWorkOrderNumber()));

        tvTtMsg.setText(spanned);

        // The click goes to onDismissListener, via onDelayedDismissClick, under the view-details
        // label.
        tvTtBtn.setText(getResources().getString(R.string.lbl_view_details));
        tvTtBtn.setOnClickListener(view -> onDelayedDismissClick(view));
    }

    private void displayInProgressView(Results results) {
        circularImageView.setVisibility(GONE);

        tvTtTitle.setText(results.getSpiels().getCarouselTitle());

        // Only the technician name and the time are formatted in; no date or work order number
        // appears in this message.
        Spanned spanned = Html.fromHtml(
                String.format(
                        getResources().getString(R.string.techttracker_upcoming_msg_inprog),
                        results.getTechnicianDetails().getName(),
                        results.getTime()));

        tvTtMsg.setText(spanned);

        tvTtBtn.setText(getResources().getString(R.string.lbl_view_details));
        tvTtBtn.setOnClickListener(view -> onInProgressDetailsClick(view));
    }

    private void onCompletedDismissClick(View view) {
        if (onDismissListener != null) {
            onDismissListener.onClick(view);
        }
    }

    private void onDelayedDismissClick(View view) {
        if (onDismissListener != null) {
            onDismissListener.onClick(view);
        }
    }

    private void onInProgressDetailsClick(View view) {
        if (onClickDetailsListener != null) {
            onClickDetailsListener.onClick(view);
        }
    }


    /**
     * Inflates the layout into this view and binds the seven annotated fields; attrs is not read.
     */
    public void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_tech_tracker_status, this);
        ButterKnife.bind(this);

    }

    public void populateDetails(Results results) {
        // Codes are compared with equalsIgnoreCase, so a null status code throws a
        // NullPointerException. A code that matches none of the four branches leaves the card as
        // it was.
        if (results.getStatusCode().equalsIgnoreCase(DELAYED_FOR_CANCELLATION)) {
            displayDelayedView(results);
        } else if (results.getStatusCode().equalsIgnoreCase(SCHEDULED)) {
            // SCHEDULED maps to the assigned layout and ASSIGNED to the in-progress layout, so
            // with code "2" the card shows the in-progress message.
            displayAssignedView(results);
        } else if (results.getStatusCode().equalsIgnoreCase(ASSIGNED)) {
            displayInProgressView(results);
        } else if (results.getStatusCode().equalsIgnoreCase(COMPLETED)) {
            displayCompletedView(results);
        }
    }
}

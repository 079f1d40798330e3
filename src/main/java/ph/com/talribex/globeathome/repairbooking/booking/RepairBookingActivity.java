/*
 * Hosts the repair booking flow. onProvideRootView inflates the layout, onInject sets it as
 * content and wires a RepairBookingComponent in as the view method, and afterInject picks the
 * first fragment from the origin extra. Static fields, exposed through Companion, hold the origin,
 * a request object and a dialog flag, so they outlive any single activity instance. Back handling
 * splits three ways: system back always shows the dialog, onBackClick shows it only when
 * showDialog is set, and onGoBackClick leaves only while the back button is visible.
 */
package ph.com.talribex.globeathome.repairbooking.booking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.http.model.MigrationRenaissanceRequest;
import ph.com.talribex.globeathome.repairbooking.dateselection.RepairDateSelectionFragment;
import ph.com.talribex.globeathome.repairbooking.form.RepairBookingFormFragment;

public final class RepairBookingActivity extends AbstractDIActivity<HasRepairBooking.ViewMethod, AbstractDIActivity.NoPresenter>
        implements HasRepairBooking.Event {


    /**
     * The only holder of the accessors below; both string and request setters throw on null
     * through checkParameterIsNotNull, so these fields cannot be nulled via Companion.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored (null is passed above); this constructor just delegates
         * to the private one.
         */
        public Companion(DefaultConstructorMarker g2) {
            this();
        }

        public final String getExtraFragment() {
            return RepairBookingActivity.extraFragment;
        }

        public final void setExtraFragment(String str) {
            Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            RepairBookingActivity.extraFragment = str;
        }

        public final String getEXTRA_ORIGIN() {
            return RepairBookingActivity.EXTRA_ORIGIN;
        }

        public final String getEXTRA_MESSAGE() {
            return RepairBookingActivity.EXTRA_MESSAGE;
        }

        public final String getEXTRA_MESH() {
            return RepairBookingActivity.EXTRA_MESH;
        }

        public final MigrationRenaissanceRequest getRenaissanceRequest() {
            return RepairBookingActivity.renaissanceRequest;
        }

        public final void setRenaissanceRequest(MigrationRenaissanceRequest migrationRenaissanceRequest) {
            Intrinsics.checkParameterIsNotNull(migrationRenaissanceRequest, "<set-?>");
            RepairBookingActivity.renaissanceRequest = migrationRenaissanceRequest;
        }

        public final boolean getShowDialog() {
            return RepairBookingActivity.showDialog;
        }

        public final void setShowDialog(boolean z) {
            RepairBookingActivity.showDialog = z;
        }
    }

    public static String EXTRA_MESH = "EXTRA_MESH";
    public static String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public static String EXTRA_ORIGIN = "EXTRA_ORIGIN";
    /**
     * Starts as a request of empty strings, a false flag and an empty list; nothing in this class
     * resets it when the activity finishes, so a value set through Companion persists for the
     * process.
     */
    public static MigrationRenaissanceRequest renaissanceRequest = new MigrationRenaissanceRequest("", "", "", "", "", "", "", "", false, new ArrayList());
    /**
     * Defaults to false, in which case onBackClick leaves the screen instead of showing the
     * dialog.
     */
    public static boolean showDialog;
    /**
     * Overwritten on every afterInject with the origin extra, or "" when the extra is absent.
     */
    public static String extraFragment = "";

    @Override
    public void onInject(View view) {
        Intrinsics.checkParameterIsNotNull(view, "rootView");
        // The view is set as content before the component is built on it; getViewMethod() in the
        // other methods relies on setViewMethod having run here.
        setContentView(view);
        RepairBookingComponent repairBookingComponent = new RepairBookingComponent(view, this, this);
        setViewMethod(new RepairBookingComponentImpl(this, repairBookingComponent));
    }

    @SuppressLint({"InflateParams"})
    @Override
    public View onProvideRootView() {
        // A null parent means the root's layout params are not resolved against a container, hence
        // the lint suppression.
        View inflate = getLayoutInflater().inflate(R.layout.activity_migration, null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "layoutInflater.inflate(R….activity_migration,null)");
        return inflate;
    }

    @Override
    public void afterInject() {
        // For example, an origin of "FROM_KQI" sets the title and loads the form, while null or
        // any other value loads date selection and leaves the title unchanged.
        String stringExtra = getIntent().getStringExtra(Companion.getEXTRA_ORIGIN());
        extraFragment = stringExtra != null ? stringExtra : "";
        // Coming from KQI goes straight to the contact form; otherwise start with date selection
        if (stringExtra == null || !Intrinsics.areEqual(stringExtra, "FROM_KQI")) {
            getViewMethod().loadFragment(new RepairDateSelectionFragment());
            return;
        }
        getViewMethod().setTitle("Verify contact information");
        getViewMethod().loadFragment(new RepairBookingFormFragment());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only delegates; this class adds no result handling.
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onGoBackClick() {
        // While the back button is hidden the click is ignored.
        if (getViewMethod().isBackButtonVisible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick() {
        if (showDialog) {
            getViewMethod().showBackDialog();
        } else {
            // Calling super bypasses this class's onBackPressed, which would show the dialog
            // instead of leaving.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // System back never leaves directly; it always goes through the dialog.
        getViewMethod().showBackDialog();
    }
}

/*
 * Shows the status of a tracked order that arrives as a JSON intent extra, and turns button taps
 * into actions. onInject builds the view methods and the presenter and reads the extras.
 * afterInject then draws the data and logs a view event, so it depends on onInject having run
 * first. Refresh sends the stored value and type through the presenter, which redraws through the
 * same ViewMethod. The QR and hotline buttons first request a runtime permission, and
 * onRequestPermissionsResult calls the same handler again once it is granted.
 */
package ph.com.talribex.globeathome.installtracker.status;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import androidx.appcompat.app.AlertDialog;

import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsGuestManager;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.installtracker.qr.InstallTrackerQRActivity;
import ph.com.talribex.globeathome.installtracker.status.HasInstallTrackerStatus.Event;
import ph.com.talribex.globeathome.installtracker.status.HasInstallTrackerStatus.Presenter;
import ph.com.talribex.globeathome.installtracker.status.HasInstallTrackerStatus.ViewMethod;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.permission.util.PermissionHelper;

public final class InstallTrackerStatusActivity extends AbstractDIActivity<ViewMethod, Presenter>
        implements Event {

    public static final Companion Companion;
    /**
     * Intent extra keys read in onInject: the JSON Results, the request value, the request type
     * and the back-navigation flag.
     */
    public static String EXTRA_DATA;
    public static String EXTRA_REQUEST_VALUE;
    public static String EXTRA_REQUEST_TYPE;
    public static String EXTRA_NO_BACKSTACK;
    /**
     * Request code for the CALL_PHONE permission, set to 2020 in the constructor; it tells call
     * results apart from the camera request code 1221.
     */
    private final int REQUEST_CALL;
    /**
     * Parsed from EXTRA_DATA; null when that extra is missing, which is why every read is
     * null-checked.
     */
    private Results data;
    /**
     * When true, back opens LandingActivity and finishes this screen instead of returning to the
     * previous one.
     */
    private boolean noBackstack;
    /**
     * Request parameters resent on refresh; type also forms the install QR analytics label.
     */
    public String value;
    public String type;

    /**
     * The Call button dials directly with ACTION_CALL, which needs CALL_PHONE, so
     * onCallHotlineClick checks that permission before calling this.
     */
    private final void showCallDialog() {
        // StyleSpan(1) is bold and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Starting at index 1 leaves the
        // "(" plain: in the 15-character text, indices 1 to 14 are bold.
        SpannableString spannableString = new SpannableString("(02) 5 555 0100");
        spannableString.setSpan(
                new StyleSpan(1), 1, spannableString.length(), 33);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                this, R.style.AlertDialogTheme2);
        builder.setMessage(spannableString);
        builder.setPositiveButton("Call", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog,
                                      int which) {
                dialog.dismiss();
                // The dialled number is the displayed one with its punctuation and spaces removed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                        new StringBuilder().append("tel:")
                                .append("0255550100")
                                .toString()));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The message view exists only once show() has built the dialog, so it is looked up
        // afterwards and null-checked before centring.
        TextView textView = builder.show().findViewById(android.R.id.message);
        if (textView != null) {
            textView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void afterInject() {
        // Receives data as parsed, which may be null.
        getViewMethod().setupDisplay(data);

        // Types are compared ignoring case, so "Repair" matches. A null type matches none of the
        // branches and logs nothing. The install branch passes id 0 and the request value.
        if (StringsKt.equals(data == null ? null : data.getType(), "repair", true)) {
            PostAnalyticsManager.INSTANCE.logEventForRepair(AnalyticsDictionary.REPAIR_TRACKER_VIEW, this, ActionEvent.VIEW_LOAD.getAction(), data == null ? null : data.getStatus());
        } else if (StringsKt.equals(data == null ? null : data.getType(), "migration", true)) {
            PostAnalyticsManager.INSTANCE.logEventForMigrationTracker(AnalyticsDictionary.MIGRATION_TRACKER_VIEW, this, ActionEvent.VIEW_LOAD.getAction(), data == null ? null : data.getStatus());
        } else if (StringsKt.equals(data == null ? null : data.getType(), "install", true)) {
            PostAnalyticsGuestManager.INSTANCE.logEventInstallTracker(0, this, data == null ?null : data.getStatus(), value);
        }
    }

    public final Results getData() {
        return this.data;
    }

    public final boolean getNoBackstack() {
        return this.noBackstack;
    }

    public final int getREQUEST_CALL() {
        return REQUEST_CALL;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public void onBackClick() {
        // The on-screen back button follows the same noBackstack rule as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Example: a screen opened with EXTRA_NO_BACKSTACK true goes back to LandingActivity
        // rather than to whatever started it.
        if(noBackstack) {
            startActivity(new Intent(this, LandingActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCallHotlineClick() {
        // Logged before the permission check, so a click that leads to a grant and a retry logs
        // twice.
        if(StringsKt.equals(data == null ? null : data.getType(), "repair", true)) {
            PostAnalyticsManager.INSTANCE.logEventForRepair(AnalyticsDictionary.REPAIR_TRACKER_HOTLINE_CLICK, this, ActionEvent.BTN_CLICK.getAction(), (data != null ? data.getStatus() : null));
        }

        if (PermissionHelper.isPhoneCallPermissionAllowed(getApplicationContext(), Manifest.permission.CALL_PHONE)) {
            showCallDialog();
        } else {
            // The answer arrives in onRequestPermissionsResult under REQUEST_CALL; a denial does
            // nothing more.
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[] {"android.permission.CALL_PHONE"}, REQUEST_CALL);
        }
    }

    @Override
    public void onInject(View rootView) {
        this.setContentView(rootView);
        // The component gets this activity both as host and as event listener, so its buttons call
        // the Event methods here.
        InstallTrackerStatusComponent component = new InstallTrackerStatusComponent(rootView, this, this);
        this.setViewMethod((ViewMethod) (new InstallTrackerStatusComponentImpl(this, component)));
        ViewMethod viewMethod = this.getViewMethod();
        // The presenter shares this screen's ViewMethod, so response handling redraws and hides
        // the loader here.
        this.setPresenter((Presenter) (new InstallTrackerStatusImpl(viewMethod)));
        // Gson returns null for a null string, so a missing extra leaves data null rather than
        // throwing.
        this.data = (new Gson()).fromJson(this.getIntent().getStringExtra(EXTRA_DATA), Results.class);
        String stringExtra = this.getIntent().getStringExtra(EXTRA_REQUEST_VALUE);
        this.value = stringExtra;
        stringExtra = this.getIntent().getStringExtra(EXTRA_REQUEST_TYPE);
        this.type = stringExtra;
        // Defaults to false, which keeps normal back-stack behaviour.
        this.noBackstack = this.getIntent().getBooleanExtra(EXTRA_NO_BACKSTACK, false);
    }

    @SuppressLint({"InflateParams"})
    @Override
    public View onProvideRootView() {
        // Inflated with no parent, hence the InflateParams suppression; onInject then sets it as
        // the content view.
        View view = this.getLayoutInflater().inflate(R.layout.activity_install_tracker_status, (ViewGroup) null);

        return view;
    }

    @Override
    public void onQRClick() {

        // Runtime permissions only exist from API 23. Below that the camera is granted at install,
        // so the analytics and the launch go ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A value other than 0 (PERMISSION_GRANTED) means the camera is not yet allowed.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
                // 1221 is the camera permission request code
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[] {"android.permission.CAMERA"}, 1221);
                // Returning here keeps the scanner closed until permission is granted; the result
                // handler then calls onQRClick again.
                return;
            } else {
                if(StringsKt.equals(data == null ? null : data.getType(), "repair", true)) {
                    PostAnalyticsManager.INSTANCE.logEventForRepair(AnalyticsDictionary.REPAIR_TRACKER_QR_CLICK, this, ActionEvent.BTN_CLICK.getAction(), (data != null ? data.getStatus() : null));
                }  else if(StringsKt.equals(data == null ? null : data.getType(), "migration", true)) {
                    PostAnalyticsManager.INSTANCE.logEventForMigrationTracker(AnalyticsDictionary.MIGRATION_TRACKER_QR_CLICK, this, ActionEvent.BTN_CLICK.getAction(), (data != null ? data.getStatus() : null));
                } else if(StringsKt.equals(data == null ? null : data.getType(), "install", true)) {
                    // The label joins the request type with "_success": type "x" gives
                    // "x_success", and a null type gives "null_success".
                    PostAnalyticsGuestManager.INSTANCE.logEventInstallTracker(getViewMethod().getQRButtonId(), this, type + "_success", value);
                }
            }
        } else {
            if(StringsKt.equals(data == null ? null : data.getType(), "repair", true)) {
                PostAnalyticsManager.INSTANCE.logEventForRepair(AnalyticsDictionary.REPAIR_TRACKER_QR_CLICK, this, ActionEvent.BTN_CLICK.getAction(), (data != null ? data.getStatus() : null));
            } else if(StringsKt.equals(data == null ? null : data.getType(), "migration", true)) {
                PostAnalyticsManager.INSTANCE.logEventForMigrationTracker(AnalyticsDictionary.MIGRATION_TRACKER_QR_CLICK, this, ActionEvent.BTN_CLICK.getAction(), (data != null ? data.getStatus() : null));
            } else if(StringsKt.equals(data == null ? null : data.getType(), "install", true)){
                PostAnalyticsGuestManager.INSTANCE.logEventInstallTracker(getViewMethod().getQRButtonId(), this, type + "_success", value);
            }
        }

        // Reached on both SDK branches once permission is in place, after any analytics event.
        getViewMethod().startActivity(InstallTrackerQRActivity.class);
    }

    @Override
    public void onRefreshClick() {
        // The loader is shown first; the presenter hides it on success and on error.
        getViewMethod().showLoader();
        // The Disposable is added to subscription so it is held with the screen's other
        // subscriptions and can be disposed with them.
        this.subscription.add(getPresenter().sendRequest(value, type));
    }

    @Override
    public void onRegisterClick() {
        getViewMethod().startRegisterActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted permission request delivers no results
        if (grantResults.length == 0) {
            return;
        }
        // Camera denied shows the permission dialog, and camera granted reruns onQRClick, which
        // now passes the check. Only a granted call permission reruns the hotline handler; other
        // results are ignored.
        if (requestCode == 1221 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            getViewMethod().showPermissionDialog();
        } else if (requestCode == 1221 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onQRClick();
        } else if (requestCode == REQUEST_CALL && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onCallHotlineClick();
        }

    }

    public final void setData(Results data) {
        this.data = data;
    }

    public final void setNoBackstack(boolean noBackstack) {
        this.noBackstack = noBackstack;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    static {
        // Each extra key equals its own constant name.
        Companion = new Companion();
        EXTRA_DATA = "EXTRA_DATA";
        EXTRA_REQUEST_VALUE = "EXTRA_REQUEST_VALUE";
        EXTRA_REQUEST_TYPE = "EXTRA_REQUEST_TYPE";
        EXTRA_NO_BACKSTACK = "EXTRA_NO_BACKSTACK";
    }

    public InstallTrackerStatusActivity() {
        // Assigned per instance in the constructor because the field is final and has no
        // initializer.
        REQUEST_CALL = 2020;
    }

    /**
     * Static getters for the extra keys, for code that builds intents for this screen.
     */
    public static final class Companion {

        private Companion() {
        }

        public final String getEXTRA_DATA() {
            return InstallTrackerStatusActivity.EXTRA_DATA;
        }

        public final String getEXTRA_NO_BACKSTACK() {
            return InstallTrackerStatusActivity.EXTRA_NO_BACKSTACK;
        }

        public final String getEXTRA_REQUEST_TYPE() {
            return InstallTrackerStatusActivity.EXTRA_REQUEST_TYPE;
        }

        public final String getEXTRA_REQUEST_VALUE() {
            return InstallTrackerStatusActivity.EXTRA_REQUEST_VALUE;
        }

    }
}

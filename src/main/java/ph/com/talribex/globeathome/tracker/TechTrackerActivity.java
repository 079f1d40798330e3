/*
 * Shows a technician's position on a map, keeps it fresh, and reacts to status broadcasts about
 * the repair. onCreate shows a progress dialog and asks TechTrackerPresenter for the location, and
 * the presenter answers through onSuccessGetTechLoc or onFailGetTechLoc. A success moves the
 * camera, replaces the marker and starts a 15-minute CountDownTimer that updates the "last
 * updated" text each minute and fetches again when it ends. The map is stored only once onMapReady
 * runs, and centerMap tolerates it being absent. TechStatusUpdateReceiver, registered from
 * onResume to onPause, shows a dialog for each known status and then finishes the activity or
 * moves to the technician-arrived screen.
 */
package ph.com.talribex.globeathome.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import java.util.concurrent.TimeUnit;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.http.model.TechDetailData;
import ph.com.talribex.globeathome.http.model.TechLocResponse;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;

public class TechTrackerActivity extends MvpActivity<TechTrackerView, TechTrackerPresenter> implements TechTrackerView, OnMapReadyCallback {
    /**
     * Broadcast action the receiver listens for; the status text travels under EXTRA_TECHUPDATE.
     */
    public static final String ACTION_TECHTRACKER_UPDATE = "ph.com.talribex.globeathome.TECHTRACKERUPDATE";
    public static final String EXTRA_TECHUPDATE = "extra_techupdate";
    /**
     * Key for the TechDetailData read in onCreate and passed on to TechnicianArrivedActivity.
     */
    public static final String EXTRA_TECHDETAILS = "extra_techdetails";
    private static final float PH_DEFAULT_ZOOM = 15;
    private static final float MIN_ZOOM_PREF = 5;
    /**
     * The four bounds form a box from latitude 5.0 to 21.5 and longitude 117.0 to 126.5, and the
     * camera target is kept inside it.
     */
    private static final double LAT_BOUND_PH1 = 5.0;
    private static final double LAT_BOUND_PH2 = 21.5;
    private static final double LONG_BOUND_PH1 = 117.0;
    private static final double LONG_BOUND_PH2 = 126.5;
    /**
     * Minutes between automatic refetches, which is also the length of the CountDownTimer.
     */
    private static final int REFRESH_MIN = 15;

    @BindView(R.id.refresh_group)
    public RelativeLayout rlRefreshGroup;
    @BindView(R.id.techtracker_display_name)
    public TextView ttDisplayName;
    @BindView(R.id.techtracker_workorderid)
    public TextView ttWorkOrderId;
    @BindView(R.id.techtracker_timer)
    public TextView tvTechTrackerTimer;
    @BindView(R.id.iv_refresh)
    public ImageView ivRefresh;
    @BindView(R.id.techtracker_error_container)
    public View techTrackerError;

    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    private long successTimestamp;
    /**
     * Counts timer ticks since the last successful fetch. It is reset to 0 on each success and
     * shown in the timer text.
     */
    private int minuteLapsed;
    /**
     * At most one timer runs: each success cancels the old one before starting a new one, and
     * onDestroy cancels the last.
     */
    private CountDownTimer refreshTimer;
    private RippleProgressDialog progressDialog;
    private TechStatusUpdateReceiver techStatusUpdateReceiver;
    private TechDetailData techDetailData;

    @Override
    public TechTrackerPresenter createPresenter() {
        return new TechTrackerPresenter(getApplicationContext());
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        super.onBackPressed();
    }

    /**
     * Both the refresh icon and the error screen's reload control land here.
     */
    @OnClick({R.id.iv_refresh, R.id.reload_page})
    public void onClickRefresh() {
        techTrackerError.setVisibility(View.GONE);
        // The icon keeps spinning until onSuccessGetTechLoc or onFailGetTechLoc clears its
        // animation.
        ivRefresh.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely));
        getPresenter().getTechLocation(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_tracker);
        ButterKnife.bind(TechTrackerActivity.this);
        techStatusUpdateReceiver = new TechStatusUpdateReceiver();
        progressDialog = new RippleProgressDialog();
        // Shown before the first fetch and dismissed by either result callback.
        progressDialog.show(getSupportFragmentManager());
        // The fetch starts before the map is ready. If the answer arrives before onMapReady has
        // stored the map, centerMap's catch absorbs the null map and no marker appears until a
        // later successful fetch.
        getPresenter().getTechLocation(LoginStatePrefs.getCurrentUserId());

        // The details are optional. Without the extra, the name and work-order texts keep what the
        // layout gives them and techDetailData stays null, which is then what
        // TechnicianArrivedActivity receives.
        if (getIntent().getExtras().get(EXTRA_TECHDETAILS) != null) {
            techDetailData = (TechDetailData) getIntent().getExtras().get(EXTRA_TECHDETAILS);
            ttDisplayName.setText(getString(R.string.technician_x_spiel,
                    techDetailData.getTechName(),
                    techDetailData.getAppointmentTime()));
            ttWorkOrderId.setText(
                    TextUtils.
                            makeSectionOfTextBold(String.format(getString(R.string.locate_technician_workorder_x),
                                    TextUtils.
                                            getFormattedAcctNumber(techDetailData.
                                                    getWorkOrderNumber())), "Work Order ID:"));
        }

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously; onMapReady is called later with it.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so status broadcasts reach the receiver only
        // between onResume and onPause.
        if (techStatusUpdateReceiver != null) {
            unregisterReceiver(techStatusUpdateReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TECHTRACKER_UPDATE);
        registerReceiver(techStatusUpdateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from starting a fetch after the activity is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccessGetTechLoc(TechLocResponse response) {
        ivRefresh.clearAnimation();
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        techTrackerError.setVisibility(View.GONE);

        successTimestamp = System.currentTimeMillis();
        centerMap(response);

        // The count starts again from zero. A tick that brings it to 1 shows the "less than a
        // minute" text, and later ticks show the count itself, so 4 reads "Last updated: 4 minutes
        // ago".
        minuteLapsed = 0;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Runs 15 minutes with a tick every minute. onFinish fetches again, and a successful
        // answer lands back here and starts a fresh timer, so refreshing repeats until a fetch
        // fails or the activity is destroyed.
        refreshTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(REFRESH_MIN), TimeUnit.MINUTES.toMillis(1)) {
            public void onTick(long millisUntilFinished) {
                minuteLapsed++;
                if (minuteLapsed == 1) {
                    tvTechTrackerTimer.setText("Last updated: less than a minute ago");
                } else {
                    tvTechTrackerTimer.setText("Last updated: " + minuteLapsed + " minutes ago");

                }
            }

            public void onFinish() {
                getPresenter().getTechLocation(LoginStatePrefs.getCurrentUserId());
            }
        }.start();
    }

    @Override
    public void onFailGetTechLoc() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        // No new timer is started on failure, so automatic refreshing stops until the user taps
        // refresh or reload.
        techTrackerError.setVisibility(View.VISIBLE);
        ivRefresh.clearAnimation();
    }

    private void centerMap(TechLocResponse response) {
        // A null googleMap before onMapReady, or a response without location data, raises a
        // NullPointerException here. It is logged and the map is left unchanged.
        try{
            LatLng latlng = new LatLng(
                   response.getTechLocData().getLatitude(),
                    response.getTechLocData().getLongitude());
            // Zoom 15 is applied on every update, so any zooming by the user is reset at each
            // refresh.
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latlng, PH_DEFAULT_ZOOM);
            googleMap.moveCamera(center);
            addStoreMarker(latlng);
        }catch (NullPointerException e){
            Log.e("BBAPP", e.getMessage());
        }

    }

    /**
     * Removes earlier markers, then adds one for the latest position.
     */
    private void addStoreMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_technician_marker));
        // googleMap.clear removes all markers and other overlays on the map, not only the
        // technician marker.
        googleMap.clear();
        googleMap.addMarker(markerOptions);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        // The user cannot zoom out past level 5.
        googleMap.setMinZoomPreference(MIN_ZOOM_PREF);
        // centerMap and addStoreMarker depend on this field.
        this.googleMap = googleMap;

        LatLng southwest = new LatLng(LAT_BOUND_PH1, LONG_BOUND_PH1); // south west
        LatLng northeast = new LatLng(LAT_BOUND_PH2, LONG_BOUND_PH2); // north east
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        // This limits where the camera centre may go while panning; the edges of the visible area
        // can still show beyond the box.
        googleMap.setLatLngBoundsForCameraTarget(bounds);

        // The view with id 1 is moved to the top right corner when it is present
        View locationButton = mapFragment.getView().findViewById(0x1);
        // Returning here skips only the repositioning below.
        if (locationButton == null) return;
        if (!(locationButton.getLayoutParams() instanceof RelativeLayout.LayoutParams)) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Converts 10 dp to pixels for the current screen, so at a density of 2.0 it is 20 px. The
        // int cast truncates the float, so 26.25 becomes 26.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        layoutParams.setMargins(margin, margin, margin, margin);
    }

    /**
     * The receiver is an inner, non-static class, so it can call the activity's finish,
     * startActivity and getSupportFragmentManager directly.
     */
    public class TechStatusUpdateReceiver extends BroadcastReceiver {

        private void finishOnCompleted() {
            finish();
        }

        private void finishOnCancelled() {
            finish();
        }

        /**
         * Starts TechnicianArrivedActivity with the same details this screen received, then closes
         * the tracker so back navigation skips it.
         */
        private void openTechnicianArrived(Context context) {
            Intent intentTechArrived = new Intent(context, TechnicianArrivedActivity.class);
            intentTechArrived.putExtra(EXTRA_TECHDETAILS, techDetailData);
            startActivity(intentTechArrived);
            finish();
        }

        private void finishOnDelayed() {
            finish();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without the status extra are ignored entirely, including the refresh flag
            // below.
            if (intent.getExtras().get(EXTRA_TECHUPDATE) == null) return;

            String updateStatus = intent.getExtras().getString(EXTRA_TECHUPDATE);
            // The flag is set for any broadcast that carries a status, even one that matches none
            // of the branches below.
            LandingFragment.setNeedsRefresh(true);

            // Status text is matched ignoring case, so "completed" and "COMPLETED" behave alike.
            // Any other value shows no dialog and keeps the screen open.
            if (updateStatus.equalsIgnoreCase("COMPLETED")) {
                DialogUtils.showTechUpdatedDialog(
                        TechTrackerActivity.this,
                        getSupportFragmentManager(),
                        () -> finishOnCompleted(),
                        "Your repair schedule has been completed");
            } else if (updateStatus.equalsIgnoreCase("CANCELLED")) {
                DialogUtils.showTechCancelledDialog(
                        TechTrackerActivity.this,
                        getSupportFragmentManager(),
                        () -> finishOnCancelled(),
                        "Your repair schedule has been cancelled");
            } else if (updateStatus.equalsIgnoreCase("IN PROGRESS")) {
                // "IN PROGRESS" is the only status that leads to another screen instead of just
                // closing.
                DialogUtils.showTechUpdatedDialog(
                        TechTrackerActivity.this,
                        getSupportFragmentManager(),
                        () -> openTechnicianArrived(context),
                        "Our authorized technician has arrived");
            } else if (updateStatus.equalsIgnoreCase("DELAYED")) {
                DialogUtils.showTechDelayedDialog(
                        TechTrackerActivity.this,
                        getSupportFragmentManager(),
                        () -> finishOnDelayed(),
                        "Your repair schedule is delayed");
            }

        }
    }
}

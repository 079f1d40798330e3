/*
 * Presents a full-screen pick list of locations and returns the one the user taps to the activity
 * that started it. Callers use startActivity, which packs the locations and an optional previous
 * location into intent extras and starts this screen for a result. onCreate reads those extras
 * into static fields shared through Companion, then fills a GemaLocationsAdapter from them. A tap
 * finishes with RESULT_OK and the chosen location in EXTRA_CHOSEN_LOCATION. Back or the exit
 * button finishes with RESULT_CODE_EXIT and no data.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

public final class GemaLocationsListActivity extends AppCompatActivity implements GemaLocationsAdapter.OnItemClickListener {
    /**
     * Result sent when the screen is left without choosing, so the caller can tell it apart from
     * RESULT_OK.
     */
    public static final int RESULT_CODE_EXIT = 13001;
    public static final String EXTRA_LOCATIONS = "EXTRA_LOCATIONS";
    public static final String EXTRA_PREV_LOCATION = "EXTRA_PREV_LOCATION";
    public static final String EXTRA_CHOSEN_LOCATION = "EXTRA_CHOSEN_LOCATION";
    public static final Companion Companion = new Companion();
    /**
     * Static, so the value is shared by every instance and by Companion, and it is overwritten by
     * each onCreate.
     */
    private static List<GemaLocationData> locationsList = CollectionsKt.emptyList();
    private static GemaLocationData prevLocation;
    private GemaLocationsAdapter adapter;

    public static final void startActivity(Activity activity, List<GemaLocationData> locationsList, GemaLocationData prevLocation, int requestCode) {
        Companion.startActivity(activity, locationsList, prevLocation, requestCode);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before finish so it reaches the caller; overridePendingTransition
        // right after finish replaces the default exit animation.
        this.setResult(RESULT_CODE_EXIT);
        this.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.abc_popup_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_details_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.rv_items);
        recyclerView.setLayoutManager(layoutManager);

        final List<GemaLocationData> extraLocations = this.getIntent().getParcelableArrayListExtra(EXTRA_LOCATIONS);
        // A missing extra gives an empty list, so the screen opens with no rows rather than
        // failing.
        locationsList = extraLocations != null ? extraLocations : CollectionsKt.emptyList();
        // Null when the caller passed no previous location, which leaves every row's indicator
        // hidden.
        prevLocation = this.getIntent().getParcelableExtra(EXTRA_PREV_LOCATION);
        DividerItemDecoration decoration = new DividerItemDecoration(this, layoutManager.getOrientation());

        Drawable divider = ContextCompat.getDrawable(this, R.drawable.list_divider);

        // If the divider drawable cannot be loaded, none of the list or exit button setup runs and
        // a NullPointerException is thrown.
        if (divider != null) {
            decoration.setDrawable(divider);
            ((RecyclerView)findViewById(R.id.rv_items)).addItemDecoration(decoration);
            adapter = new GemaLocationsAdapter(this, prevLocation);
            recyclerView = findViewById(R.id.rv_items);
            recyclerView.setAdapter(adapter);
            ((RecyclerView)findViewById(R.id.rv_items)).post(new Runnable() {
                @Override
                public final void run() {
                    // Reads the static field when the task runs, not the local extra, so it sees
                    // whatever was stored last.
                    adapter.updateLocationsList(Companion.getLocationsList());
                }
            });
            ((ImageView)findViewById(R.id.btn_exit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    onBackPressed();
                }
            });
        } else {
            Intrinsics.throwNpe();
        }
    }

    @Override
    public void onItemClick(GemaLocationData location) {
        Intent intent = new Intent();
        // The caller reads this extra back in onActivityResult along with its request code.
        intent.putExtra(EXTRA_CHOSEN_LOCATION, location);
        this.setResult(RESULT_OK, intent);
        this.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.abc_popup_exit);
    }

    public static final class Companion {
        /**
         * These accessors read and write the same static fields that onCreate sets.
         */
        public final List<GemaLocationData> getLocationsList() {
            return locationsList;
        }

        public final void setLocationsList(List<GemaLocationData> list) {
            locationsList = list;
        }

        public final GemaLocationData getPrevLocation() {
            return prevLocation;
        }

        public final void setPrevLocation(GemaLocationData location) {
            prevLocation = location;
        }

        public final void startActivity(Activity activity, List<GemaLocationData> locationsList, GemaLocationData prevLocation, int requestCode) {
            Intent intent = new Intent(activity, GemaLocationsListActivity.class);
            // The intent needs an ArrayList, so any List is copied into one first.
            intent.putParcelableArrayListExtra(GemaLocationsListActivity.EXTRA_LOCATIONS, new ArrayList<>(locationsList));
            // The previous-location extra is left out when null; onCreate then reads null for it.
            if (prevLocation != null) {
                intent.putExtra(GemaLocationsListActivity.EXTRA_PREV_LOCATION, prevLocation);
            }

            // The request code comes back to the caller's onActivityResult with either RESULT_OK
            // or RESULT_CODE_EXIT.
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.abc_popup_enter, R.anim.no_anim);
        }

        private Companion() {
        }
    }
}

/*
 * A full-screen list for picking a building entry, which is returned to the caller as an activity
 * result. The caller passes three intent extras: the candidate entries, the previously chosen
 * entry, and whether to append an "OTHERS" choice. onCreate reads them, builds the RecyclerView
 * and hands the list to BuildingAdapter. The adapter reports a tap through onItemClick, which
 * returns the chosen entry, the previous entry and the index with RESULT_OK. Back and the exit
 * button return RESULT_CODE_EXIT with no data.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingMappingData;

public final class BuildingListActivity extends AppCompatActivity implements BuildingAdapter.OnItemClickListener {
    /**
     * These keys serve both the input intent and the result intent. onCreate and onItemClick use
     * the same string literals, so the values must stay in step.
     */
    public static final String EXTRA_INDEX = "EXTRA_INDEX";
    public static final String EXTRA_PREV_SUBJECT = "EXTRA_PREV_SUBJECT";
    public static final String EXTRA_SHOULD_ADD_OTHERS = "EXTRA_SHOULD_ADD_OTHERS";
    public static final String EXTRA_SUBJECT = "EXTRA_SUBJECT";
    public static final int REQUEST_CODE = 12002;
    public static final int RESULT_CODE_EXIT = 12001;
    public static final Constants Constants = new Constants();
    private BuildingMappingData prevSubject;
    private BuildingAdapter adapter;
    private ArrayList<BuildingMappingData> subjectsList;

    public BuildingListActivity() {
        this.subjectsList = new ArrayList();
    }

    public final BuildingMappingData getPrevSubject() {
        return this.prevSubject;
    }

    public final ArrayList<BuildingMappingData> getSubjectsList() {
        return this.subjectsList;
    }

    @Override
    public void onBackPressed() {
        // RESULT_CODE_EXIT lets the caller tell a dismissal from a pick.
        this.setResult(RESULT_CODE_EXIT);
        this.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.abc_popup_exit);
    }

    @Override
    @SuppressLint(value = "SourceLockedOrientationActivity")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_user_details_list);
        // Orientation is locked to portrait on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = this.findViewById(R.id.rv_items);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A missing list extra becomes an empty list, so the screen still opens.
        ArrayList arrayList = this.getIntent().getParcelableArrayListExtra("EXTRA_SUBJECT");
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        this.subjectsList = arrayList;
        this.prevSubject = this.getIntent().getParcelableExtra("EXTRA_PREV_SUBJECT");
        // The "OTHERS" entry with value "ALL" is appended after the supplied entries, so when
        // requested it is the last row.
        if (this.getIntent().getBooleanExtra("EXTRA_SHOULD_ADD_OTHERS", false)) {
            this.subjectsList.add(new BuildingMappingData("OTHERS", "ALL"));
        }
        // The divider drawable is required: if it can't be loaded, no adapter or exit handler is
        // set and onCreate ends with a NullPointerException.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_divider);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
            ((RecyclerView)this.findViewById(R.id.rv_items)).addItemDecoration(dividerItemDecoration);
            this.adapter = new BuildingAdapter(this, this.prevSubject);
            ((RecyclerView)this.findViewById(R.id.rv_items)).setAdapter(this.adapter);
            ((RecyclerView)this.findViewById(R.id.rv_items)).post(new Runnable(){

                @Override
                public final void run() {
                    // This runs in a Runnable posted to the RecyclerView and gives the adapter a
                    // read-only copy of the list, so later changes to subjectsList don't reach the
                    // adapter.
                    adapter.updateSubjectsList(CollectionsKt.toList(BuildingListActivity.this.getSubjectsList()));
                }
            });
            ((ImageView)this.findViewById(R.id.btn_exit)).setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    BuildingListActivity.this.onBackPressed();
                }
            });
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void onItemClick(BuildingMappingData subject, BuildingMappingData prevSubject, int index) {
        // The result carries the chosen entry, the previous entry as the adapter reports it, and
        // the index the adapter supplies.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_SUBJECT", subject);
        intent.putExtra("EXTRA_PREV_SUBJECT", prevSubject);
        intent.putExtra("EXTRA_INDEX", index);
        this.setResult(RESULT_OK, intent);
        this.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.abc_popup_exit);
    }

    public final void setPrevSubject(BuildingMappingData prevSubject) {
        this.prevSubject = prevSubject;
    }

    public final void setSubjectsList(ArrayList<BuildingMappingData> subjectsList) {
        this.subjectsList = subjectsList;
    }

    public static final class Constants {
        private Constants() {
        }
    }

}

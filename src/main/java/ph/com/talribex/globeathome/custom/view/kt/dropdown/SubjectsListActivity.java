/*
 * Presents a full-screen pick list of subject strings and returns the tapped one to the activity
 * that started it. onCreate reads the subjects and the previous subject from intent extras,
 * optionally appends "OTHERS", and fills a SubjectsAdapter after a posted delay. A tap finishes
 * with RESULT_OK and puts the subject, the previous subject and an index in the result. Back or
 * the exit button finishes with RESULT_CODE_EXIT and no data.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

public final class SubjectsListActivity extends AppCompatActivity implements SubjectsAdapter.OnItemClickListener {
    /**
     * Declared for starting this screen for a result; nothing in this class reads it.
     */
    public static final int REQUEST_CODE = 12000;
    public static final int RESULT_CODE_EXIT = 12001;
    public static final String EXTRA_SHOULD_ADD_OTHERS = "EXTRA_SHOULD_ADD_OTHERS";
    public static final String EXTRA_PREV_SUBJECT = "EXTRA_PREV_SUBJECT";
    public static final String EXTRA_SUBJECT = "EXTRA_SUBJECT";
    public static final String EXTRA_INDEX = "EXTRA_INDEX";
    public static final Constants Constants = new Constants();
    private SubjectsAdapter adapter;

    @Override
    public void onBackPressed() {
        this.setResult(RESULT_CODE_EXIT);
        this.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.abc_popup_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_details_list);
        // On API 26 the requested orientation is left unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.rv_items);
        recyclerView.setLayoutManager(layoutManager);

        // The key is a literal rather than one of the class's constants, so a caller must use
        // exactly this string.
        final ArrayList<String> extraSubjects = this.getIntent().getStringArrayListExtra("EXTRA_SUBJECTS");
        // Copied into a mutable list so "OTHERS" can be appended without changing the list held by
        // the intent; a missing extra gives an empty list.
        final List<String> subjectsList = extraSubjects != null ? CollectionsKt.toMutableList(extraSubjects) : new ArrayList<>();
        String prevSubject = this.getIntent().getStringExtra(EXTRA_PREV_SUBJECT);
        // A missing previous subject becomes an empty string, so the adapter is never given null.
        String _prevSubject = prevSubject != null ? prevSubject : "";
        // The flag defaults to false. When it is set, "OTHERS" goes last, so subjects A, B, C give
        // the rows A, B, C, OTHERS.
        if (this.getIntent().getBooleanExtra(EXTRA_SHOULD_ADD_OTHERS, false) && subjectsList != null) {
            subjectsList.add("OTHERS");
        }

        DividerItemDecoration decoration = new DividerItemDecoration(this, layoutManager.getOrientation());

        Drawable divider = ContextCompat.getDrawable(this, R.drawable.list_divider);

        // If the divider drawable cannot be loaded, the list and exit button are not set up and a
        // NullPointerException is thrown.
        if (divider != null) {
            decoration.setDrawable(divider);
            ((RecyclerView)findViewById(R.id.rv_items)).addItemDecoration(decoration);
            adapter = new SubjectsAdapter(this, _prevSubject);
            recyclerView = findViewById(R.id.rv_items);
            recyclerView.setAdapter(adapter);
            ((RecyclerView)findViewById(R.id.rv_items)).post(new Runnable() {
                @Override
                public final void run() {
                    if (subjectsList != null) {

                        // toList hands the adapter a read-only snapshot of the list as it stands
                        // when the posted task runs.
                        adapter.updateSubjectsList(CollectionsKt.toList(subjectsList));
                    }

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
    public void onItemClick(String subject, String prevSubject, int index) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SUBJECT, subject);
        // This is the previous subject the adapter reported for the tap, not the value read from
        // the intent in onCreate.
        intent.putExtra(EXTRA_PREV_SUBJECT, prevSubject);
        intent.putExtra(EXTRA_INDEX, index);
        // The index is the value the adapter reported for the clicked row.
        this.setResult(RESULT_OK, intent);
        this.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.abc_popup_exit);
    }

    /**
     * Holds no members; the private constructor leaves the static Constants field as its only
     * instance.
     */
    public static final class Constants {

        private Constants() {
        }
    }
}

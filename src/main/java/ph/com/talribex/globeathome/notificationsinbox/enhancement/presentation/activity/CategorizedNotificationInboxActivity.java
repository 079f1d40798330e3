/*
 * Shows the notifications of one category, with a keyword search and a sort-order toggle. The
 * category title comes from the "extraCategory" intent extra, and the keyword and sort flag come
 * from KEYWORD and IS_SORTED_OLD_TO_NEW. The list lives in a fragment in fl_holder that is found
 * by TAG_CATEGORIZED_NOTIFICATIONS. The isSortedOldToNew field is shared by fragment creation,
 * search, the sort toggle and the details intent. The fragment calls back through the listener
 * interface to swap in the empty-inbox fragment.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.notificationsinbox.NotificationsInboxDetailsActivity;
import ph.com.talribex.globeathome.notificationsinbox.YourInBoxIsEmptyFragment;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.fragment.CategorizedNotificationInboxFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class CategorizedNotificationInboxActivity extends AppCompatActivity
        implements CategorizedNotificationInboxFragment.OnCategorizedNotificationsPageListener {
    /**
     * Used as the extra key in showNotificationDetails; onCreate reads the same literal from its
     * own intent.
     */
    public static final String IS_SORTED_OLD_TO_NEW = "IS_SORTED_OLD_TO_NEW";
    public static final String KEYWORD = "KEYWORD";
    public static final String TAG_CATEGORIZED_NOTIFICATIONS = "TAG_CATEGORIZED_NOTIFICATIONS";
    public static final String TAG_EMPTY_NOTIFICATIONS = "TAG_EMPTY_NOTIFICATIONS";
    public static final Constants Constants = new Constants();

    /**
     * Defaults to false, meaning new to old. It is read from the intent in onCreate and flipped by
     * the sort row.
     */
    private boolean isSortedOldToNew;

    /**
     * Builds a fresh fragment from the title's category, the current sort and the typed keyword,
     * and replaces whatever holds fl_holder, including the empty-inbox fragment.
     */
    private final void onShowCategorizedNotifications() {
        String category;
        // The comparison ignores case, so a title such as "promos and subscriptions" becomes the
        // category string "Promos and Subscription". Any other title passes through exactly as
        // shown.
        if (StringsKt.equals("Promos and Subscriptions", ((TextView) findViewById(R.id.tv_title)).getText().toString(), true)) {
            category = "Promos and Subscription";
        } else {
            category = ((TextView) findViewById(R.id.tv_title)).getText().toString();
        }
        CategorizedNotificationInboxFragment fragment = CategorizedNotificationInboxFragment.Factory.
                create(category, isSortedOldToNew, getKeyword());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_holder, fragment, TAG_CATEGORIZED_NOTIFICATIONS);
        // commitNow applies the replace synchronously, so a findFragmentByTag right afterwards
        // already sees the new fragment.
        fragmentTransaction.commitNow();
    }

    /**
     * Delegates to the tagged fragment when it exists. Otherwise it rebuilds one, and that path
     * reads the keyword and category from the views rather than from these parameters. Every
     * caller here passes those same view values.
     */
    private final void searchViaKeyword(String keyword, String category) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_CATEGORIZED_NOTIFICATIONS);
        if (fragment instanceof CategorizedNotificationInboxFragment) {
            // The search is scoped to the user id held in login prefs.
            String currentUserId = LoginStatePrefs.getCurrentUserId();
            ((CategorizedNotificationInboxFragment) fragment).searchViaKeyword(keyword, category, currentUserId, isSortedOldToNew);
        } else {
            onShowCategorizedNotifications();
        }
    }

    /**
     * Gives an empty string, not null, when nothing has been typed.
     */
    public final String getKeyword() {
        return ((EditText) findViewById(R.id.et_keyword)).getText().toString();
    }

    /**
     * Gives the label shown in tv_sort: oldToNew for true and newToOld for false.
     */
    public final String mapToOldToNew(boolean isOldToNew) {
        return isOldToNew ? getString(R.string.oldToNew) : getString(R.string.newToOld);
    }

    /**
     * Starts the categories screen explicitly instead of relying on the back stack, then finishes
     * this one. The exit animation slides to the right.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NotificationInboxCategoriesActivity.class));
        overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ph.com.talribex.globeathome.R.layout.activity_categorized_notification_inbox);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        Bundle extras;
        // The title is set to null when the intent has no extras or no "extraCategory" value.
        titleView.setText((intent == null || (extras = intent.getExtras()) == null) ? null : extras.getString("extraCategory"));
        EditText keywordField = (EditText) findViewById(R.id.et_keyword);
        Intent keywordIntent = getIntent();
        Bundle keywordExtras;
        String keyword = (keywordIntent == null || (keywordExtras = keywordIntent.getExtras()) == null) ? null : keywordExtras.getString("KEYWORD");
        // A missing keyword extra becomes an empty field, which leads to the plain listing below.
        keywordField.setText(keyword == null ? "" : keyword);
        Intent sortIntent = getIntent();
        Bundle sortExtras;
        // Stays false unless the extras exist and hold true under this key.
        isSortedOldToNew = sortIntent != null && (sortExtras = sortIntent.getExtras()) != null && sortExtras.getBoolean("IS_SORTED_OLD_TO_NEW");
        TextView sortView = (TextView) findViewById(R.id.tv_sort);
        // The label must be set before the first load so that it matches the flag passed to the
        // fragment.
        sortView.setText(mapToOldToNew(isSortedOldToNew));
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CategorizedNotificationInboxActivity.this.onBackPressed();
            }
        });
        EditText initialKeywordField = (EditText) findViewById(R.id.et_keyword);
        CharSequence text = initialKeywordField.getText().toString();
        // An empty keyword loads the plain category list, while a carried-over keyword runs a
        // search. On a fresh start no tagged fragment exists yet, so the search path falls back to
        // onShowCategorizedNotifications.
        if (text == null || text.length() == 0) {
            onShowCategorizedNotifications();
        } else {
            EditText searchField = (EditText) findViewById(R.id.et_keyword);
            String initialKeyword = searchField.getText().toString();
            TextView searchTitleView = (TextView) findViewById(R.id.tv_title);
            searchViaKeyword(initialKeyword, searchTitleView.getText().toString());
        }
        ((EditText) findViewById(R.id.et_keyword)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a search; returning false leaves any
                // other action to default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                CategorizedNotificationInboxActivity categorizedNotificationInboxActivity = CategorizedNotificationInboxActivity.this;
                categorizedNotificationInboxActivity.searchViaKeyword(categorizedNotificationInboxActivity.getKeyword(), ((TextView) CategorizedNotificationInboxActivity.this.findViewById(R.id.tv_title)).getText().toString());
                return true;
            }
        });
        ((LinearLayout) findViewById(R.id.ll_sort)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This literal equals TAG_CATEGORIZED_NOTIFICATIONS.
                Fragment fragment = CategorizedNotificationInboxActivity.this.getSupportFragmentManager().findFragmentByTag("TAG_CATEGORIZED_NOTIFICATIONS");
                // The flag flips even when no categorized fragment is showing; the new value then
                // applies to the next fragment creation or search.
                CategorizedNotificationInboxActivity.this.isSortedOldToNew = !CategorizedNotificationInboxActivity.this.isSortedOldToNew;
                TextView sortView = (TextView) CategorizedNotificationInboxActivity.this.findViewById(R.id.tv_sort);
                sortView.setText(CategorizedNotificationInboxActivity.this.mapToOldToNew(CategorizedNotificationInboxActivity.this.isSortedOldToNew));
                if (fragment instanceof CategorizedNotificationInboxFragment) {
                    ((CategorizedNotificationInboxFragment) fragment).sortNotifications();
                }
            }
        });
    }

    /**
     * Called by the fragment when there is nothing to list. It hides the search and sort bar and
     * replaces the list with the empty fragment, so a later searchViaKeyword finds no categorized
     * fragment and rebuilds one.
     */
    @Override
    public void onShowEmptyMessagePage() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_search_sort);
        linearLayout.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_holder, new YourInBoxIsEmptyFragment(), TAG_EMPTY_NOTIFICATIONS);
        fragmentTransaction.commitNow();
    }

    /**
     * The category goes under both "notification_type" and "tag". The keyword and sort flag are
     * added under the same keys onCreate reads back.
     */
    public final void showNotificationDetails(String category, String bbMessageId) {
        Intent intent = new Intent(this, NotificationsInboxDetailsActivity.class);
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        intent.putExtra("notification_type", category);
        intent.putExtra("tag", category);
        intent.putExtra("customer_identifier", currentUserId);
        intent.putExtra("bbMessageId", bbMessageId);
        intent.putExtra(KEYWORD, getKeyword());
        intent.putExtra(IS_SORTED_OLD_TO_NEW, isSortedOldToNew);
        startActivity(intent);
    }

    public static final class Constants {
        private Constants() {
        }
    }
}

/*
 * Shows every enrolled account as a row in a list and returns the account the user taps to the
 * calling activity. onCreate reads the accounts from AccountDao and builds a UserDetailsViewModel
 * for each one, using AccountDetailsHelper for the display name and the formatted number. It then
 * hands the list to a UserDetailsAdapter that is also given the caller's previous account number.
 * The adapter calls back into onItemClick, which returns RESULT_OK with the account number. The
 * back button and the exit button both return RESULT_CODE_EXIT with no data.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;

public final class UserDetailsListActivity extends AppCompatActivity implements UserDetailsAdapter.OnItemClickListener {
    public static final Constants Constants = new Constants(null);
    public static final String EXTRA_ACCOUNT_NUMBER = "EXTRA_ACCOUNT_NUMBER";
    public static final String EXTRA_PREV_ACCOUNT_NUMBER = "EXTRA_PREV_ACCOUNT_NUMBER";
    public static final int REQUEST_CODE = 11000;
    /**
     * Result code for leaving without a choice. It is kept apart from RESULT_OK so the caller can
     * tell an exit from a selection.
     */
    public static final int RESULT_CODE_EXIT = 11001;
    private UserDetailsAdapter adapter;

    @Override
    public void onBackPressed() {
        // The result is set before finish so that it is the one delivered to the caller.
        setResult(RESULT_CODE_EXIT);
        finish();
        // Called right after finish so that these animations replace the default exit transition.
        overridePendingTransition(R.anim.no_anim, R.anim.abc_popup_exit);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_details_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.rv_items);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration listDividerDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_divider);
        listDividerDecoration.setDrawable(drawable);
        ((RecyclerView) findViewById(R.id.rv_items)).addItemDecoration(listDividerDecoration);
        // Comes back null when the caller sent no previous account. The adapter gets it as it is.
        String prevAccountNumber = getIntent().getStringExtra(EXTRA_PREV_ACCOUNT_NUMBER);
        this.adapter = new UserDetailsAdapter(this, this, prevAccountNumber);
        ((RecyclerView) findViewById(R.id.rv_items)).setAdapter(this.adapter);
        ((ImageView) findViewById(R.id.btn_exit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserDetailsListActivity.this.onBackPressed();
            }
        });
        // Each pass turns one enrolled account into a row. A null photo path becomes "", so no
        // view model is built with a null path.
        final ArrayList usersList = new ArrayList();
        AccountDao accountDao = AccountDao.createInstance();
        Account[] allEnrolledAccounts = accountDao.getAllEnrolledAccounts();
        for (Account account : allEnrolledAccounts) {
            AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper.createInstance(this, account.getAccountNum());
            String displayName = accountDetailsHelper.getDisplayName();
            String displayFormattedAccountNumber = accountDetailsHelper.getDisplayFormattedAccountNumber();
            String photoPath = account.getPhotoPath();
            if (photoPath == null) {
                photoPath = "";
            }
            usersList.add(new UserDetailsViewModel(displayName, displayFormattedAccountNumber, photoPath));
            this.adapter.updateUsersList(usersList);
        }
        ((RecyclerView) findViewById(R.id.rv_items)).post(new Runnable() {
            @Override
            public final void run() {
                UserDetailsListActivity.this.adapter.updateUsersList(usersList);
            }
        });
    }

    @Override
    public void onItemClick(String accountNumber) {
        // The extra carries the account number exactly as the adapter reported it. The caller
        // reads it under EXTRA_ACCOUNT_NUMBER when the result is RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ACCOUNT_NUMBER, accountNumber);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.abc_popup_exit);
    }

    /**
     * Holder with no members. Its public constructor ignores the marker and forwards to the
     * private one.
     */
    public static final class Constants {
        private Constants() {
        }

        public Constants(DefaultConstructorMarker marker) {
            this();
        }
    }
}

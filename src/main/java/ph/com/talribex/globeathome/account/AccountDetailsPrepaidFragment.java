/*
 * Shows the prepaid account's number. onCreateView inflates the layout, binds the number label and
 * fills it with LoginStatePrefs.getCurrentUserId() formatted by
 * TextUtils.getFormattedMobileNumber.
 */
package ph.com.talribex.globeathome.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;

public class AccountDetailsPrepaidFragment extends Fragment {

    @BindView(R.id.prepaid_number)
    public TextView tvPrepaidNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_details_prepaid2, container, false);
        ButterKnife.bind(this, view);

        // The value is read once per view creation, so a later change shows only after the view is
        // rebuilt.
        tvPrepaidNumber.setText(TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()));
        return view;
    }

}

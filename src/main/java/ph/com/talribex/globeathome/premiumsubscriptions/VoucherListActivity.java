package ph.com.talribex.globeathome.premiumsubscriptions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;

/**
 * Hosts the voucher list. Callers open it with a plain intent; the list loads itself in
 * VoucherListFragment.
 */
public class VoucherListActivity extends AppCompatActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bballinone_started);

    // Only the first creation adds the page; after a configuration change the fragment manager
    // restores it.
    if (savedInstanceState == null) {
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.fl_container, VoucherListFragment.newInstance());
      fragmentTransaction.commit();
    }
  }
}

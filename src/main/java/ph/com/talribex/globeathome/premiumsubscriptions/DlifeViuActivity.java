package ph.com.talribex.globeathome.premiumsubscriptions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.ContentPartner;

/**
 * Hosts the subscription pages opened from the DLife and Viu cards. The optional
 * "content_partner" extra (the partner as JSON) fills the duration and expiry shown on page 2.
 */
public class DlifeViuActivity extends AppCompatActivity {

  public static final String EXTRA_CONTENT_PARTNER = "content_partner";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bballinone_started);

    if (savedInstanceState == null) {
      String partnerJson = getIntent().getStringExtra(EXTRA_CONTENT_PARTNER);
      ViuFragment fragment = partnerJson == null
          ? ViuFragment.createInstance()
          : ViuFragment.createInstance(new Gson().fromJson(partnerJson, ContentPartner.class));

      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.fl_container, fragment);
      fragmentTransaction.commit();
    }
  }
}

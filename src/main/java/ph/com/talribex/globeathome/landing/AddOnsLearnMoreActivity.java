/*
 * Shows the activity_addons_learnmore layout and runs ButterKnife binding on it, with no further
 * logic of its own.
 */
package ph.com.talribex.globeathome.landing;

import android.os.Bundle;

import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;

public class AddOnsLearnMoreActivity extends AppCompatActivity{

    @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addons_learnmore);
       ButterKnife.bind(this);
    }

}

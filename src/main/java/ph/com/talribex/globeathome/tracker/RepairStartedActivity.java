/*
 * Displays the repair-started layout and binds it with ButterKnife; the class itself declares no
 * bound fields or click handlers.
 */
package ph.com.talribex.globeathome.tracker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class RepairStartedActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_started);
        ButterKnife.bind(this);
    }
}

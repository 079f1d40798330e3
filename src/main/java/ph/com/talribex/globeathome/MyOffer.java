/*
 * Displays the activity_my_offer layout as a screen and adds no behavior of its own.
 */
package ph.com.talribex.globeathome;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class MyOffer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offer);
    }
}

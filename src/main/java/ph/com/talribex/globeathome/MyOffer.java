package ph.com.talribex.globeathome;

import android.os.Bundle;

import f.b.k.d_2;

/**
 * Activity that only shows the activity_my_offer layout.
 */
public final class MyOffer extends d_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offer);
    }
}

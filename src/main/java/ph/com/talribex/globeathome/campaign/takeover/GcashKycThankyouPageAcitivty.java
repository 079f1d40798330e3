/*
 * Thank-you screen whose only button, bound by ButterKnife, opens LandingActivity.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.LandingActivity;

public class GcashKycThankyouPageAcitivty extends AppCompatActivity {

    @BindView(R.id.btn_positive)
    public Button btnPositive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcash_kyc_thankyou_page);
        // Binding must follow setContentView because the button is looked up in the inflated
        // layout. It must also come before the listener setup, which would otherwise hit a null
        // field.
        ButterKnife.bind(this);
        btnPositive.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent;
                // The thank-you screen is not finished, so it stays in the back stack.
                intent = new Intent(GcashKycThankyouPageAcitivty.this,LandingActivity.class);
                startActivity(intent);
            }
        });
    }
}

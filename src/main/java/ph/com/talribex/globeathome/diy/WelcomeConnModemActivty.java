/*
 * Screen offering three routes, each opened as a new activity while this one stays on the back
 * stack: go to the landing screen, start the onboarding tour, or read the modem setup
 * instructions.
 */
package ph.com.talribex.globeathome.diy;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.verify.hack.InstructionsPageActivity;

public class WelcomeConnModemActivty extends AppCompatActivity {

    @OnClick(R.id.tv_later)
    public void onClickDoThisLater() {
        startActivity(new Intent(this, LandingActivity.class));
    }

    @OnClick(R.id.btn_already_connected)
    public void onClickAlreadyConnected() {
        startActivity(new Intent(this, OnBoardingActivity.class));
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    @OnClick(R.id.btn_teach_me)
    public void onClickShowMe() {
        // Unlike WelcomeActivity, this sends only the Huawei modem choice and no extra_diy flag.
        Intent i = new Intent(this, InstructionsPageActivity.class);
        i.putExtra("extra_selected_modem", "Huawei");
        startActivity(i);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_conn_modem);
        // Binds only the three click handlers; the layout has no view fields to fill.
        ButterKnife.bind(this);
    }
}

/*
 * Shows a single notice page inside flcontent, built from a FUPedScreenTemplate with an image, a
 * title, a message and two buttons. The first button opens GetMoreDataActivity and keeps this
 * activity open. The second restarts LandingActivity in a cleared task and finishes this one.
 * onCreate colours the status bar on Lollipop and later, then builds the page and shows it.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.linearscreen.LinearBuildableScreen;
import ph.com.talribex.globeathome.custom.view.linearscreen.ScreenBuilder;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.FUPedScreenTemplate;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;

public class FupedActivity extends AppCompatActivity {

    /**
     * Passes the strings, the drawable and both click handlers to the template, and returns the
     * ScreenBuilder from make(). onCreate hands that builder to a LinearBuildableScreen.
     */
    private ScreenBuilder getPage1() {
        ScreenBuilder fupedScreenCreator = new FUPedScreenTemplate(this, getString(R.string.troubleshoot_fuped_title),
                R.drawable.img_fup, getString(R.string.troubleshoot_fuped_message), getString(R.string.get_more_data), getString(R.string.close),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGetMoreDetailsScreen();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLandingScreen();
            }
        }).make();

        return fupedScreenCreator;
    }


    /**
     * The page is never added to the back stack, so pressing back leaves the activity rather than
     * removing the page.
     */
    private void showFUPedScreen(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flcontent, fragment);
        ft.commit();
    }

    private void showGetMoreDetailsScreen() {
        Intent i = new Intent(FupedActivity.this, GetMoreDataActivity.class);
        startActivity(i);
    }


    private void showLandingScreen() {
        Intent i = new Intent(FupedActivity.this, LandingActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so the landing
        // screen becomes its only entry, and finish() then ends this one.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_basic_troubleshoot);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag must be cleared and the bar-background flag set, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.main_solid));
        }


        LinearBuildableScreen lbs = new LinearBuildableScreen();
        lbs.build(getPage1());
        showFUPedScreen(lbs);

    }
}

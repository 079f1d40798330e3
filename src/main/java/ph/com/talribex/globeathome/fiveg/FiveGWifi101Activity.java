/*
 * Shows a full-screen image with a close button that performs the back action. The image view is
 * stretched with FIT_XY, then Glide loads a drawable into it.
 */
package ph.com.talribex.globeathome.fiveg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

public final class FiveGWifi101Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi101_5g);

        ((ImageView) findViewById(R.id.btnClose)).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View it) {
                        onBackPressed();
                    }
                });

        ImageView ivWifi101 = (ImageView) findViewById(R.id.ivWifi101);
        // Throws if the layout lacks ivWifi101, failing before the scale type is set.
        Intrinsics.checkExpressionValueIsNotNull(ivWifi101, "ivWifi101");
        ivWifi101.setScaleType(ImageView.ScaleType.FIT_XY);
        // Glide loads asynchronously and is tied to this activity's lifecycle; the image fills the
        // view bounds without keeping its aspect ratio because of FIT_XY.
        Glide.with(this).load(R.drawable.wifi_101_highres).into((ImageView) findViewById(R.id.ivWifi101));

    }
}

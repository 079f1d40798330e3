/*
 * Shows a one-time full-screen image for a feature and records that it was seen. Callers use
 * Util.showFeatureWalkthrough, which checks FeatureWalkthroughPrefs and starts this activity only
 * when that key's flag is unset. onCreate reads the key from the intent extra, shows its image
 * from the same preferences and marks the key shown. A tap on the image finishes the activity.
 */
package ph.com.talribex.globeathome.walkthrough;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;

public class FeatureWalkthroughActivity extends AppCompatActivity {
    /**
     * Intent extra name that carries the feature key from Util to onCreate.
     */
    public static final String EXTRA_FEATURE_WALKTHROUGH_KEY = "EXTRA_FEATURE_WALKTHROUGH_KEY";

    @BindView(R.id.iv_feature_walkthrough)
    public ImageView ivFeatureWalkthrough;

    /**
     * The binding class attaches this handler to the iv_feature_walkthrough image, so tapping
     * anywhere on the image closes the walkthrough.
     */
    @OnClick
    public void onClickFeatureImage() {
        finish();
    }

    public static final class Util {

        private Util() {
        }

        public static void showFeatureWalkthrough(Context context, String featureKey) {
            FeatureWalkthroughPrefs prefs = new FeatureWalkthroughPrefs(context);

            // Returning early limits each feature's walkthrough to one showing, until
            // FeatureWalkthroughPrefs.clear resets the flags.
            if (prefs.isFeatureWalkthroughShown(featureKey)) {
                return;
            }

            Intent intent = new Intent(context, FeatureWalkthroughActivity.class);
            intent.putExtra(EXTRA_FEATURE_WALKTHROUGH_KEY, featureKey);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_walkthrough);
        ButterKnife.bind(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        FeatureWalkthroughPrefs prefs = new FeatureWalkthroughPrefs(this);
        String key = getIntent().getStringExtra(EXTRA_FEATURE_WALKTHROUGH_KEY);
        // A key with no stored image gets resource id 0 from getImageResource.
        ivFeatureWalkthrough.setImageResource(prefs.getImageResource(key));
        // Marked after the image is set, so the next showFeatureWalkthrough call for this key
        // returns early.
        prefs.setFeatureWalkthroughShown(key);
    }
}

/*
 * Holds the shake screen's animation view and three text views, each looked up once from the
 * inflated root so that ShakeComponentImpl can update them directly.
 */
package ph.com.talribex.globeathome.dior.shake;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponent;

public class ShakeComponent extends AbstractDIComponent<IShake.Event> {

    public LottieAnimationView lottieAnimationView;
    public TextView tvTitle, tvDesc1, tvDesc2;

    public ShakeComponent(View rootView) {
        super(rootView);

        // The layout passed in must contain these ids; any missing id leaves its field null.
        lottieAnimationView = (LottieAnimationView) rootView.findViewById(R.id.lottieView);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvDesc1 = rootView.findViewById(R.id.tv_desc1);
        tvDesc2 = rootView.findViewById(R.id.tv_desc2);
    }

}

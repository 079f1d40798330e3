package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ph.com.talribex.globeathome.R;

/**
 * Icon component of a linear screen: one image inside this container. Every constructor inflates
 * the layout, so the image view exists before any setter runs.
 */
public class CustomIconView extends LinearLayout {

    private ImageView ivIcon;

    public CustomIconView(Context context) {
        super(context);
        init();
    }

    public CustomIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_icon, this, true);
        ivIcon = findViewById(R.id.iv_custom_icon);
    }

    public void setImageResource(int drawableResId) {
        ivIcon.setImageResource(drawableResId);
    }

    /**
     * Takes a colour resource and paints this container with it.
     */
    public void setBackground(int bgColorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), bgColorRes));
    }

    public void setChildLayoutParams(LinearLayout.LayoutParams params) {
        ivIcon.setLayoutParams(params);
    }

    /**
     * Places the image inside this container, e.g. Gravity.CENTER.
     */
    public void setImageViewGravity(int gravity) {
        setGravity(gravity);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
        params.gravity = gravity;
        ivIcon.setLayoutParams(params);
    }

    /**
     * Sizes the image in pixels as given (MATCH_PARENT and WRAP_CONTENT work too).
     */
    public void setImageViewWidthAndHeight(int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        ivIcon.setLayoutParams(params);
    }
}

/*
 * A LinearLayout card that records its own x and y after its first layout pass, so it can later be
 * moved and then put back. Each constructor calls init when not in edit mode. init registers a
 * one-shot layout listener that captures the position. resetPosition either animates translationY
 * back to zero or reapplies the saved coordinates directly. A click listener can be stored in a
 * public field for callers to read.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import ph.com.talribex.globeathome.landing.util.CardClickListener;

public class DashboardCardView extends LinearLayout {

    private static final int ANIM_DURATION = 2000;
    /**
     * Captured on the first global layout, so both stay 0 until the view has been laid out once.
     */
    private float origXposition;
    private float origYposition;

    public DashboardCardView(Context context) {
        super(context);
        if (!isInEditMode())
            init(context);
    }

    public DashboardCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init(context);
    }

    public DashboardCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DashboardCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode())
            init(context);
    }

    public void animateDown() {
        animate().y(ANIM_DURATION).setDuration(200);
    }

    public float getOrigYposition() {
        return origYposition;
    }

    public void init(Context mContext) {

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before reading the position, so the capture runs
                // only once and later layout passes or moves do not overwrite the saved origin.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int[] screenLocation = new int[2];
                getLocationOnScreen(screenLocation);

                origXposition = getX();
                origYposition = getY();
            }
        });
    }

    /**
     * With animated true, only translationY is animated back to 0 over 200 ms, which undoes
     * offsets applied through translation. With false, the saved absolute x and y are applied at
     * once and a layout is requested.
     */
    public void resetPosition(boolean animated) {
        if (animated) {
            animate().translationY(0).setDuration(200);
        } else {
            setX(origXposition);
            setY(origYposition);
            requestLayout();
        }
    }

    public CardClickListener mCardClickListener;

    public void setCardClickListener(CardClickListener cardClickListener) {
        mCardClickListener = cardClickListener;
    }
}

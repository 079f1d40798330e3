/*
 * Drags a DashboardCardView up and down with the finger, moves a list of companion cards along
 * with it, and settles all the cards when the finger lifts. On each ACTION_MOVE the touched card
 * shifts by the change in raw Y since the last recorded event. previousFingerPosition carries that
 * last position from one event to the next. Whether the companions move with the finger or against
 * it depends on the drag direction and on whether the card's |Y| is larger or smaller than its
 * original |Y|. On ACTION_UP, either the card animates to Y 0 while the companions slide to
 * DOWN_Y, or every card resets. animateUp reports the card's tag to the AnimationListener.
 */
package ph.com.talribex.globeathome.custom.view.listener;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import ph.com.talribex.globeathome.custom.view.DashboardCardView;

public class NavigationCardTouchListener implements View.OnTouchListener {

    public static final int DEFAULT_DURATION = 200;
    /**
     * Used by resetCardsPosition: cards reset only if the touched card sits no more than 100 px
     * above its original Y. With an original Y of 500, a Y of 450 gives -50, which is at least
     * -100, so the cards reset. A Y of 350 gives -150, so they do not.
     */
    private final int THRESHOLD = -100;
    /**
     * The Y that animateDown sends companion cards to.
     */
    private final int DOWN_Y = 2000;
    private float previousFingerPosition = 0;
    /**
     * The Y that animateUp sends the touched card to, which is the top.
     */
    private int DEFAULT_TARGET_POSITION = (int) 0;
    private boolean isScrollingUp = false;
    private List<DashboardCardView> cardViews;
    private AnimationListener animationListener;

    public NavigationCardTouchListener(Context context, List<DashboardCardView> cardViews, AnimationListener animationListener){
        this.cardViews = cardViews;
        this.animationListener = animationListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw Y is in screen coordinates, so moving the card under the finger does not distort the
        // measured finger motion.
        float currentFingerPosition = motionEvent.getRawY();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                isScrollingUp = (previousFingerPosition > currentFingerPosition);

                // Once the card is at or above Y 0, moves are refused and previousFingerPosition
                // is not updated. The next accepted move then measures its delta from the last
                // recorded position.
                if (view.getY() <= 0){
                    return false;
                }

                // The delta is current minus previous. With previous 800 and current 770, the card
                // moves up by 30.
                view.setY(view.getY() + (currentFingerPosition - previousFingerPosition));
                view.requestLayout();

                if (isScrollingUp){
                    // Dragging up: if the card's |Y| is beyond its original, the companions follow
                    // the finger; if it is short of its original, they move the opposite way. When
                    // the two are equal, the companions do not move.
                    if(Math.abs(view.getY()) > Math.abs(((DashboardCardView)view).getOrigYposition())){
                        if (cardViews != null) {
                            for (DashboardCardView drc : cardViews) {
                                drc.setY(drc.getY() + (currentFingerPosition - previousFingerPosition));
                                drc.requestLayout();
                            }
                        }
                    } else if (Math.abs(view.getY()) < Math.abs(((DashboardCardView)view).getOrigYposition())){
                        if (cardViews != null) {
                            for (DashboardCardView drc : cardViews) {
                                drc.setY(drc.getY() - (currentFingerPosition - previousFingerPosition));
                                drc.requestLayout();
                            }
                        }
                    }
                } else {
                    // Dragging down while |Y| is short of the original: the companions move
                    // against the finger, then resetCardsPosition may snap all the cards back if
                    // the card is within THRESHOLD.
                    if(Math.abs(view.getY()) < Math.abs(((DashboardCardView)view).getOrigYposition())){
                        if (cardViews != null) {
                            for (DashboardCardView drc : cardViews) {
                                drc.setY(drc.getY() - (currentFingerPosition - previousFingerPosition));
                                drc.requestLayout();
                            }
                            resetCardsPosition(view, cardViews);
                        }
                    } else if (Math.abs(view.getY()) > Math.abs(((DashboardCardView)view).getOrigYposition())){
                        if (cardViews != null) {
                            Log.d("scrolling down: ", "remaining view in same direction");
                            for (DashboardCardView drc : cardViews) {
                                drc.setY(drc.getY() + (currentFingerPosition - previousFingerPosition));
                                drc.requestLayout();
                            }
                        }
                    }else {
                        // Here |Y| equals the original |Y|, so only the threshold reset is
                        // applied.
                        resetCardsPosition(view, cardViews);
                    }
                }


                break;

            case MotionEvent.ACTION_UP:
                // If the drag was upward and |Y| is strictly below the original, the card animates
                // up and the companions animate down. If the drag was upward with |Y| exactly
                // equal, this block does nothing. In any other case, every card gets
                // resetPosition(true).
                if (!(Math.abs(view.getY()) > Math.abs(((DashboardCardView)view).getOrigYposition())) && isScrollingUp){
                    if (Math.abs(view.getY()) < Math.abs(((DashboardCardView)view).getOrigYposition()) && isScrollingUp) {
                        animateUp((DashboardCardView) view);
                        if (cardViews != null) {
                            for (DashboardCardView drc : cardViews) {
                                animateDown(drc);
                            }
                        }
                    }
                } else {
                    ((DashboardCardView) view).resetPosition(true);
                    if (cardViews != null) {
                        for (DashboardCardView drc : cardViews) {
                            drc.resetPosition(true);
                        }
                    }
                }

                // && binds tighter than ||, so this reads as (Y >= 0 and upward and not beyond the
                // original) or (|Y| equals the original). A card left exactly at its original Y
                // therefore animates up whatever the drag direction.
                if ((view.getY() >= 0) && isScrollingUp && !(Math.abs(view.getY()) > Math.abs(((DashboardCardView) view).getOrigYposition())) || Math.abs(view.getY()) == Math.abs(((DashboardCardView) view).getOrigYposition())) {
                    animateUp((DashboardCardView) view);
                    if (cardViews != null) {
                        for (DashboardCardView drc : cardViews) {
                            animateDown(drc);
                        }
                    }
                }

                // Returns before previousFingerPosition is updated. The next gesture's ACTION_DOWN
                // records a fresh position before any move.
                return false;
            default:
                // Other actions return true without recording the finger position.
                return true;
        }

        previousFingerPosition = currentFingerPosition;

        return true;
    }

    /**
     * Does nothing when the list is null or the card is more than THRESHOLD above its original Y.
     * Otherwise it calls resetPosition(false) on the touched card and on each companion.
     */
    private void resetCardsPosition(View view, List<DashboardCardView> revertCardviews){
        if (revertCardviews != null){
            if ((view.getY() - ((DashboardCardView) view).getOrigYposition() >= THRESHOLD)){
                ((DashboardCardView) view).resetPosition(false);
                for (DashboardCardView drc : revertCardviews) {
                    drc.resetPosition(false);
                }
            }
        }
    }

    /**
     * Sets no listener, so a listener that animateUp attached to this view stays until its own
     * onAnimationEnd clears it.
     */
    public void animateDown(DashboardCardView view){
        view.animate()
                .y(DOWN_Y)
                .setDuration(DEFAULT_DURATION);
    }

    /**
     * The tag is reported in onAnimationStart, so the callback runs as the card begins moving up.
     * onAnimationEnd detaches the listener so that later animations on this view do not report
     * again.
     */
    public void animateUp(DashboardCardView view){
        view.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationListener.onAnimationEnds(view.getTag());
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        }).y(DEFAULT_TARGET_POSITION)
                .setDuration(DEFAULT_DURATION);
    }

    /**
     * Receives the tag of the card that animateUp moves.
     */
    public interface AnimationListener {
        void onAnimationEnds(Object tag);
    }

}

/*
 * Logs each click reported by an OnClickListenerManager that it builds for an activity's layout
 * root or a fragment's view group, acting as that manager's callback. track installs the wrappers
 * on its first call only, and the isTracking flag decides whether reported clicks are logged.
 */
package ph.com.talribex.globeathome.base.userinteractionawareactivity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class UserClickTracker implements OnClickListenerManager.OnClickListener {

    private final OnClickListenerManager onClickManager;
    private boolean isTracking;
    private boolean isWrapped;

    private UserClickTracker(ViewGroup viewGroup, Activity activity) {
        onClickManager = new OnClickListenerManager(viewGroup,activity, this);
    }

    private UserClickTracker(ViewGroup viewGroup, Fragment fragment) {
        onClickManager = new OnClickListenerManager(viewGroup, fragment, this);
    }

    /**
     * Call after setContentView: the manager is built on the first child of android.R.id.content,
     * the inflated layout root.
     */
    public static UserClickTracker createInstanceFromActivity(Activity activity) {
        final View root = activity.findViewById(android.R.id.content);

        final ViewGroup mainContainerInActivity = (ViewGroup) root;
        return new UserClickTracker(((ViewGroup) mainContainerInActivity.getChildAt(0)), activity);
    }

    public static  UserClickTracker createInstanceFromFragment(ViewGroup viewGroup, Fragment fragment) {
        return new UserClickTracker(viewGroup, fragment);
    }
    @Override
    public void onClick(Object clickedObject, Class<?> parentClass) {
        // logs the clicked object's class and the class it was clicked in
        if(!isTracking) {
            return;
        }

        // Logged as "<clicked class> in <parent class>" using simple names.
        Log.d("printf", clickedObject.getClass().getSimpleName() + " in " + parentClass.getSimpleName());

        if(clickedObject instanceof RecyclerView.ViewHolder) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) clickedObject;
        }
    }

    public final void track() {
        if(!isTracking) {
            // Wrappers are installed only once, since wrapping again would chain a second wrapper
            // and log each click twice.
            if(!isWrapped) {
                onClickManager.track();
                isWrapped = true;
            }
            isTracking = true;
        }
    }

    /**
     * Stops logging; the wrappers stay installed and are reused by a later track().
     */
    public final void unTrack() {
        isTracking = false;
    }
}

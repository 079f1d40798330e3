/*
 * Makes clicks on clickable leaf views under a root also get reported to a callback. track walks
 * the tree recursively. For each clickable non-group view it reads the current OnClickListener out
 * of the View internals by reflection and installs a wrapper that runs that listener, then reports
 * the view with a parent class. RecyclerViews are handled later through post: the item view of
 * each holder found by adapter position is wrapped, and the holder is reported instead. The parent
 * class comes from the container's parent, or from the activity or fragment when that parent is a
 * plain layout.
 */
package ph.com.talribex.globeathome.base.userinteractionawareactivity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OnClickListenerManager {

    /**
     * clickedObject is the View for plain views and the RecyclerView.ViewHolder for list items.
     */
    public interface OnClickListener {
        void onClick(Object clickedObject, Class<?> parentClass);
    }

    private View rootView;
    private OnClickListener onClickListener;
    private Context context;
    /**
     * Only one of context and fragment is set, depending on the constructor; getParentClass uses
     * the context when present.
     */
    private Fragment fragment;

    public OnClickListenerManager(ViewGroup rootView, Context context, OnClickListener onClickListener) {
        this.rootView = rootView;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public OnClickListenerManager(ViewGroup rootView, Fragment fragment, OnClickListener onClickListener) {
        this.rootView = rootView;
        this.fragment = fragment;
        this.onClickListener = onClickListener;
    }

    /**
     * The cast needs a ViewGroup; the root passed in is one and recursion only descends into
     * ViewGroup children.
     */
    private void addClickListenerTrackerAndValidations(View view) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, ClassNotFoundException, NoSuchFieldException {
        final ViewGroup container = (ViewGroup) view;
        final Class[] noArgumentSignature = new Class[0];

        if (RecyclerView.class.isAssignableFrom(container.getClass())) {
            // the view holders are looked up once the recycler view has been posted to
            container.post(new Runnable() {
                @Override
                public void run() {
                    addRecyclerViewClickListeners(container, noArgumentSignature);
                }
            });

        } else {
            // If the reflective call fails, childCount stays -1 and the loop is skipped, the same
            // outcome as a container with no children.
            final Method getChildCountMethod = view.getClass().getMethod("getChildCount", noArgumentSignature);
            int childCount = -1;
            try {
                childCount = (int) getChildCountMethod.invoke(view);
            } catch (Exception e) {
                //nothing
            }

            if (childCount > -1) {
                for (int i = 0; i < childCount; i++) {
                    final View innerContainer = container.getChildAt(i);

                    // Groups, RecyclerViews included, are descended into and never wrapped
                    // themselves, so a clickable layout keeps its own listener. For a leaf the
                    // reported name is the container's parent: a Button in a LinearLayout inside a
                    // ConstraintLayout reports ConstraintLayout's name.
                    if (ViewGroup.class.isAssignableFrom(innerContainer.getClass())) {
                        addClickListenerTrackerAndValidations(innerContainer);
                    } else {
                        //innerContainer here is view
                        addViewClickListenerTracker(innerContainer, container.getParent().getClass().getCanonicalName());
                    }
                }
            }
        }
    }

    /**
     * A null adapter or failed reflective call leaves adapterSize at 0, so nothing is wrapped.
     */
    private void addRecyclerViewClickListeners(ViewGroup container, Class[] noArgumentSignature) {
        final RecyclerView recyclerView = (RecyclerView) container;
        int adapterSize = 0;
        try {
            final Method recyclerViewAdapterGetItemCount = recyclerView.getAdapter().getClass().getMethod("getItemCount", noArgumentSignature);
            adapterSize = (int) recyclerViewAdapterGetItemCount.invoke(recyclerView.getAdapter(), null);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | NullPointerException e) {
            // nothing just let it go if things went wrong
        }


        for (int i = 0; i < adapterSize; i++) {
            // Positions with no attached holder give null; the resulting NullPointerException is
            // caught and that position is skipped, so items bound after this pass stay unwrapped.
            final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            try {
                // container is recycler view so getting it's parent will be parent
                addViewHolderClickListenerTracker(viewHolder, container.getParent().getClass().getCanonicalName());
            } catch (IllegalAccessException | NoSuchFieldException | ClassNotFoundException | NullPointerException e) {
                //nothing
            }
        }
    }

    /**
     * Non-clickable views are left alone. Calling this twice on a view would wrap the wrapper and
     * report each click twice, which UserClickTracker avoids by wrapping only once.
     */
    private void addViewClickListenerTracker(View view, String parentCanonicalName) throws NoSuchFieldException, IllegalAccessException, ClassNotFoundException {
        if (view.isClickable()) {
            final View.OnClickListener oldClickListener = getOldClickListener(view);
            view.setOnClickListener(clickedView -> notifyViewClick(oldClickListener, view, parentCanonicalName, clickedView));
        }
    }

    /**
     * Declares NullPointerException because viewHolder is null for positions without a bound
     * holder.
     */
    private void addViewHolderClickListenerTracker(RecyclerView.ViewHolder viewHolder, String parentCanonicalName) throws IllegalAccessException, NoSuchFieldException, ClassNotFoundException, NullPointerException {
        if (viewHolder.itemView.isClickable()) {
            final View.OnClickListener oldClickListener = getOldClickListener(viewHolder.itemView);
            viewHolder.itemView.setOnClickListener(view -> notifyViewHolderClick(oldClickListener, viewHolder, parentCanonicalName, view));
        }
    }

    private void notifyViewClick(View.OnClickListener oldClickListener, View view, String parentCanonicalName, View clickedView) {
        // The original listener, if any, runs before the click is reported.
        if (oldClickListener != null) {
            oldClickListener.onClick(clickedView);
        }
        try {
            onClickListener.onClick(view, getParentClass(parentCanonicalName));
        } catch (ClassNotFoundException e) {
            // nothing not expecting class not found here
        }
    }

    private void notifyViewHolderClick(View.OnClickListener oldClickListener, RecyclerView.ViewHolder viewHolder, String parentCanonicalName, View clickedView) {
        // As in notifyViewClick, the original listener runs first; if it throws, the report is
        // skipped.
        if (oldClickListener != null) {
            oldClickListener.onClick(clickedView);
        }
        try {
            onClickListener.onClick(viewHolder, getParentClass(parentCanonicalName));
        } catch (ClassNotFoundException e) {
            // nothing not expecting class not found here
        }
    }

    private View.OnClickListener getOldClickListener(View view) throws NoSuchFieldException, IllegalAccessException, ClassNotFoundException {
        // the tracking listener wraps the existing one, which is read from the view via reflection

        final Class<?> viewClass = Class.forName("android.view.View");
        final Field mListenerInfoField = viewClass.getDeclaredField("mListenerInfo");
        mListenerInfoField.setAccessible(true);
        final Object mListenerInfo = mListenerInfoField.get(view);

        // The nested class is looked up by its binary name, with $ before ListenerInfo.
        final Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");

        final Field mClickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener");
        // Returns null when the listener slot is empty, and the wrapper then only reports.
        return (View.OnClickListener) mClickListenerField.get(mListenerInfo);
    }

    /**
     * Example: with a Fragment-based manager and a parent named android.widget.FrameLayout, the
     * fragment's class is loaded; a parent named androidx.recyclerview.widget.RecyclerView is
     * loaded as is.
     */
    private Class<?> getParentClass(String parentCanonicalName) throws ClassNotFoundException {
        final Object parentInstance = (context != null) ? context : fragment;

        final String parentClassName = parentInstance.getClass().getCanonicalName();

        // if this parent is a plain layout the click is reported against the activity/fragment instead

        final boolean shouldChangeClassNameToTypeParentClass = (parentCanonicalName.equals(LinearLayout.class.getCanonicalName()))
                || (parentCanonicalName.equals(RelativeLayout.class.getCanonicalName()))
                || (parentCanonicalName.equals(FrameLayout.class.getCanonicalName()))
                || parentCanonicalName.equals(ConstraintLayout.class.getCanonicalName());

        final String classNameToPrint = (shouldChangeClassNameToTypeParentClass) ? parentClassName : parentCanonicalName;
        return Class.forName(classNameToPrint);
    }

    /**
     * Entry point. A reflection failure is logged and ends the walk there, so listeners wrapped
     * before it stay wrapped.
     */
    public void track() {
        try {
            addClickListenerTrackerAndValidations(rootView);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException | NoSuchFieldException e) {
            Log.e("printf", "" + e);
        }
    }
}

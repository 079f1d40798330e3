/*
 * A fragment that assembles its screen from a list of deferred actions taken from a ScreenBuilder.
 * build stores that list. onCreateView then inflates a layout with a scrollable and a fixed
 * container, binds them, and runs each action with this fragment. Each action places views through
 * addScrollableComponent or addFixedComponent, and every placed view is also recorded in the
 * components list.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;

public class LinearBuildableScreen extends Fragment implements Buildable {

    private List<ScreenBuilder.AddBuildableWidget> actions;
    @BindView(R.id.scrollable_container)
    public LinearLayout scrollableContainer;
    @BindView(R.id.fixed_container)
    public LinearLayout fixedContainer;
    private Unbinder unBinder;
    /**
     * Null until build or onCreateView runs. Both replace it with an empty list, so it holds only
     * the views placed since the later of those calls.
     */
    private List<ViewGroup> components;

    public LinearBuildableScreen() {

    }


    @Override
    public Buildable build(ScreenBuilder builder) {
        this.components = new ArrayList<>();
        this.actions = builder.getActions();
        return this;
    }

    @Override
    public void addScrollableComponent(ViewGroup component) {
        addComponent(component, scrollableContainer);
    }


    @Override
    public void addFixedComponent(ViewGroup component) {
        addComponent(component, fixedContainer);
    }

    @Override
    public List<ViewGroup> getComponents() {
        return components;
    }

    private void addComponent(ViewGroup component, ViewGroup container) {
        getComponents().add(component);

        // A view that has a parent cannot be added to another one, so it is detached first. This
        // lets a view instance from an earlier layout be placed again.
        if(component.getParent() != null){
            ViewGroup vg = (ViewGroup) component.getParent();
            vg.removeView(component);
        }

        container.addView(component);
    }

//Inflating the layout xml into fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_linear_screen, container, false);
        unBinder = ButterKnife.bind(this, rootView);

        this.components = new ArrayList<>();
        // The containers are bound just above because the actions add into them. Without a build
        // call, actions stays null and the screen stays empty.
        if (this.actions != null) {
            for (ScreenBuilder.AddBuildableWidget action : this.actions) {
                action.add(this);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public enum ComponentMode {
        FIXED,
        SCROLLABLE;
    }


}

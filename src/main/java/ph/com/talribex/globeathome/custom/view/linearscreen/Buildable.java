package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.view.ViewGroup;

import java.util.List;

/**
 * A container that a ScreenBuilder fills: build takes the builder's recorded actions, and each
 * action adds its component to the fixed or the scrollable part. getComponents lists what was
 * added, in order, so the "has..." actions can reach the last one.
 */
public interface Buildable {

    void addFixedComponent(ViewGroup component);

    void addScrollableComponent(ViewGroup component);

    List<ViewGroup> getComponents();

    Buildable build(ScreenBuilder builder);
}

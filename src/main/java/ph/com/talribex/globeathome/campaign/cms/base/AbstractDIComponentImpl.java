/*
 * Base for view implementations that keep a fixed reference to the component whose bound widgets
 * they drive.
 */
package ph.com.talribex.globeathome.campaign.cms.base;

public abstract class AbstractDIComponentImpl<C> {

    private final C component;

    public AbstractDIComponentImpl(C component) {
        this.component = component;
    }

    public C getComponent() {
        return component;
    }
}

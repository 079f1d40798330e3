/*
 * Holds a view reference handed in at construction; the no-argument constructor leaves it null.
 */
package ph.com.talribex.globeathome.campaign.cms.base;

public class AbstractDIImpl<V> {

    private V view;

    public AbstractDIImpl() {
    }

    public AbstractDIImpl(V view) {
        this.view = view;
    }

    public V getViewMethod() {
        return view;
    }
}

/*
 * Holds an event callback and, when given a view, fills the subclass's ButterKnife-annotated view
 * fields from that view; the no-argument and view-only constructors leave the event null.
 */
package ph.com.talribex.globeathome.campaign.cms.base;

import android.view.View;

import butterknife.ButterKnife;

public class AbstractDIComponent<E> {

    private E event;

    public AbstractDIComponent() {
    }

    public AbstractDIComponent(View view) {
        ButterKnife.bind(this, view);
    }

    public AbstractDIComponent(View view, E event) {
        ButterKnife.bind(this, view);
        this.event = event;
    }

    public E getEvent() {
        return event;
    }
}

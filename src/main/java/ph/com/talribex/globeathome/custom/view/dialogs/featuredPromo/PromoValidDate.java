package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import r.a.a.e_2;

/**
 * Start and end instants that bound when a featured promo may show.
 */
public interface PromoValidDate {
    e_2 getEndDateInstant();
    e_2 getStartDateInstant();
    void setEndDateInstant(final e_2 endDateInstant);
    void setStartDateInstant(final e_2 startDateInstant);
}

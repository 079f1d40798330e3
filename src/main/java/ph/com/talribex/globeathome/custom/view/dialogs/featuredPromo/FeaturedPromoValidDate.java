package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import r.a.a.e_2;

/**
 * A plain mutable holder. Both instants are null until set, which makeDate does right after
 * validating.
 */
public class FeaturedPromoValidDate implements PromoValidDate {
    private e_2 startDateInstant, endDateInstant;

    @Override
    public e_2 getEndDateInstant() {
        return this.endDateInstant;
    }

    @Override
    public e_2 getStartDateInstant() {
        return this.startDateInstant;
    }

    @Override
    public void setEndDateInstant(e_2 endDateInstant) {
        this.endDateInstant = endDateInstant;
    }

    @Override
    public void setStartDateInstant(e_2 startDateInstant) {
        this.startDateInstant = startDateInstant;
    }
}

/*
 * Mutable holder for a promotion's start and end Instants, both null until set.
 * FeaturedPromoValidDateFactory.makeDate sets the start to midnight UTC of the start day and the
 * end to the last second of the end day.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import org.threeten.bp.Instant;

public class FeaturedPromoValidDate implements PromoValidDate {
    private Instant startDateInstant, endDateInstant;

    @Override
    public Instant getEndDateInstant() {
        return this.endDateInstant;
    }

    @Override
    public Instant getStartDateInstant() {
        return this.startDateInstant;
    }

    @Override
    public void setEndDateInstant(Instant endDateInstant) {
        this.endDateInstant = endDateInstant;
    }

    @Override
    public void setStartDateInstant(Instant startDateInstant) {
        this.startDateInstant = startDateInstant;
    }
}

/*
 * Holds a promotion's start and end Instants, with a getter and setter for each.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import org.threeten.bp.Instant;

public interface PromoValidDate {
    Instant getEndDateInstant();
    Instant getStartDateInstant();
    void setEndDateInstant(final Instant endDateInstant);
    void setStartDateInstant(final Instant startDateInstant);
}

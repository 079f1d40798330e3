/*
 * Two-valued tag separating MY_OFFER entries from REGULAR_PROMO entries.
 */
package ph.com.talribex.globeathome.landing.myoffer;

public enum OfferType {
	MY_OFFER,
	REGULAR_PROMO
}

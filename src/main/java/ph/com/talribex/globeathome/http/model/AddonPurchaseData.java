package ph.com.talribex.globeathome.http.model;

/**
 * The "results" object of an add-on purchase. The app reads no key of it.
 */
public class AddonPurchaseData {
}

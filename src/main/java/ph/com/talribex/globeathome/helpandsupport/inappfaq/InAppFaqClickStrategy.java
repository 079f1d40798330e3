package ph.com.talribex.globeathome.helpandsupport.inappfaq;

/**
 * Gives the action of each help item for one account type, in the order the items are listed.
 */
public interface InAppFaqClickStrategy {
    OnInAppFaqClickListener[] getOnInAppClickListener();
}

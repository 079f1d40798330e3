package ph.com.talribex.globeathome.helpandsupport.inappfaq;

/**
 * Gives the expandable answer views of the help items for one account type, in the order the
 * items are listed.
 */
public interface InAppFaqContentStrategy {
    AccordionContentView[] getContents();
}

/*
 * Ranks campaigns by an int value; sorting by ascending value puts LOW (0) before HIGH (2).
 */
package ph.com.talribex.globeathome.helper;

public enum CampaignPriority {

    VERY_HIGH(100),
    HIGH(2),
    MEDIUM(1),
    LOW(0),
    VERY_LOW(-100);

    private final int priority;


    CampaignPriority(int priority) {
       this.priority = priority;
    }

    public int getValue() {
        return priority;
    }
}

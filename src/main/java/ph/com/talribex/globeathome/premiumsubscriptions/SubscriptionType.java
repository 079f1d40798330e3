/*
 * Promo-name string constants for subscriptions; the private constructor stops instances, so
 * callers read the fields directly.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

public class SubscriptionType
{
  public static final String DLIFE_BB_PREPAID_FREE = "DLIFE_BB_PREPAID_FREE";
  public static final String DLIFE_BB_PREPAID_PAID = "DLIFE149_PW";
  public static final String FREE10GB = "FREE10GB";
  public static final String VIU = "VIU_FREEBIE";
  
  private SubscriptionType() {}
}

/*
 * Keyword constants for reward types; VoucherCodeActivity matches the same texts to choose header
 * images.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

public class RewardsType
{
  public static final String AOV = "AOV";
  public static final String LOL = "LOL";
  
  private RewardsType() {}
}

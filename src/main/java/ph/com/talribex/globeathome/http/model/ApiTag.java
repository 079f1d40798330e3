/*
 * Groups two string tag constants; the private constructor means INSTANCE is the only object made
 * from this class.
 */
package ph.com.talribex.globeathome.http.model;

public final class ApiTag {

  public static final ApiTag INSTANCE = new ApiTag();
  public static final String GAMES_RAFFLES = "GAMES_RAFFLES";
  public static final String SPIELS_PROMOTION = "SPIELS_PROMOTION";

  private ApiTag() {

  }

}

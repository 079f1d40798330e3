package ph.com.talribex.globeathome.campaign.cms.model.webresponse;

/**
 * The "results" object of a WebResponse. No caller reads a field of it, so it holds none; Gson
 * skips the object's members when it parses one.
 */
public class WebData {

  @Override
  public String toString() {
    return "WebData{}";
  }
}

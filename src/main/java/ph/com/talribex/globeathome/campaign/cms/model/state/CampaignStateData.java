/*
 * Wraps the list of per-campaign states that CampaignStateSharedPref stores, and adds a helper
 * that decides whether a campaign is running. The helper looks up a campaign code in the list
 * cached by CampaignSharedPref and compares that entry's start and end dates with the current
 * time. CampaignCode maps each enum constant to the code string matched against that cached list.
 */
package ph.com.talribex.globeathome.campaign.cms.model.state;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.campaign.cms.pref.CampaignSharedPref;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignData;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignResponse;

public class CampaignStateData {

  /**
   * Starts as an empty list, so a new instance serialises as an empty array; the setter can still
   * replace it with null.
   */
  private List<CampaignState> campaignStateList = new ArrayList<>();


  public List<CampaignState> getCampaignStateList() {
    return campaignStateList;
  }

  public void setCampaignStateList(List<CampaignState> campaignStateList) {
    this.campaignStateList = campaignStateList;
  }

  @Override
  public String toString() {
    return "CampaignStateResult{" +
        "campaignStateList=" + campaignStateList +
        '}';
  }

  public static class Utils {
    /**
     * Returns false when nothing is cached, the cached list is empty, no entry has the code, or a
     * date fails to parse; it returns true only for an entry whose window includes the current
     * time.
     */
    public static boolean isCampaignActive(Context context, CampaignCode code) {
      boolean isActive = false;
      CampaignResponse data = new CampaignSharedPref(context).get();
      if (data != null && data.getResults() != null && data.getResults().size() != 0) {
        // The pattern quotes Z as a literal, so stored times are read in the device's default time
        // zone rather than as UTC, and the current time is formatted the same way.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        Date todaysDate = new Date();
        try {
          for (CampaignData cam : data.getResults()) {
            if (code.getCode().equals((cam.getCode()))) {
              // Now is formatted and parsed back so it is compared in the same form as the stored
              // dates; both bounds are inclusive, so a campaign whose end equals the current
              // millisecond still counts as active.
              isActive = dateFormatter.parse(cam.getStartDate()).getTime() <= dateFormatter.parse(dateFormatter.format(todaysDate)).getTime()
                  && dateFormatter.parse(cam.getEndDate()).getTime() >= dateFormatter.parse(dateFormatter.format(todaysDate)).getTime();
              // Several entries may share one code; an earlier entry that is out of range leaves
              // isActive false and the loop keeps looking at later ones.
              if (isActive) {
                break;
              }
            }
          }
        } catch (Exception exception) {
          // Any parse failure, including a null date string, ends the search; isActive is always
          // false here, because the loop stops as soon as it becomes true.
          return isActive;
        }
      }

      return isActive;

    }
  }

  public enum CampaignCode {
    HOHOHOME("HOHOHOME_2019"),
    XMAS_DELIGHTER_PREPAID("CHRISTMAS_DELIGHTER_PREPAID"),
    XMAS_DELIGHTER_POSTPAID("CHRISTMAS_DELIGHTER_POSTPAID"),
    XMAS_DELIGHTER_POSTPAID_GREAT_12("CHRISTMAS_DELIGHTER_POSTPAID_GREAT_12"),
    XMAS_DELIGHTER_POSTPAID_LESS_12("CHRISTMAS_DELIGHTER_POSTPAID_LESS_12");


    private String code;

    CampaignCode(String code) {
      this.code = code;
    }

    public String getCode() {
      return code;
    }
  }

}

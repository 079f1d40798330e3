/*
 * Holds parsed usage figures: main plan, total, volume boost, a state string, a list of promo
 * entries and a response time stamp. Named promos are found by scanning that list for a matching
 * id, so getGoSurf, getHomeSurf and getHomeWatch return null when no entry carries their key. The
 * deserializer fills the list through setPromos, and getPromos creates it on first use.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataUsageResult
{
    /**
     * These keys are compared with promo ids using case-sensitive equals, so an id must match
     * exactly.
     */
    private static final String KEY_GOSURF = "gosurf";
    private static final String KEY_HOMESURF = "homesurf";
    private static final String KEY_HOMEWATCH = "gowatch";
    private static final String KEY_STATE = "state";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_VOLUME_BOOST = "volume_boost";
    private static final String KEY_MAIN_PLAN = "main_plan";

    @SerializedName(KEY_MAIN_PLAN)
    private DataUsageData mainPlan;

    @SerializedName(KEY_STATE)
    private String state;

    @SerializedName(KEY_TOTAL)
    private DataUsageData total;

    @SerializedName(KEY_VOLUME_BOOST)
    private DataUsageData volumeBoost;

    /**
     * promos and responseDate carry no SerializedName, so plain Gson would map them by their field
     * names.
     */
    private List<DataUsageData> promos;
    /**
     * Set only through setResponseDate; the deserializer leaves it at 0.
     */
    private long responseDate;

    /**
     * Linear scan in which the first matching id wins. Returns null when promos is null or no id
     * matches.
     */
    private DataUsageData getDataUsageData(String key)
    {
        if(promos != null)
        {
            for (DataUsageData dataUsageData : promos) {
                if (dataUsageData.getId().equals(key))
                    return dataUsageData;
            }
        }
        return null;
    }

    public DataUsageData getGoSurf()
    {
        return getDataUsageData(KEY_GOSURF);
    }

    public DataUsageData getHomeSurf()
    {
        return getDataUsageData(KEY_HOMESURF);
    }

    public DataUsageData getHomeWatch()
    {
        return getDataUsageData(KEY_HOMEWATCH);
    }

    public DataUsageData getMainPlan()
    {
        return mainPlan;
    }

    public List<DataUsageData> getPromos() {
        // The new list is kept in the field, so items a caller adds stay visible on later calls.
        if(promos == null)
            promos = new ArrayList<>();
        return promos;
    }

    public long getResponseDate() {
        return responseDate;
    }

    public String getState()
    {
        return state;
    }

    public DataUsageData getTotal()
    {
        return total;
    }

    public DataUsageData getVolumeBoost()
    {
        return volumeBoost;
    }

    public void setMainPlan(DataUsageData mainPlan)
    {
        this.mainPlan = mainPlan;
    }

    public void setPromos(List<DataUsageData> promos) {
        this.promos = promos;
    }

    public void setResponseDate(long responseDate) {
        this.responseDate = responseDate;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public void setTotal(DataUsageData total)
    {
        this.total = total;
    }

    public void setVolumeBoost(DataUsageData volumeBoost)
    {
        this.volumeBoost = volumeBoost;
    }
}

/*
 * Turns the data-usage JSON reply into a DataUsageResponse whose results are built by hand rather
 * than by Gson's field mapping. deserialize passes the top-level object to getDataUsageResults.
 * That method reads the "total" entry of "results" with a plain Gson, decodes the top-level
 * "promos" string as an array of usage entries, then reads "volume_boost" and "main_plan" from
 * "results". Each stage has its own try block, so a failure is logged and the later stages still
 * run, leaving only the affected fields unset. getString and getBigDecimal turn absent keys into
 * "" and zero.
 */
package ph.com.talribex.globeathome.http.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataUsageResponseDeserializer implements JsonDeserializer<DataUsageResponse>
{
    /**
     * Absent keys read as zero, so quota and data usage are set to a number even when the server
     * leaves them out.
     */
    private BigDecimal getBigDecimal(JsonElement jsonElement)
    {
        if(jsonElement == null)
            return new BigDecimal(0);
        return jsonElement.getAsBigDecimal();
    }

    /**
     * Maps one usage entry key by key into a DataUsageData, using the same key list as the promo
     * loop below.
     */
    private DataUsageData getDataUsageData(JsonElement jsonElement)
    {
        DataUsageData dataUsageData = null;
        try {
            dataUsageData = new DataUsageData();
            JsonObject jsonObject = jsonElement.getAsJsonObject();

            dataUsageData.setId(getString(jsonObject.get("key")));
            dataUsageData.setName(getString(jsonObject.get("name")));
            dataUsageData.setQuota(getBigDecimal(jsonObject.get("quota")));
            dataUsageData.setQuotaUOM(getString(jsonObject.get("quota_uom")));
            dataUsageData.setDataUsage(getBigDecimal(jsonObject.get("data_usage")));
            // "remaining" has no absent-key fallback: a missing key throws here, and the catch
            // keeps only the fields set before this line.
            dataUsageData.setRemaining(jsonObject.get("remaining").getAsDouble());
            dataUsageData.setRemainingUOM(getString(jsonObject.get("remaining_uom")));
            dataUsageData.setNote(getString(jsonObject.get("note")));
            dataUsageData.setExpirtyDate(getString(jsonObject.get("expiry_date")));
            dataUsageData.setTotalRemainingPercentage(getString(jsonObject.get("total_remaining_percentage")));
        }catch (Exception e){
            Log.e("Deserializer", e.getMessage());
        }
        // Never null, since the instance is created before anything can throw; a null or
        // non-object element gives an entry with no fields set.
        return dataUsageData;
    }

    private DataUsageResult getDataUsageResults(JsonObject jsonObject)
    {
        // Created up front, so deserialize always stores a result object even when every stage
        // below fails.
        DataUsageResult dataUsageResult = new DataUsageResult();
        // Stays null when "results" is missing or not an object, which makes the last block skip
        // volume boost and main plan.
        JsonObject responses = null;
        if(jsonObject != null)
        {
            try {
                responses = jsonObject.get("results").getAsJsonObject();
                Gson gson = new Gson();
                // The total goes through Gson's own field mapping of DataUsageData, not through
                // the key-by-key mapping used for promos and the plans.
                dataUsageResult.setTotal(gson.fromJson(responses.get("total").getAsJsonObject(), DataUsageData.class));

            }catch (Exception e){
                Log.e("Deserializer", "Error on parsing");
            }
        }


        // Runs even when "results" failed, because "promos" is read from the top-level object
        // rather than from "results".
        try {
            // "promos" holds a JSON array encoded as a string
            JsonArray promosJsonArray = new JsonParser().parse(jsonObject.get("promos").getAsString()).getAsJsonArray();
            List<DataUsageData> promos = new ArrayList<>();
            // Example: a "promos" string holding one object with "key" "gosurf" yields a
            // one-element list, and DataUsageResult.getGoSurf later finds that entry by its id.
            for (int index = 0; index < promosJsonArray.size(); index++){
                DataUsageData dataUsageData = new DataUsageData();
                // A non-object element makes the cast throw, which ends the loop and drops the
                // whole list, including entries already built.
                JsonObject data = (JsonObject) promosJsonArray.get(index);
                dataUsageData.setId(getString(data.get("key")));
                dataUsageData.setName(getString(data.get("name")));
                dataUsageData.setQuota(getBigDecimal(data.get("quota")));
                dataUsageData.setQuotaUOM(getString(data.get("quota_uom")));
                dataUsageData.setDataUsage(getBigDecimal(data.get("data_usage")));
                dataUsageData.setRemaining(data.get("remaining").getAsDouble());
                dataUsageData.setRemainingUOM(getString(data.get("remaining_uom")));
                dataUsageData.setNote(getString(data.get("note")));
                dataUsageData.setExpirtyDate(getString(data.get("expiry_date")));
                dataUsageData.setTotalRemainingPercentage(getString(data.get("total_remaining_percentage")));
                promos.add(dataUsageData);
            }
            // The list is stored only after every element parses. On failure promos stays unset
            // and getPromos returns an empty list.
            dataUsageResult.setPromos(promos);
        }catch (Exception e){
            Log.e("Deserializer", e.getMessage());
        }

        try
        {
            if(responses != null)
            {
                // Absent keys still give an empty DataUsageData here rather than null, because
                // getDataUsageData always returns its instance.
                dataUsageResult.setVolumeBoost(getDataUsageData(responses.get("volume_boost")));
                dataUsageResult.setMainPlan(getDataUsageData(responses.get("main_plan")));
            }
        }
        catch (Exception e)
        {
            Log.e("Deserializer", e.getMessage());
        }

        return dataUsageResult;
    }

    /**
     * Maps every entry under "results" to a DataUsageData keyed by its JSON name. Returns null
     * when the input is null or Gson cannot parse it.
     */
    private HashMap<String, DataUsageData> getOldResultsStructure(JsonObject jsonObject)
    {
        HashMap<String, DataUsageData> dataUsageDataHashMap = null;
        if(jsonObject != null)
        {
            try {
                JsonObject responses = jsonObject.get("results").getAsJsonObject();
                Type type = new TypeToken<HashMap<String, DataUsageData>>(){}.getType();
                Gson gson = new Gson();
                dataUsageDataHashMap = gson.fromJson(responses, type);
            }catch (Exception e){
                Log.e("Deserializer", "Error on parsing");
            }
        }
        return dataUsageDataHashMap;
    }

    /**
     * Absent keys read as "", so the string fields of a parsed entry are set to a string even when
     * the key is left out.
     */
    private String getString(JsonElement jsonElement)
    {
        if(jsonElement == null)
            return "";
        return jsonElement.getAsString();
    }

    @Override
    public DataUsageResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // A reply whose root is not a JSON object throws here, before any result is built.
        JsonObject jsonObject = json.getAsJsonObject();
        DataUsageResponse dataUsageResponse = new DataUsageResponse();
        dataUsageResponse.setResults(this.getDataUsageResults(jsonObject));
        return dataUsageResponse;
    }
}

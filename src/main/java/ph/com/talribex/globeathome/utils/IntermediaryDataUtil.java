/*
 * Persists one IntermediaryData as a JSON string under a single preferences key. Each read builds
 * a new object from the stored text, so edits reach storage only through saveIntermediaryData. An
 * empty or unparsable value reads back as a new blank object.
 */
package ph.com.talribex.globeathome.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public final class IntermediaryDataUtil {
    private static final String KEY_INTERMEDIARY_DATA = "intermediary_data";

    private IntermediaryDataUtil() {

    }

    public static void clearIntermediaryDatas() {
        // The empty string makes the next getIntermediaryData fail the empty check and return a
        // blank object.
        GlobeAtHomeBasePreferences.write(KEY_INTERMEDIARY_DATA, "");
    }

    public static void clearLastVerifyMedium() {
        IntermediaryData intermediaryData = getIntermediaryData();
        intermediaryData.clearLastVerifyMedium();
        saveIntermediaryData(intermediaryData);
    }

    public static void clearOtp() {
        IntermediaryData intermediaryData = getIntermediaryData();
        // Nothing is written when the stored JSON parsed to null, for example the literal text
        // null.
        if(intermediaryData != null) {
            intermediaryData.setOtpTimestamp(0);
            saveIntermediaryData(intermediaryData);
        }
    }

    public static IntermediaryData getIntermediaryData() {
        Gson gson = new Gson();
        try {
            // A JsonParseException, including Gson's syntax errors and the empty-value case thrown
            // below, is logged and replaced by a new IntermediaryData.
            return gsonParseFromJson(gson,
                    GlobeAtHomeBasePreferences.readString(KEY_INTERMEDIARY_DATA));
        } catch (JsonParseException e) {
            Log.e(IntermediaryDataUtil.class.getSimpleName(), "" + e);
            return new IntermediaryData();
        }
    }

    private static IntermediaryData gsonParseFromJson(Gson gson, String jsonString) {
        if (jsonString == null || jsonString.isEmpty())
            throw new JsonParseException("jsonStirng is null or empty!!!!");
        return gson.fromJson(jsonString, new TypeToken<IntermediaryData>() {
        }.getType());
    }

    public static void saveIntermediaryData(IntermediaryData intermediaryData) {
        Gson gson = new Gson();
        GlobeAtHomeBasePreferences.write(KEY_INTERMEDIARY_DATA,
                gson.toJson(intermediaryData, new TypeToken<IntermediaryData>() {
                }.getType()));
    }

}

package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.DataUsageResult;

/**
 * Caches the data usage per user under "data_usage_<userId>".
 */
public class DataUsageDao extends AbstractDao<DataUsageResult> {

    private static DataUsageDao dataUsageDao;

    public static DataUsageDao createDataUsageDaoInstance() {
        if (dataUsageDao == null) {
            dataUsageDao = new DataUsageDao();
        }
        return dataUsageDao;
    }

    private static final String KEY_DATA_USAGE = "data_usage";

    @Override
    public void clear(String userId) {
        clearData(KEY_DATA_USAGE + "_" + userId);
    }

    public DataUsageResult getDataUsageResult(String userId) {
        final Type type = new TypeToken<DataUsageResult>() {
        }.getType();

        return getPrefDataByKey(KEY_DATA_USAGE + "_" + userId, type);
    }

    public void saveDataUsageResult(String userId, DataUsageResult dataUsageResult) {
        final Type type = new TypeToken<DataUsageResult>() {
        }.getType();

        save(dataUsageResult, type, KEY_DATA_USAGE + "_" + userId);
    }

}

/*
 * Caches the group-list response per account number under the preference key
 * "CompoolData_<acctNum>". Reads and writes go through AbstractDao with a Gson TypeToken, so the
 * nested generic type Response<ComPoolGroupListData> survives the round trip.
 */
package ph.com.talribex.globeathome.compool;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.dao.AbstractDao;
import ph.com.talribex.globeathome.http.model.Response;

public class CompoolDao extends AbstractDao<Response<ComPoolGroupListData>> {


    private static final String KEY_COMPOOL_DATA = "CompoolData";


    /**
     * Created lazily on the first createDataUsageDaoInstance call; later calls return the same
     * object.
     */
    private static CompoolDao instance;

    public static CompoolDao createDataUsageDaoInstance() {
        if (instance == null) instance = new CompoolDao();
        return instance;
    }


    public Response<ComPoolGroupListData> geResult(String acctNum) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose.
        return getPrefDataByKey(KEY_COMPOOL_DATA + "_" + acctNum, new TypeToken<Response<ComPoolGroupListData>>() {
        }.getType());
    }

    public void saveResult(String acctNum, Response<ComPoolGroupListData> result) {
        save(result, new TypeToken<Response<ComPoolGroupListData>>() {
        }.getType(), KEY_COMPOOL_DATA + "_" + acctNum);
    }

    /**
     * Removes only the entry for this account; other accounts' cached lists stay.
     */
    public void clear(String acctNum) {
        clearData(KEY_COMPOOL_DATA + "_" + acctNum);
    }
}

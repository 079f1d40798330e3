package ph.com.talribex.globeathome.sylvester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

/**
 * Initializer for the page's lazy dataUsageData. It runs at most once per page instance, on first
 * access.
 */
public final class SylvesterTakeoverPage$dataUsageData$2 extends Lambda<DataUsageData> implements Function0<DataUsageData> {
    public static final SylvesterTakeoverPage$dataUsageData$2 INSTANCE = new SylvesterTakeoverPage$dataUsageData$2();

    public SylvesterTakeoverPage$dataUsageData$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final DataUsageData invoke() {
        // Loads the stored usage result for the current user id and returns its total. The
        // not-null check throws if no result is stored.
        DataUsageResult dataUsageResult = DataUsageDao.createDataUsageDaoInstance().getDataUsageResult(LoginStatePrefs.getCurrentUserId());
        Intrinsics.checkExpressionValueIsNotNull(dataUsageResult, "DataUsageDao.createDataU…Prefs.getCurrentUserId())");
        return dataUsageResult.getTotal();
    }
}

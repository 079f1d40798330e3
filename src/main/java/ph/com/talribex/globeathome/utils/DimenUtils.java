package ph.com.talribex.globeathome.utils;

import android.content.Context;
import android.util.TypedValue;

public final class DimenUtils {
    private DimenUtils() { }

    /**
     * Takes a size in dp and returns it in whole pixels for the context's screen density, e.g. 8
     * at density 2.0 gives 16.
     */
    public static int dpFromPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

/*
 * Converts a density-independent length into device pixels using the given context's display
 * metrics.
 */
package ph.com.talribex.globeathome.utils.kt.extension;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionDimensKt {
    /**
     * Converts dp to truncated pixels, so 10 dp at density 2.75 gives 27, not 28.
     */
    public static final int toDP(int dp, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // COMPLEX_UNIT_DIP multiplies by metrics.density, and the int cast truncates toward zero,
        // so -10 dp at density 2.75 gives -27.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

}

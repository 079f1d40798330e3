/*
 * Returns a new bitmap rotated 90 degrees clockwise with filtering on, so a 100×50 source yields a
 * 50×100 result.
 */
package ph.com.talribex.globeathome.utils.kt;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionBitmapKt {
    public static final Bitmap rotate90(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "$this$rotate90");
        Matrix mtx = new Matrix();
        mtx.postRotate(90.0F);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
    }
}

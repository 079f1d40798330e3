package ph.com.talribex.globeathome.utils.kt;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionBitmapKt {
    /**
     * Returns a new bitmap turned 90 degrees with width and height swapped, so a 100x50 source
     * gives 50x100.
     */
    public static final Bitmap rotate90(Bitmap $this$rotate90) {
        Intrinsics.checkParameterIsNotNull($this$rotate90, "$this$rotate90");
        Matrix mtx = new Matrix();
        mtx.postRotate(90.0F);
        return Bitmap.createBitmap($this$rotate90, 0, 0, $this$rotate90.getWidth(), $this$rotate90.getHeight(), mtx, true);
    }
}

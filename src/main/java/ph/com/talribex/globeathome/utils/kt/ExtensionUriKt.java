package ph.com.talribex.globeathome.utils.kt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionUriKt {
    /**
     * Queries the _data column of the content uri on the calling thread and returns null when no
     * cursor comes back. getColumnIndexOrThrow throws if the column is absent.
     */
    public static final String getPath(Uri uri, Context context) {
        Intrinsics.checkParameterIsNotNull(uri, "$this$getPath");
        Intrinsics.checkParameterIsNotNull(context, "context");
        String[] proj = new String[]{"_data"};
        String result = null;
        CursorLoader cursorLoader = new CursorLoader(context, uri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    result = cursor.getString(column_index);
                }
            } finally {
                cursor.close();
            }
        }

        return result;
    }

}

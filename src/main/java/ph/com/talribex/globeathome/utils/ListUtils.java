/*
 * Builds a RecyclerView divider decoration for the given orientation
 * (DividerItemDecoration.HORIZONTAL or VERTICAL) that draws the app's list_divider drawable in
 * place of the theme default.
 */
package ph.com.talribex.globeathome.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import ph.com.talribex.globeathome.R;

public final class ListUtils {
    private ListUtils() { }

    public static DividerItemDecoration getItemDecorationWithLine(Context context, int orientation) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.list_divider);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(context, orientation);
        itemDecorator.setDrawable(drawable);
        return itemDecorator;
    }
}

/*
 * Immutable model for one inbox category row, holding an image name, a category label and a count.
 * The EViewHolder annotation ties it to a main item layout and a right-side layout.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.presenter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.stockpile.swipelayout.annotation.EViewHolder;

@EViewHolder(mainViewLayoutId = R.layout.item_notif_inbox_category, rightViewLayoutId = R.layout.item_view_clear)
public final class NotificationInboxCategory {

    private final String imgName;
    private final String category;
    private final int count;

    /**
     * imgName and category must be non-null. count is not range-checked, so zero and negative
     * values are stored unchanged.
     */
    public NotificationInboxCategory(String imgName, String category, int count) {
        Intrinsics.checkNotNullParameter(imgName, "imgName");
        Intrinsics.checkNotNullParameter(category, "category");
        this.imgName = imgName;
        this.category = category;
        this.count = count;
    }

    // Default-argument form: count falls back to 0 when its mask bit is set.
    public NotificationInboxCategory(String imgName, String category, int count, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is read. Mask 4 or 6 stores 0 whatever count was passed, mask 0 keeps the
        // passed count, and bits 1 and 2 have no effect because imgName and category have no
        // defaults.
        this(imgName, category, (mask & 4) != 0 ? 0 : count);
    }

    public final String getCategory() {
        return this.category;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getImgName() {
        return this.imgName;
    }
}

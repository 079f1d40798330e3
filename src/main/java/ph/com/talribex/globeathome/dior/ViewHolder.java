/*
 * Base for list item holders. It stores a layout resource id and wraps an inflated item view in a
 * RecyclerView.ViewHolder, so subclasses supply only the binding logic.
 */
package ph.com.talribex.globeathome.dior;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewHolder implements HasAdapterContract.Holder {
    private int layout;
    public RecyclerView.ViewHolder viewHolder;

    public final int getLayout() {
        return layout;
    }

    /**
     * Throws Kotlin's uninitialized-property exception until setView or setViewHolder has run, so
     * callers must set the view first.
     */
    public final RecyclerView.ViewHolder getViewHolder() {
        RecyclerView.ViewHolder holder = viewHolder;
        if (holder != null) {
            return holder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewHolder");
        throw null;
    }

    @Override // ph.com.talribex.globeathome.dior.HasAdapterContract.Holder
    public void setContentView(int layoutId) {
        this.layout = layoutId;
    }

    public final void setLayout(int layout) {
        this.layout = layout;
    }

    @Override // ph.com.talribex.globeathome.dior.HasAdapterContract.Holder
    public void setView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each call wraps the view in a new inner Holder and replaces any earlier one.
        this.viewHolder = new Holder(view);
    }

    public final void setViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "<set-?>");
        this.viewHolder = holder;
    }

    public final class Holder extends RecyclerView.ViewHolder {

        public Holder(View view) {
            super(view);
        }
    }
}

/*
 * Binds a fixed card layout that has no variables or expressions. The static table gives each of
 * nine view ids a slot in a ten-slot array that mapBindings fills from the root view, and slot 0
 * holds the root CardView. The public constructor builds that array and passes it to the private
 * one. The private constructor hands the slots to the superclass, clears the root's tag, tags the
 * root and marks the binding dirty. Rebinding only clears the dirty flag, because there is nothing
 * to write into the views.
 */
package ph.com.talribex.globeathome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ph.com.talribex.globeathome.R;

public class ViewProjectgvGenericCardBindingSmallImpl extends ViewProjectgvGenericCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's number is its slot in the bindings array, and it must match the index read in the
     * private constructor; for example, btn_cta is put at 8 and passed on as bindings[8].
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.candyCardContainer, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tv_paragraph, 3);
        sViewsWithIds.put(R.id.tv_button_text, 4);
        sViewsWithIds.put(R.id.codeLayout, 5);
        sViewsWithIds.put(R.id.tvCode, 6);
        sViewsWithIds.put(R.id.tvCodeValue, 7);
        sViewsWithIds.put(R.id.btn_cta, 8);
        sViewsWithIds.put(R.id.copyButton, 9);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;

    public ViewProjectgvGenericCardBindingSmallImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 10 covers slot 0 for the root plus the nine ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewProjectgvGenericCardBindingSmallImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which fits onFieldChange never reporting
        // a change. The views follow the superclass constructor's parameter order rather than slot
        // order, so copyButton (slot 9) is passed first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the one dirty bit this layout uses; requestRebind schedules
                // executeBindings, which resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports success for any id without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only resets the flags, so
            // hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

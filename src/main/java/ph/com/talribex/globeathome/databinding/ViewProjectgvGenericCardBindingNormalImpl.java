package ph.com.talribex.globeathome.databinding;

import android.view.View;

/**
 * Binding of the layout-normal/ variant of view_projectgv_generic_card: the same views as the small
 * variant, and, like it, no variables.
 */
public class ViewProjectgvGenericCardBindingNormalImpl extends ViewProjectgvGenericCardBindingSmallImpl {

    public ViewProjectgvGenericCardBindingNormalImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

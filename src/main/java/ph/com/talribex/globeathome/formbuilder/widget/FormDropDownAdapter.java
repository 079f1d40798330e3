/*
 * Drop-down adapter whose item count always equals the size of its backing string list.
 */
package ph.com.talribex.globeathome.formbuilder.widget;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.dior.Adapter;

public final class FormDropDownAdapter extends Adapter {
    private final List<String> itemList = new ArrayList<>();

    /**
     * Returns the live list; items added here are reflected in the count.
     */
    public final List<String> getItemList() {
        return this.itemList;
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}

/*
 * Looks up the one text view of a spinner row by id into SpinnerAdapter.ViewHolder, throwing an
 * exception that names the field if the view is missing or not a TextView; unbind clears it once,
 * and a second call throws.
 */
package ph.com.talribex.globeathome.login.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SpinnerAdapter.ViewHolder target;

    public SpinnerAdapter$ViewHolder_ViewBinding(SpinnerAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.sptxtSpinnerName = Utils.findRequiredViewAsType(view, R.id.sptxt_spinner_desc, "field 'sptxtSpinnerName'", TextView.class);
    }

    public void unbind() {
        SpinnerAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.sptxtSpinnerName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

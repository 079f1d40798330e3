/*
 * Wraps the status section: a container that SetupHolder shows only for inactive rows, and a
 * status button. ButterKnife binds both, and the holder tags the item view with itself.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class StubStatusHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container_status)
    public LinearLayout containerStatus;

    @BindView(R.id.btn_item_code_status)
    public Button btnStatus;

    public StubStatusHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setTag(this);
    }
}

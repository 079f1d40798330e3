/*
 * Wraps an inflated action section that has a copy button besides the action button.
 * ButterKnife.bind fills the annotated views and both colors from the item view. The holder stores
 * itself as the view's tag, so code holding only the view can get it back with getTag.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class StubActionHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container_action)
    public LinearLayout containerAction;

    @BindView(R.id.btn_item_code_copy)
    public Button btnCopy;
    @BindView(R.id.btn_item_code_action)
    public Button btnAction;

    @BindColor(R.color.bb_brand_blue)
    public int colorBlue;
    @BindColor(R.color.gray_100)
    public int colorGray;

    public StubActionHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setTag(this);
    }
}

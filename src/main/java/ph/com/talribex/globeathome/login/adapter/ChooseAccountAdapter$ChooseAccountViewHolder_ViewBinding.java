/*
 * Wires the three views of one account row into the row's view holder fields and later clears
 * them. The constructor looks each view up by id and casts it, and unbind nulls the same fields.
 * ButterKnife.bind in the holder's constructor is what creates this object.
 */
package ph.com.talribex.globeathome.login.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import ph.com.talribex.globeathome.R;

public class ChooseAccountAdapter$ChooseAccountViewHolder_ViewBinding implements Unbinder {
    private ChooseAccountAdapter.ChooseAccountViewHolder target;

    /**
     * Each lookup throws an exception naming the field if the id is absent from the row or the
     * view has another type, so the row layout must hold all three ids.
     */
    public ChooseAccountAdapter$ChooseAccountViewHolder_ViewBinding(ChooseAccountAdapter.ChooseAccountViewHolder chooseAccountViewHolder, View view) {
        this.target = chooseAccountViewHolder;
        chooseAccountViewHolder.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_profile_img, "field 'ivAvatar'", CircularImageView.class);
        chooseAccountViewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        chooseAccountViewHolder.tvMobtel = Utils.findRequiredViewAsType(view, R.id.tv_mobtel, "field 'tvMobtel'", TextView.class);
    }

    /**
     * Runs only once per binding, because a second call finds target already null and throws.
     */
    public void unbind() {
        ChooseAccountAdapter.ChooseAccountViewHolder chooseAccountViewHolder = this.target;
        if (chooseAccountViewHolder != null) {
            this.target = null;
            chooseAccountViewHolder.ivAvatar = null;
            chooseAccountViewHolder.tvName = null;
            chooseAccountViewHolder.tvMobtel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

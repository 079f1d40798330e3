/*
 * Wires up and clears the views of one account list row holder. The constructor looks up each
 * required child of the row view by id and stores it, cast, in the holder's fields. unbind drops
 * the link to the holder and nulls those fields. The binding has to be built before the holder's
 * views are used.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import ph.com.talribex.globeathome.R;

public class AccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountAdapter.ViewHolder target;

  public AccountAdapter$ViewHolder_ViewBinding(AccountAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class; the quoted field name appears in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_profile_img, "field 'ivAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobtel = Utils.findRequiredViewAsType(source, R.id.tv_mobtel, "field 'tvMobtel'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'ivWarning'", ImageView.class);
    target.tvWarningMsg = Utils.findRequiredViewAsType(source, R.id.tv_warning_msg, "field 'tvWarningMsg'", TextView.class);
    target.tvNotifsCount = Utils.findRequiredViewAsType(source, R.id.tv_notif_count, "field 'tvNotifsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountAdapter.ViewHolder target = this.target;
    // target is copied to a local first so the fields can still be cleared after the reference is
    // dropped; a second call throws because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvMobtel = null;
    target.ivDelete = null;
    target.ivWarning = null;
    target.tvWarningMsg = null;
    target.tvNotifsCount = null;
  }
}

/*
 * Holder for used voucher rows. Binding fills the ticket image, the header stub, the placeholder
 * drawable, the used text and three colors. The constructor then inflates the stub into a
 * StubHeaderHolder and tags the item view with itself. The fields context, code, data and
 * statusHolder are not set by the constructor.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.vouchers.VoucherCodeData;

public class VoucherCodeUsedHolder extends RecyclerView.ViewHolder {

  public VoucherCodeUsedHolder(View view) {
    super(view);
    // This must come first, because stubHeader is null until binding runs.
    ButterKnife.bind(this, view);
    // A ViewStub inflates only once, since a second inflate() throws. The header is therefore
    // built per holder.
    headerHolder = new StubHeaderHolder(stubHeader.inflate());
    // Code holding only the item view can recover this holder through getTag().
    view.setTag(this);
  }

  @BindView(R.id.ticket) public ImageView ivTicket;
  @BindView(R.id.stubHeader) public ViewStub stubHeader;

  @BindDrawable(R.drawable.ticket_placeholder) public Drawable ticket;
  @BindString(R.string.used) public String spielUsed;
  @BindColor(R.color.gray_100) public int colorGray;
  @BindColor(R.color.bb_brand_blue) public int colorBlue;
  @BindColor(R.color.solid_black) public int colorBlack;

  public Context context;
  public String code;
  public VoucherCodeData data;
  public StubHeaderHolder headerHolder;
  public StubStatusHolder statusHolder;
}

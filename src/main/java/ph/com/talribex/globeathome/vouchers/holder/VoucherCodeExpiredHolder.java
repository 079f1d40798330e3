/*
 * Holder for expired voucher rows. Binding fills the ticket image, the header stub, the
 * placeholder drawable, the expired text and three colors. The constructor then inflates the stub
 * into a StubHeaderHolder and tags the item view with this holder. The fields context, code, data
 * and statusHolder are not set here.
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

public class VoucherCodeExpiredHolder extends RecyclerView.ViewHolder {

  public VoucherCodeExpiredHolder(View view) {
    super(view);
    // This has to come before inflate(), since stubHeader is null until binding runs.
    ButterKnife.bind(this, view);
    // Inflating swaps the stub out of the layout, so it can happen only once per holder.
    headerHolder = new StubHeaderHolder(stubHeader.inflate());
    // Lets code holding only the item view reach this holder via getTag().
    view.setTag(this);
  }

  @BindView(R.id.ticket) public ImageView ivTicket;
  @BindView(R.id.stubHeader) public ViewStub stubHeader;

  @BindDrawable(R.drawable.ticket_placeholder) public Drawable ticket;
  @BindString(R.string.expired) public String spielExpired;
  @BindColor(R.color.gray_100) public int colorGray;
  @BindColor(R.color.bb_brand_blue) public int colorBlue;
  @BindColor(R.color.solid_black) public int colorBlack;

  public Context context;
  public String code;
  public VoucherCodeData data;
  public StubHeaderHolder headerHolder;
  public StubStatusHolder statusHolder;
}

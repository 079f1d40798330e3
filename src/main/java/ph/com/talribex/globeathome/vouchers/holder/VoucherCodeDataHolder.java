/*
 * Row holder for a voucher list. Its constructor binds views and resources, inflates the header
 * stub into a StubHeaderDataHolder, and tags the item view with itself. The other public fields
 * are slots for whatever code binds data to the row.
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

public class VoucherCodeDataHolder extends RecyclerView.ViewHolder {

  public VoucherCodeDataHolder(View view) {
    super(view);
    // This must run first. stubHeader and every other annotated field stay null until binding
    // fills them.
    ButterKnife.bind(this, view);
    listener = null;
    // Each holder starts with its own empty VoucherCodeData, so data is not null after
    // construction.
    data = new VoucherCodeData();
    // A ViewStub replaces itself in the layout when inflated, and a second inflate() on it throws.
    // The header is therefore built once per holder here.
    headerHolder = new StubHeaderDataHolder(stubHeader.inflate());
    // Code that holds only the item view can get this holder back through getTag().
    view.setTag(this);
  }

  @BindView(R.id.ticket) public ImageView ivTicket;
  @BindView(R.id.stubHeader) public ViewStub stubHeader;

  @BindDrawable(R.drawable.ticket_placeholder) public Drawable ticket;
  @BindString(R.string.claimed) public String spielClaimed;
  @BindColor(R.color.gray_100) public int colorGray;
  @BindColor(R.color.bb_brand_blue) public int colorBlue;
  @BindColor(R.color.solid_black) public int colorBlack;

  public Context context;
  public String code;
  public View.OnClickListener listener;

  public VoucherCodeData data;
  public StubHeaderDataHolder headerHolder;
  public StubActionDataHolder actionHolder;
  public StubStatusHolder statusHolder;
}

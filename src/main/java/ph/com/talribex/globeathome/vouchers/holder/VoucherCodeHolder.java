/*
 * Holder for a voucher row with action buttons. After five views and the resources are bound, the
 * constructor creates an empty VoucherCodeData and inflates the header stub into a
 * StubHeaderHolder. It then shows the how-to button, hides the header's copied label, and tags the
 * item view with itself.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.vouchers.VoucherCodeData;

public class VoucherCodeHolder extends RecyclerView.ViewHolder {

  public VoucherCodeHolder(View view) {
    super(view);
    // Every later line in the constructor reads a field that this call fills.
    ButterKnife.bind(this, view);
    listener = null;
    data = new VoucherCodeData();
    // The stub can be inflated only once, so the header is built here per holder.
    headerHolder = new StubHeaderHolder(stubHeader.inflate());
    // Sets the button visible no matter what the layout's default is.
    btnHowToUserVoucher.setVisibility(View.VISIBLE);
    // Needs headerHolder from the line above, so these two lines cannot swap places.
    headerHolder.tvItemVoucherCopied.setVisibility(View.GONE);
    // getTag() on the item view returns this holder.
    view.setTag(this);
  }

  @BindView(R.id.ticket) public ImageView ivTicket;
  @BindView(R.id.stubHeader) public ViewStub stubHeader;
  @BindView(R.id.btnHowToUseVoucher) public Button btnHowToUserVoucher;
  @BindView(R.id.btnAppLinkVoucher) public Button btnAppLinkVoucher;
  @BindView(R.id.flUpperTicket) public FrameLayout flUpperTicket;

  @BindDrawable(R.drawable.ticket_placeholder) public Drawable ticket;
  @BindString(R.string.used) public String spielUsed;
  @BindColor(R.color.gray_100) public int colorGray;
  @BindColor(R.color.bb_brand_blue) public int colorBlue;
  @BindColor(R.color.solid_black) public int colorBlack;

  public Context context;
  public String code;
  public View.OnClickListener listener;

  public VoucherCodeData data;
  public StubHeaderHolder headerHolder;
}

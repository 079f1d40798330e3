package ph.com.talribex.globeathome.premiumsubscriptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.VoucherCode;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * One row per voucher code with its expiry; tapping a row hands its code to the listener.
 */
public class VoucherCodesAdapter extends RecyclerView.Adapter<VoucherCodesAdapter.ViewHolder> {

  private final Context context;
  private final VoucherCodeListener listener;
  private final List<VoucherCode> voucherCodes;

  public interface VoucherCodeListener {
    void onSelectVoucherCode(VoucherCode voucherCode);
  }

  public VoucherCodesAdapter(Context context, VoucherCodeListener listener, List<VoucherCode> voucherCodes) {
    this.context = context;
    this.listener = listener;
    this.voucherCodes = voucherCodes;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_voucher_codes, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    VoucherCode voucherCode = voucherCodes.get(position);
    holder.tvVoucherCode.setText(voucherCode.getCode());
    if (ValidationUtils.isEmpty(voucherCode.getExpiry())) {
      holder.tvExpiry.setVisibility(View.GONE);
    } else {
      holder.tvExpiry.setVisibility(View.VISIBLE);
      holder.tvExpiry.setText(context.getString(R.string.expires_on_x,
          DateUtils.getDate(DateUtils.getEpochTime(voucherCode.getExpiry(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "MMMM dd, yyyy")));
    }
    holder.itemView.setOnClickListener(v -> listener.onSelectVoucherCode(voucherCode));
  }

  @Override
  public int getItemCount() {
    return voucherCodes.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView tvVoucherCode;
    public TextView tvExpiry;

    public ViewHolder(View view) {
      super(view);
      tvVoucherCode = view.findViewById(R.id.tv_item_voucher_code);
      tvExpiry = view.findViewById(R.id.tv_item_voucher_expiry);
    }
  }
}

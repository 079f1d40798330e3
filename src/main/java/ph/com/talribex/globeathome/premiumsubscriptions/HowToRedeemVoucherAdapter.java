/*
 * Feeds a list of redeem-instruction rows to a RecyclerView, where each row carries its own view
 * type. Header and footer rows show plain text, and step rows show HTML-formatted text plus an
 * image loaded from a resource id. The row's type decides both which layout onCreateViewHolder
 * inflates and which branch onBindViewHolder uses to fill it, so the two switches must list the
 * same three values.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.TextUtils;

public class HowToRedeemVoucherAdapter extends RecyclerView.Adapter<HowToRedeemVoucherAdapter.ViewHolder> {

  /**
   * A field stays null when the inflated layout has no view with that id; only step rows use
   * ivStep, so header and footer layouts may lack it.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView tvText;
    public ImageView ivStep;

    public ViewHolder(View view) {
      super(view);

      if (view.findViewById(R.id.tv_text) != null) {
        this.tvText = (TextView) view.findViewById(R.id.tv_text);
      }

      if (view.findViewById(R.id.iv_step) != null) {
        this.ivStep = (ImageView) view.findViewById(R.id.iv_step);
      }
    }
  }

  /**
   * The caller's list is kept by reference, so later changes to it show up here, but nothing
   * notifies the adapter of them.
   */
  private List<HowToRedeemVoucherDetail> howToRedeemVoucherDetailList;
  private final Context context;

  /**
   * These three constants are the only view types handled; a row returning any other value makes
   * both switches throw.
   */
  public static final int VIEW_TYPE_HEADER = 0;
  public static final int VIEW_TYPE_ITEM = 1;
  public static final int VIEW_TYPE_FOOTER = 2;

  public HowToRedeemVoucherAdapter(Context context, List<HowToRedeemVoucherDetail> howToRedeemVoucherDetailList) {
    this.context = context;
    this.howToRedeemVoucherDetailList = howToRedeemVoucherDetailList;
  }

  @Override
  public int getItemCount() {
    return howToRedeemVoucherDetailList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the row's own type lets RecyclerView reuse holders only among rows of the same
    // kind.
    return howToRedeemVoucherDetailList.get(position).getViewType();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    HowToRedeemVoucherDetail howToRedeemVoucherDetail = howToRedeemVoucherDetailList.get(position);

    switch (howToRedeemVoucherDetail.getViewType()) {
      case VIEW_TYPE_HEADER:
      case VIEW_TYPE_FOOTER:
        holder.tvText.setText(howToRedeemVoucherDetail.getText());
        break;
      case VIEW_TYPE_ITEM:
        holder.tvText.setText(TextUtils.getHtmlSpannedText(howToRedeemVoucherDetail.getText()));
        // Glide loads the drawable asynchronously and fits it inside the image view without
        // cropping.
        Glide.with(context)
            .load(howToRedeemVoucherDetail.getResourceId())
            .apply(RequestOptions.centerInsideTransform())
            .into(holder.ivStep);
        break;
      default:
        throw new IllegalArgumentException("Invalid ViewType");
    }
  }

  @Override
  public HowToRedeemVoucherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View view;
    switch (viewType) {
      case VIEW_TYPE_HEADER:
        view = LayoutInflater.from(context).inflate(R.layout.voucher_list_header, parent, false);
        break;
      case VIEW_TYPE_ITEM:
        view = LayoutInflater.from(context)
            .inflate(R.layout.card_garena_how_to_redeem, parent, false);
        break;
      case VIEW_TYPE_FOOTER:
        view = LayoutInflater.from(context).inflate(R.layout.voucher_list_footer, parent, false);
        break;
      default:
        throw new IllegalArgumentException("Invalid ViewType");
    }
    return new ViewHolder(view);
  }
}

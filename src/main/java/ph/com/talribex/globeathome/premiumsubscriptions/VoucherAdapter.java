/*
 * Turns voucher categories into a flat RecyclerView list of section headers and voucher rows, then
 * binds each row's reward details, count and image. setData builds the rows: each subcategory,
 * sorted by name, yields one header row (view type 0) followed by one row per variant (view type
 * 1). It then replaces the backing list and refreshes the view. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all use that stored type to choose the layout and the
 * bind path. One ViewHolder class serves both layouts and keeps the text view's original layout
 * values, so recycled rows can be restored.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.SubCategory;
import ph.com.talribex.globeathome.http.model.Variant;
import ph.com.talribex.globeathome.http.model.VoucherCategory;

public class VoucherAdapter
  extends RecyclerView.Adapter<VoucherAdapter.ViewHolder>
{
  private Context context;
  private VoucherListener mListener;
  /**
   * setData clears and refills this same list object, so the list passed to a constructor is
   * changed in place and must be mutable. The no-argument constructor leaves it null.
   */
  private List<VoucherDetails> mVoucherDataList;
  
  public VoucherAdapter() {}
  
  public VoucherAdapter(Context context, List<VoucherDetails> voucherDataList)
  {
    this.context = context;
    mListener = mListener;
    mVoucherDataList = voucherDataList;
  }
  
  public VoucherAdapter(Context context, VoucherListener listener, List<VoucherDetails> voucherDataList)
  {
    this.context = context;
    mListener = listener;
    mVoucherDataList = voucherDataList;
  }
  
  private View onCreateView(int layoutId, ViewGroup parent)
  {
    return LayoutInflater.from(context).inflate(layoutId, parent, false);
  }
  
  private void onDisplayRewardDetails(ViewHolder holder, VoucherDetails voucherDetails)
  {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    // Two or more details each become a bulleted line; a single detail is shown as plain text. The
    // array needs at least one entry, because index 0 is read otherwise.
    if (voucherDetails.getRewardsDetails().length > 1)
    {
      // One bulleted line per reward detail
      for (String detail : voucherDetails.getRewardsDetails())
      {
        builder.append(detail + "\n");
        // Points the span at the detail without its newline. For example, appending "abc" to an
        // empty builder gives length 4, so start is 4-1-3=0 and end is 3; a following "de" gives
        // length 7, start 4 and end 6.
        int start = builder.length() - 1 - detail.length();
        int end = detail.length() + start;
        int bulletColor = ContextCompat.getColor(context, R.color.solid_black);
        // 16 is the gap between bullet and text. EXCLUSIVE_EXCLUSIVE keeps the span from growing
        // over text appended right after it.
        builder.setSpan(new BulletSpan(16, bulletColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      holder.tvRewardsDetails.setText(builder);
    }
    else
    {
      holder.tvRewardsDetails.setText(voucherDetails.getRewardsDetails()[0]);
    }
    // Rows without a label stretch the details across the row in black, left-aligned. Labelled
    // rows restore the values that ViewHolder captured from the layout. That restore is needed
    // because a recycled holder may still carry the stretched settings.
    if (voucherDetails.getVoucherLabel() == null)
    {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.tvRewardsDetails.getLayoutParams();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      holder.tvRewardsDetails.setLayoutParams(layoutParams);
      holder.tvRewardsDetails.setTextColor(ContextCompat.getColor(context, R.color.solid_black));
      holder.tvRewardsDetails.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
    else
    {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.tvRewardsDetails.getLayoutParams();
      layoutParams.width = holder.defaultDetailsWidth;
      layoutParams.height = holder.defaultDetailsHeight;
      holder.tvRewardsDetails.setLayoutParams(layoutParams);
      holder.tvRewardsDetails.setTextColor(holder.defaultDetailsColors);
      holder.tvRewardsDetails.setGravity(holder.defaultDetailsGravity);
    }
    holder.viewClickable.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Uses the listener that setData stored on the row, not mListener.
        voucherDetails.getOnVoucherClickListener().onSelectVoucher(voucherDetails.getPromoDetailsId(), voucherDetails.getDescription(), voucherDetails.getKeyword(), voucherDetails.getHeader());
      }
    });
    holder.tvVouchersCount.setText(voucherDetails.getVoucherCount() + " " + voucherDetails.getVoucherLabel());
    // 8 and 0 are View.GONE and View.VISIBLE: the count is hidden whenever there is no label.
    holder.tvVouchersCount.setVisibility(voucherDetails.getVoucherLabel() == null ? 8 : 0);
    if (voucherDetails.getImageUrl() == null)
    {
      // A null URL falls back to the row's drawable resource id.
      holder.ivReward.setImageResource(voucherDetails.getImageDrawableId());
    }
    else
    {
      // Known partners use bundled artwork, anything else is loaded from its URL
      RequestBuilder request;
      // imageUrl may hold a subcategory name put there by setData. These three case-insensitive
      // name matches load bundled drawables instead of treating the name as a URL.
      if (voucherDetails.getImageUrl().equalsIgnoreCase("GRAB EXPRESS")) {
        request = com.bumptech.glide.Glide.with(context).load(R.drawable.icn_dior_voucher_02grab);
      } else if (voucherDetails.getImageUrl().equalsIgnoreCase("SHAW ACADEMY")) {
        request = com.bumptech.glide.Glide.with(context).load(R.drawable.icn_dior_voucher_01shaw);
      } else if (!voucherDetails.getImageUrl().equalsIgnoreCase("SHOPEE")) {
        request = com.bumptech.glide.Glide.with(context).load(voucherDetails.getImageUrl());
      } else {
        request = com.bumptech.glide.Glide.with(context).load(R.drawable.icn_dior_voucher_03shopee);
      }
      // The same placeholder shows while loading and when loading fails, with fit-center scaling.
      request.apply(((RequestOptions)RequestOptions.fitCenterTransform().placeholder(ContextCompat.getDrawable(context, R.drawable.img_voucher_placeholder))).error(ContextCompat.getDrawable(context, R.drawable.img_voucher_placeholder))).into(holder.ivReward);
    }
  }
  
  public void setData(List<VoucherCategory> categories, VoucherListener listener)
  {
    List<VoucherDetails> voucherDetailsList = new ArrayList<>();
    for (VoucherCategory category : categories)
    {
      // Sorts the caller's subcategory list in place, so the category objects stay in name order
      // afterwards.
      Collections.sort(category.getSubCategories(), (first, second) -> first.getName().compareTo(second.getName()));
      for (SubCategory subCategory : category.getSubCategories())
      {
        String key = subCategory.getKey();
        String name = subCategory.getName();
        // A header row carries only its view type and the subcategory name; it has no listener or
        // image.
        voucherDetailsList.add(new VoucherDetails.Builder().setViewType(0).setHeader(name).build());
        for (Variant variant : subCategory.getVariants())
        {
          int size = variant.getRewardsDetails().size();
          // A null image URL, or "NA" in any case, is replaced by the subcategory name, and the
          // variant object itself is updated. For example, a variant with a null URL under
          // subcategory X gets X.
          variant.setImageUrl((variant.getImageUrl() != null) && (!variant.getImageUrl().equalsIgnoreCase("NA")) ? variant.getImageUrl() : name);
          // An empty URL also falls back to the name. The subcategory key becomes the row keyword,
          // and the detail list is copied into an array of its own size.
          voucherDetailsList.add(new VoucherDetails.Builder().setViewType(1).setHeader(name).setPromoDetailsId(variant.getPromoDetailsId()).setOnVoucherClickListener(listener).setVoucherDescription(variant.getDescription()).setImageUrl(variant.getImageUrl().isEmpty() ? name : variant.getImageUrl()).setVoucherCount(variant.getVoucherCount()).setVoucherLabel(variant.getVoucherLabel()).setKeyword(key).setRewardsDetails(variant.getRewardsDetails().toArray(new String[size])).build());
        }
      }
    }
    // The old rows are replaced only after the whole new list is built, so an exception while
    // building leaves them untouched.
    mVoucherDataList.clear();
    mVoucherDataList.addAll(voucherDetailsList);
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount()
  {
    return mVoucherDataList.size();
  }
  
  @Override
  public int getItemViewType(int position)
  {
    return mVoucherDataList.get(position).getViewType();
  }
  
  @Override
  public void onBindViewHolder(ViewHolder holder, int position)
  {
    VoucherDetails voucherDetails = mVoucherDataList.get(position);
    int viewType = voucherDetails.getViewType();
    if (viewType == 0)
    {
      holder.tvSectionHeader.setText(voucherDetails.getHeader());
      return;
    }
    if (viewType == 1)
    {
      onDisplayRewardDetails(holder, voucherDetails);
      return;
    }
    // Only types 0 and 1 exist; any other value stored in a row fails here.
    throw new IllegalArgumentException("Invalid ViewType!");
  }
  
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    int layoutId;
    if (viewType == 0) {
      layoutId = R.layout.garena_section_header;
    } else if (viewType == 1) {
      layoutId = R.layout.garena_section_item;
    } else {
      // Mirrors the type check in onBindViewHolder, so both methods accept the same two types.
      throw new IllegalArgumentException("Invalid ViewType!");
    }
    return new ViewHolder(onCreateView(layoutId, parent));
  }
  
  public static abstract interface VoucherListener
  {
    public abstract void onSelectVoucher(int promoDetailsId, String description, String keyword, String header);
  }
  
  public class ViewHolder
    extends RecyclerView.ViewHolder
  {
    public ImageView ivReward;
    public TextView tvRewardsDetails;
    public TextView tvSectionHeader;
    public TextView tvVouchersCount;
    public LinearLayout viewClickable;
    private int defaultDetailsWidth;
    private int defaultDetailsHeight;
    private ColorStateList defaultDetailsColors;
    private int defaultDetailsGravity;
    
    public ViewHolder(View view)
    {
      super(view);
      // The header and item layouts contain different views, so each lookup is optional and an
      // absent view leaves its field null. Each bind path relies on its layout holding the views
      // it uses.
      if (view.findViewById(R.id.tv_section_header) != null) {
        tvSectionHeader = ((TextView)view.findViewById(R.id.tv_section_header));
      }
      if (view.findViewById(R.id.tv_rewards_details) != null) {
        tvRewardsDetails = ((TextView)view.findViewById(R.id.tv_rewards_details));
        ViewGroup.LayoutParams detailsParams = tvRewardsDetails.getLayoutParams();
        // Captured once at inflation, before any bind changes them. These are the values restored
        // for labelled rows.
        if (detailsParams != null) {
          defaultDetailsWidth = detailsParams.width;
          defaultDetailsHeight = detailsParams.height;
        }
        defaultDetailsColors = tvRewardsDetails.getTextColors();
        defaultDetailsGravity = tvRewardsDetails.getGravity();
      }
      if (view.findViewById(R.id.view_clickable) != null) {
        viewClickable = ((LinearLayout)view.findViewById(R.id.view_clickable));
      }
      if (view.findViewById(R.id.tv_voucher_count) != null) {
        tvVouchersCount = ((TextView)view.findViewById(R.id.tv_voucher_count));
      }
      if (view.findViewById(R.id.ic_reward) != null) {
        ivReward = ((ImageView)view.findViewById(R.id.ic_reward));
      }
    }
  }
}

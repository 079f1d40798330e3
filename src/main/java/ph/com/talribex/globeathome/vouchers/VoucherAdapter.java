/*
 * Feeds a RecyclerView from a flat list of VoucherData in which each entry's view type picks its
 * row: 0 for a section header, 1 for a voucher item. onCreateViewHolder inflates the layout for
 * the type, and onBindViewHolder stores the entry in the holder and calls the header or details
 * display. The details display writes the description, layout, click handling, voucher count and a
 * Glide image load. setData replaces the list and then tells the VoucheAdapterListener, and
 * recycled rows have their pending image load cleared.
 */
package ph.com.talribex.globeathome.vouchers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResults;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {

    public static final String TAG = VoucherAdapter.class.getSimpleName();
    private Context context;
    /**
     * resetData calls clear() on this list before swapping in a new one, so the list passed to the
     * constructor is emptied as well.
     */
    private List<VoucherData> mVoucherData;
    private VoucherAdapter.VoucheAdapterListener mListener;

    /**
     * Receives the entry's sponsor voucher when an item row is tapped.
     */
    public interface VoucherListener {
        void onSelectVoucher(VoucherCodeResults.MerchantVoucher voucher);
    }

    public interface VoucheAdapterListener {
        void onNotifyDataChange();
    }
    /**
     * One holder class serves both row types; the views a layout lacks stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_section_header)     public TextView tvSectionHeader;
        @BindView(R.id.tv_sponsor_details) public TextView tvSponsorDetails;
        @BindView(R.id.tv_voucher_count)  public TextView tvVouchersCount;
        @BindView(R.id.view_clickable)      public LinearLayout viewClickable;
        @BindView(R.id.iv_sponsor)         public ImageView ivSponsor;
        @BindColor(R.color.solid_black) public int colorSolidBlack;
        @BindDrawable(R.drawable.img_voucher_placeholder)   public Drawable placeholder;
        public VoucherData data = new VoucherData();
        /**
         * These are the details view's layout-defined size, colors and gravity, captured once per
         * holder. They let a row that was stretched for a label-less voucher be put back when the
         * holder is reused for a labelled one.
         */
        private int defaultDetailsWidth;
        private int defaultDetailsHeight;
        private ColorStateList defaultDetailsColors;
        private int defaultDetailsGravity;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Header rows have no details view.
            if (tvSponsorDetails != null) {
                defaultDetailsWidth = tvSponsorDetails.getLayoutParams().width;
                defaultDetailsHeight = tvSponsorDetails.getLayoutParams().height;
                defaultDetailsColors = tvSponsorDetails.getTextColors();
                defaultDetailsGravity = tvSponsorDetails.getGravity();
            }
        }
    }

    public VoucherAdapter(Context context, VoucherAdapter.VoucheAdapterListener listener, List<VoucherData> voucherData) {
        this.context = context;
        this.mListener = listener;
        this.mVoucherData = voucherData;
    }

    private View onCreateView(int layout, ViewGroup container) {
        Log.i(TAG, "onCreateView");

        return LayoutInflater.from(container.getContext())
                .inflate(layout, container, false);
    }

    /**
     * The lint suppression covers the locale-less String.format for the count text.
     */
    @SuppressLint("DefaultLocale")
    private void onDisplayDetails(VoucherAdapter.ViewHolder holder) {
        Log.i(TAG, "onDisplayDetails");

        // The description array needs at least one entry. A single entry is shown as is, while
        // several are trimmed and joined one per line with a trailing newline; for example, " a "
        // and "b" become "a\nb\n".
        int count = holder.data.getDescription().length;
        holder.tvSponsorDetails.setText("");
        if(count > 1)
        {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String[] lines = holder.data.getDescription();

            for(String list : lines)
            {
                String line = list.trim();
                sb.append(line).append("\n");
            }

            holder.tvSponsorDetails.setText(sb);
        }
        else {
            holder.tvSponsorDetails.setText(holder.data.getDescription()[0]);
        }

        // Both branches set every property, because a recycled holder would otherwise keep the
        // previous row's settings. With no label, the details span the full width in black,
        // start-aligned; otherwise they get the captured defaults back.
        if (ValidationUtils.isEmpty(holder.data.getVoucherLabel())) {
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams)holder.tvSponsorDetails.getLayoutParams());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvSponsorDetails.setLayoutParams(params);

            holder.tvSponsorDetails.setTextColor(holder.colorSolidBlack);
            holder.tvSponsorDetails.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        } else {
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams)holder.tvSponsorDetails.getLayoutParams());
            params.width = holder.defaultDetailsWidth;
            params.height = holder.defaultDetailsHeight;
            holder.tvSponsorDetails.setLayoutParams(params);

            holder.tvSponsorDetails.setTextColor(holder.defaultDetailsColors);
            holder.tvSponsorDetails.setGravity(holder.defaultDetailsGravity);
        }

      // The listener reads holder.data only when tapped, so it always acts on whichever entry the
      // holder shows at that moment.
      holder.viewClickable.setOnClickListener((v) -> {
          holder.data.getOnVoucherClickListener().onSelectVoucher(holder.data.getSponsor());
      });

        // With a count of 3 the text reads "3 Vouchers" and is shown. With 1 or less the old text
        // is left alone, but the view is hidden.
        if(holder.data.getVoucherCount() > 1 )
            holder.tvVouchersCount.setText(String.format("%d Vouchers", holder.data.getVoucherCount()));
        holder.tvVouchersCount.setVisibility(holder.data.getVoucherCount() > 1 ? View.VISIBLE : View.GONE);

        try {
            // The image is center-cropped and then given 16-pixel rounded corners. The entry's
            // updatedAt value is part of Glide's cache key, so a changed value loads a new image.
            // The placeholder covers both loading and failure, and any exception thrown while
            // starting the load is only logged.
            Glide.with(context)
                    .load(holder.data.getImageUrl())
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(),new RoundedCorners(16))
                            .signature(new ObjectKey(holder.data.getUpdatedAt()))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(holder.placeholder)
                            .error(holder.placeholder)
                    )
                    .into(holder.ivSponsor);
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Header rows display only the header text; their holders have no details, count or image
     * views.
     */
    private void onDisplayHeader(ViewHolder holder) {
        Log.i(TAG, "onDisplayHeader");

        holder.tvSectionHeader.setText(holder.data.getHeader());
    }

    @Override
    public int getItemCount() {
        return mVoucherData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mVoucherData.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder");
        // The new instance is replaced by the list entry on the very next line.
        holder.data = new VoucherData();
        holder.data = mVoucherData.get(position);
        int viewType = holder.data.getViewType();
        // The entry's own view type must agree with what getItemViewType returned, because that
        // value chose the layout in onCreateViewHolder. Any value other than 0 or 1 throws.
        switch (viewType) {
            case 0:
                onDisplayHeader(holder);
                break;
            case 1:
                onDisplayDetails(holder);
                break;
            default:
                throw new IllegalArgumentException("Invalid ViewType!");
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder");

        int layout;
        switch (viewType) {
            case 0:
                layout = R.layout.voucher_section_header;
                break;
            case 1:
                layout = R.layout.voucher_section_item;
                break;
            default:
                throw new IllegalArgumentException("Invalid ViewType!");
        }
        // The view is inflated without attaching it to the parent, since the RecyclerView attaches
        // rows itself.
        View view = onCreateView(layout, parent);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        Log.i(TAG, "onViewRecycled");
        super.onViewRecycled(holder);
        // Clearing the Glide request stops an earlier load from finishing into the reused row's
        // image view. Any exception here is ignored.
        try {
            Glide.with(context).clear(holder.ivSponsor);
        } catch (Exception e) { }

    }

    /**
     * Calls clear() on the current list and then switches to a fresh empty ArrayList; adding an
     * empty list to it adds nothing.
     */
    public void resetData() {
        try {
            mVoucherData.clear();
            mVoucherData = new ArrayList<>();
            mVoucherData.addAll(new ArrayList<>());
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * The listener is told only after both the reset and the add have notified the RecyclerView.
     * If adding fails, for example on a null list, the error is logged, the data stays empty and
     * the listener is not called.
     */
    public void setData(List<VoucherData> data) {
        try {
            resetData();
            mVoucherData.addAll(data);
            notifyDataSetChanged();
            mListener.onNotifyDataChange();

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
}

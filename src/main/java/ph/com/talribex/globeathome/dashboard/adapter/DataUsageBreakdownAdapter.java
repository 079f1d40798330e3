/*
 * Shows a list of data usage records as RecyclerView rows, each with a title, a
 * remaining-out-of-quota line, a validity line and an optional note. onCreateViewHolder inflates
 * the row layout and lets ButterKnife bind the holder's views. onBindViewHolder then fills them
 * from the record at that position. A record with a parent id takes its refresh date from the
 * record in the same list whose rec_id matches, looked up through getParentExpiry.
 */
package ph.com.talribex.globeathome.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DataUsageBreakdownAdapter extends RecyclerView.Adapter<DataUsageBreakdownAdapter.ViewHolder> {
    /**
     * Read on every bind and on every parent lookup, so a parent record must sit in this same list
     * to be found.
     */
    private List<DataUsageData> values;
    private Context context;

    private boolean mShowCurrentlyInUse = false;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.currently_in_use_status)
        public TextView tvCurrentlyInUse;

        @BindView(R.id.tv_prepaid_breakdown_item_title)
        public TextView tvTitle;

        @BindView(R.id.tv_prepaid_breakdown_item_subtitle)
        public TextView tvSubTitle;

        @BindView(R.id.tv_prepaid_breakdown_item_validity)
        public TextView tvValidity;

        @BindView(R.id.tv_prepaid_breakdown_item_note)
        public TextView tvNote;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public DataUsageBreakdownAdapter(Context context, List<DataUsageData> mDataBreakDownList, boolean mShowCurrentlyInUse) {
        this.values = mDataBreakDownList;
        this.context = context;
        this.mShowCurrentlyInUse = mShowCurrentlyInUse;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Hidden on every bind, so a recycled row never keeps this label from an earlier item.
        holder.tvCurrentlyInUse.setVisibility(View.GONE);

        // An empty or missing name gives an empty title rather than leaving the previous row's
        // text.
        holder.tvTitle.setText((!ValidationUtils.isEmpty(values.get(position).getName())) ? values.get(position).getName() : "");

        // The remaining amount and its unit form the first argument and the quota amount the
        // second. The quota unit is appended after x_left_out_of_x is formatted, and the whole
        // string is then wrapped by bullet_x.
        holder.tvSubTitle.setText(context.getResources().getString(R.string.bullet_x,
                context.getResources().getString(R.string.x_left_out_of_x,
                        TextUtils.getNewNumberWithTwoDecimal(values.get(position).getRemaining()) + " "
                                + values.get(position).getRemainingUOM()
                        , TextUtils.getNewNumberWithTwoDecimal(values.get(position).getQuota())) + " " + values.get(position).getQuotaUOM()));

        // Only a record named exactly "Monthly Data Allowance" with a non-null expiry gets the
        // to_be_refresh_on wording. Expiry strings are read as UTC timestamps in the ISO-style
        // pattern and shown in the "MMM. d, yyyy, h:mm a" form.
        if ((values.get(position).getExpirtyDate() != null && !ValidationUtils.isEmpty(values.get(position).getName())) && values.get(position).getName().equals("Monthly Data Allowance")) {
            holder.tvValidity.setText(context.getResources().getString(R.string.to_be_refresh_on,
                    DateUtils.formatStringDateInUTC(values.get(position).getExpirtyDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy, h:mm a")));
        } else {
            // A child record shows its parent's expiry as the refresh date. Any exception from the
            // lookup or the date formatting falls back to the record's own expiry with the
            // valid_until_x wording.
            if(values.get(position).getParentId() != null){
                try {
                    holder.tvValidity.setText(context.getResources().getString(R.string.to_be_refresh,
                            DateUtils.formatStringDateInUTC(getParentExpiry(values, values.get(position).getParentId()), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy, h:mm a")));
                }catch (Exception ex){
                    holder.tvValidity.setText(context.getResources().getString(R.string.valid_until_x,
                            DateUtils.formatStringDateInUTC(values.get(position).getExpirtyDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy, h:mm a")));
                }
            }else {
                holder.tvValidity.setText(context.getResources().getString(R.string.valid_until_x,
                        DateUtils.formatStringDateInUTC(values.get(position).getExpirtyDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy, h:mm a")));
            }
        }

        // The note is made visible only when non-empty. Otherwise it is set to GONE, so recycled
        // rows drop an earlier note.
        if (!ValidationUtils.isEmpty(values.get(position).getNote())) {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(values.get(position).getNote());
        } else {
            holder.tvNote.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan in list order that returns the expiry of the first record whose rec_id equals
     * parentId. It returns null when none matches, and parentId must be non-null because equals is
     * called on it.
     */
    private String getParentExpiry(List<DataUsageData> values, String parentId) {
        for (DataUsageData data: values){
            if(parentId.equals(data.getRec_id())){
                return data.getExpirtyDate();
            }
        }
        return null;
    }

    @Override
    public DataUsageBreakdownAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_prepaid_subscription_item, parent, false);
        DataUsageBreakdownAdapter.ViewHolder vh = new DataUsageBreakdownAdapter.ViewHolder(v);

        return vh;
    }

}

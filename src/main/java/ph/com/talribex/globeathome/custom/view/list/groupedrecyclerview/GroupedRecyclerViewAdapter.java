/*
 * Supplies rows to the RecyclerView. Each item's view type picks the header or content layout in
 * onCreateViewHolder, and onBindViewHolder fills the matching views. headerLayout and
 * contentLayout must be set before the first row is created. Content rows look up a drawable by
 * its name and load it with Glide.
 */
package ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ph.com.talribex.globeathome.R;

public class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<GroupedRecyclerViewAdapter.ViewHolder> {
    private List<GroupedRecyclerViewItem> itemList;

    private int headerLayout, contentLayout;

    private final Context context;

    /**
     * Each view is looked up by id and stays null if the inflated layout lacks that id. Binding
     * checks only clickableArea for null, so header layouts need tv_header, and content layouts
     * need tv_content and iv_thumbnail.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickableArea;
        public ImageView ivThumnail;
        public TextView tvContent;
        public TextView tvHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            if ( itemView.findViewById(R.id.tv_header) != null ) {
                tvHeader = itemView.findViewById(R.id.tv_header);
            }
            if ( itemView.findViewById(R.id.tv_content) != null ) {
                tvContent = itemView.findViewById(R.id.tv_content);
            }
            if ( itemView.findViewById(R.id.iv_thumbnail) != null ) {
                ivThumnail = itemView.findViewById(R.id.iv_thumbnail);
            }
            if ( itemView.findViewById(R.id.clickable_area) != null ) {
                clickableArea = itemView.findViewById(R.id.clickable_area);
            }
        }
    }

    public GroupedRecyclerViewAdapter(Context context) {
        itemList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces the whole list, and notifyDataSetChanged() rebinds every visible row.
     */
    public void addItems(GroupedRecyclerViewItem[] items) {
        itemList.clear();
        itemList.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupedRecyclerViewItem item = itemList.get(position);
        int type = item.getViewType();
        // Any view type other than HEADER or CONTENT binds nothing.
        switch(type) {
            case GroupedRecyclerViewItem.HEADER:
                holder.tvHeader.setText(item.getText());
                break;
            case GroupedRecyclerViewItem.CONTENT:
                // getIdentifier returns 0 when no drawable with that name exists in this package,
                // and that 0 is passed on to Glide.
                int resId = context.getResources().getIdentifier(item.getResourceName(), "drawable", context.getPackageName());
                Glide.with(context)
                        .load(resId)
                        .into(holder.ivThumnail);
                holder.tvContent.setText(item.getText());
                // The clickable area is optional, so a content layout without clickable_area
                // simply gets no click listener.
                if ( holder.clickableArea != null ) {
                    holder.clickableArea.setOnClickListener(item.getOnClickListener());
                }
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than HEADER, CONTENT included, inflates the content layout.
        if ( viewType == GroupedRecyclerViewItem.HEADER ) {
            view = LayoutInflater.from(context).inflate(headerLayout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(contentLayout, parent, false);
        }
        return new ViewHolder(view);
    }

    public void setContentLayout(int contentLayout) {
        this.contentLayout = contentLayout;
    }

    public void setHeaderLayout(int headerLayout) {
        this.headerLayout = headerLayout;
    }
}

/*
 * Shows a list of location entries in a RecyclerView and reports taps on them to a listener. The
 * caller fills the list through updateLocationsList, which copies the entries and redraws every
 * row. Each view holder is given the same previous location when it is created, and on bind it
 * shows the entry's name and hides or shows an indicator by comparing names. A tap looks up the
 * entry at the row's current position and passes it to OnItemClickListener.onItemClick.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

public final class GemaLocationsAdapter extends RecyclerView.Adapter<GemaLocationsAdapter.ViewHolder> {
    private final OnItemClickListener onItemClickListener;
    /**
     * Fixed for the adapter's lifetime and given to every view holder, so marking a different
     * entry needs a new adapter.
     */
    private final GemaLocationData prevLocationData;
    /**
     * The adapter's own copy of the entries, starting empty so getItemCount is 0 until the first
     * update.
     */
    private final ArrayList<GemaLocationData> locationsList;

    public GemaLocationsAdapter(
            OnItemClickListener onItemClickListener,
            GemaLocationData prevLocationData
    ) {
        super();
        this.onItemClickListener = onItemClickListener;
        this.prevLocationData = prevLocationData;
        locationsList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return locationsList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GemaLocationData item = locationsList.get(position);
        viewHolder.bindData(item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The position is read when the row is tapped rather than captured at bind time,
                // because a holder can move to another position without being bound again.
                GemaLocationData location = locationsList.get(viewHolder.getAdapterPosition());
                onItemClickListener.onItemClick(location);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_drop_down_item_1, parent, false);
        return new ViewHolder(view, prevLocationData);
    }

    /**
     * Copies the given entries rather than keeping the caller's list, so later changes to that
     * list do not reach the adapter. notifyDataSetChanged rebinds every row, so passing three
     * entries gives getItemCount 3 and three freshly bound rows.
     */
    public final void updateLocationsList(List<GemaLocationData> locationsList) {
        this.locationsList.clear();
        this.locationsList.addAll(locationsList);
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(GemaLocationData data);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final GemaLocationData prevLocation;
        private final TextView tvOption;
        private final ImageView ivIndicator;

        public ViewHolder(View itemView, GemaLocationData prevLocation) {
            super(itemView);
            this.prevLocation = prevLocation;
            tvOption = itemView.findViewById(R.id.tv_option);
            ivIndicator = itemView.findViewById(R.id.iv_indicator_0);
        }

        public final void bindData(GemaLocationData locationData) {
            this.tvOption.setText(locationData.getName());
            ImageView ivIndicator = this.ivIndicator;
            // The indicator marks the entry matching the previously chosen location.
            int visibility = View.VISIBLE;
            // A null previous location, or one with an empty name, hides the indicator on every
            // row. Entries are matched by name only, so two entries named the same are both marked.
            if (prevLocation != null) {
                CharSequence prevName = prevLocation.getName();
                // areEqual compares the two names even when either is null. With a previous name
                // of "Makati", a row named "Makati" keeps VISIBLE and a row named "Pasig" becomes
                // GONE.
                if (prevName == null || prevName.length() == 0
                        || !Intrinsics.areEqual(locationData.getName(), prevLocation.getName())) {
                    visibility = View.GONE;
                }
            } else {
                visibility = View.GONE;
            }

            ivIndicator.setVisibility(visibility);
        }

        public final TextView getTvOption() {
            return tvOption;
        }

        public final ImageView getIvIndicator() {
            return ivIndicator;
        }
    }
}

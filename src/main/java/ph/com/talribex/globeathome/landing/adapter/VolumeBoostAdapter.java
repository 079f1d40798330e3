/*
 * Lists volume boost offers in a RecyclerView and reports the one the user picks to a
 * VolumeBoostListener. Each row inflates item_volume_boost. onBindViewHolder fills the price,
 * allocation and validity from the VolumeBoostData at that position and attaches a button click
 * that hands that item to the listener. It shows the gift image only while the HOHOHOME campaign
 * is active for the context. The list and listener are kept as given and read on every bind and
 * click.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.landing.util.VolumeBoostListener;

public class VolumeBoostAdapter extends RecyclerView.Adapter<VolumeBoostAdapter.ViewHolder> {

    private List<VolumeBoostData> values;
    /**
     * Gets the chosen VolumeBoostData whenever any row's button is pressed.
     */
    private VolumeBoostListener volumeBoostListener;
    private Context context;

    public VolumeBoostAdapter(Context context, List<VolumeBoostData> values, VolumeBoostListener volumeBoostListener) {
        this.context = context;
        this.values = values;
        this.volumeBoostListener = volumeBoostListener;
    }

    @Override
    public VolumeBoostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_volume_boost, parent, false);
        return new VolumeBoostAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VolumeBoostAdapter.ViewHolder holder, final int position) {
        final VolumeBoostData volumeBoostData = values.get(position);

        // The price gets a "PhP " prefix, and the allocation is joined to its unit with no space:
        // an alloc of 5 and a uom of GB show as "PhP 99" and "5GB" for a price of 99.
        holder.sptxtPrice.setText("PhP " + volumeBoostData.getPrice());
        holder.sptxtSize.setText(volumeBoostData.getAlloc() + volumeBoostData.getAllocUom());
        // valid_for_x_days receives the validity number and its unit as its two format arguments,
        // in that order.
        holder.sptxValidity.setText(context.getString(R.string.valid_for_x_days, volumeBoostData.getValidity(), volumeBoostData.getValidityUom()));

        // Each bind sets a new listener, which replaces the one left on a reused holder from its
        // earlier row.
        holder.btnVolumeBoost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At click time this reads the list again at the position captured during bind,
                // instead of using the volumeBoostData local.
                volumeBoostListener.onVolumeBoostSelected(values.get(position));
            }
        });

        // INVISIBLE, unlike GONE, keeps the image's space in the layout. The campaign check runs
        // on every bind, so a reused row never keeps the visibility from its last item.
        if (!CampaignStateData.Utils.isCampaignActive(context, CampaignStateData.CampaignCode.HOHOHOME)) {
            holder.imgGift.setVisibility(View.INVISIBLE);
        } else {
            holder.imgGift.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sptxt_volume_boost_price)
        public TextView sptxtPrice;

        @BindView(R.id.sptxt_volume_boost_size)
        public TextView sptxtSize;

        @BindView(R.id.sptxt_volume_boost_validity)
        public TextView sptxValidity;

        @BindView(R.id.btn_volume_boost)
        public Button btnVolumeBoost;

        @BindView(R.id.iv_gift)
        public ImageView imgGift;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a list of AddOns in a RecyclerView. Each row inflates item_curr_add_on, and its ViewHolder
 * binds the views through ButterKnife. onBindViewHolder fills a row with the add-on's name and
 * with its icon, which Glide loads from the add-on's URL. The list is kept by reference, so
 * getItemCount and each bind read it as it stands at that moment. The learn-more view in every row
 * opens AddOnsLearnMoreActivity.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.AddOnsLearnMoreActivity;
import ph.com.talribex.globeathome.landing.temp.AddOns;

public class SubscribedAddOnsAdapter extends RecyclerView.Adapter<SubscribedAddOnsAdapter.ViewHolder>{

    private List<AddOns> values;
    private Context context;

    public SubscribedAddOnsAdapter(Context context, List<AddOns> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // but leaves adding the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_curr_add_on, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide is started with the adapter's context, not the row view's context.
        AddOns addOns = values.get(position);

        Glide.with(context)
                .load(addOns.getUrl())
                .into(holder.civIcon);

        holder.tvName.setText(addOns.getName());

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_icon)
        public CircularImageView civIcon;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.tv_exipration)
        public TextView tvExpiration;

        /**
         * ButterKnife.bind fills the annotated fields and attaches onClickLearnMore, so the fields
         * are ready as soon as the constructor returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_learnmore)
        public void onClickLearnMore() {
            // Every row opens the same screen, and the intent carries nothing about which add-on
            // was tapped.
            context.startActivity( new Intent(context, AddOnsLearnMoreActivity.class));
        }

    }
}

/*
 * Shows add-on offers in a RecyclerView, one row per AddOns item, and reports the row whose
 * subscribe button is tapped to the AddOnsListenter given at construction. onCreateViewHolder
 * inflates item_add_on, and the ViewHolder binds its views through ButterKnife. onBindViewHolder
 * then fills those views from the item at that position. The list is stored as passed, so callers
 * that change it must notify the adapter themselves.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.temp.AddOns;
import ph.com.talribex.globeathome.landing.util.AddOnsListenter;

public class AddOnsAdapter extends RecyclerView.Adapter<AddOnsAdapter.ViewHolder> {

    private List<AddOns> values;
    private Context context;
    private AddOnsListenter addOnsListenter;

    public AddOnsAdapter(Context context, List<AddOns> values, AddOnsListenter addOnsListenter) {
        this.context = context;
        this.values = values;
        this.addOnsListenter = addOnsListenter;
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
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_validity)
        public TextView tvValidity;
        @BindView(R.id.btn_subscribe)
        public Button btnSubscribe;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The item is captured as final for the click listener below. The listener is replaced on
        // every bind, so a reused row always reports the add-on it currently shows.
        final AddOns addOns = values.get(position);

        // Glide loads the icon from the item's URL into the circular image asynchronously, tying
        // the request to the adapter's context.
        Glide.with(context)
            .load(addOns.getUrl())
            .into(holder.civIcon);
        holder.tvName.setText(addOns.getName());
        // Price and validity are formatted inline; for example, price 99 and validity 30 show as
        // "Php 99" and "Recurring 30-day access".
        holder.tvPrice.setText("Php " + addOns.getPrice());
        holder.tvValidity.setText("Recurring " + addOns.getValidity() + "-day access");

        holder.btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOnsListenter.onSelectAddOn(addOns);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving the actual attaching to the RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_on, parent, false);
        return new ViewHolder(view);
    }

}

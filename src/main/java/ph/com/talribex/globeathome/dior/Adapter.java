package ph.com.talribex.globeathome.dior;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter driven by registered ViewHolder objects. The view type of a position is the
 * index of the registered holder that viewTypeCondition picks (the first one unless overridden);
 * that holder's layout is inflated for the row and its onBindViewHolder binds it.
 */
public abstract class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HasAdapterContract.Adapter {
    private final List<ViewHolder> viewHolders = new ArrayList<>();

    @Override // ph.com.talribex.globeathome.dior.HasAdapterContract.Adapter
    public void addViewHolder(ViewHolder viewHolder) {
        this.viewHolders.add(viewHolder);
    }

    @Override // ph.com.talribex.globeathome.dior.HasAdapterContract.Adapter
    public int viewTypeCondition(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeCondition(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = this.viewHolders.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(holder.getLayout(), parent, false);
        holder.setView(view);
        return holder.getViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.viewHolders.get(getItemViewType(position)).onBindViewHolder(holder.itemView, position);
    }
}

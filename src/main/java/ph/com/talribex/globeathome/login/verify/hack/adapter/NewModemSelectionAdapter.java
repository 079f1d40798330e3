/*
 * Shows a RecyclerView list of modem pictures and reports the name of the tapped modem to a
 * listener. onCreateViewHolder inflates a row and routes its click to onModemClicked, and
 * onBindViewHolder loads the picture matching the row's name with Glide. The click handler looks
 * the name up again from the holder's current position, so the modems array is read by index in
 * both paths.
 */
package ph.com.talribex.globeathome.login.verify.hack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.verify.hack.NewModemSelectListener;

public class NewModemSelectionAdapter extends RecyclerView.Adapter<NewModemSelectionAdapter.NewModemSelectionViewHolder> {

    private Context context;
    private String[] modems;
    private NewModemSelectListener newModemSelectListener;

    public NewModemSelectionAdapter(Context mContext, String[] mModems, NewModemSelectListener newModemSelectListener) {
        this.context = mContext;
        this.modems = mModems;
        this.newModemSelectListener = newModemSelectListener;
    }

    /**
     * The position is read at click time rather than captured when the holder was created, because
     * a holder is reused for different rows.
     */
    private void onModemClicked(NewModemSelectionViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        newModemSelectListener.selectModem(modems[position]);
    }

    @Override
    public int getItemCount() {
        return modems.length;
    }

    @Override
    public void onBindViewHolder(NewModemSelectionAdapter.NewModemSelectionViewHolder holder, int position) {

        RequestManager rm;
        // Names must match exactly. Any other name, including one in different letter case, shows
        // the default picture. Glide loads asynchronously into the recycled ImageView and replaces
        // any earlier request made for that view.
        if(modems[position].equals("Huawei V2")) {
            rm = Glide.with(context);
            rm.load(R.drawable.huawei_v2).into(holder.ivModem);
        } else if(modems[position].equals("Huawei")) {
            rm = Glide.with(context);
            rm.load(R.drawable.huawei).into(holder.ivModem);
        } else if(modems[position].equals("Shanghai Boost")) {
            rm = Glide.with(context);
            rm.load(R.drawable.shanghai_boost).into(holder.ivModem);
        } else if(modems[position].equals("Fendi")) {
            rm = Glide.with(context);
            rm.load(R.drawable.fendi).into(holder.ivModem);
        } else if(modems[position].equals("Tozed")) {
            rm = Glide.with(context);
            rm.load(R.drawable.hpw_modem_tozed_sg10).into(holder.ivModem);
        } else if(modems[position].equals("Notion")) {
            rm = Glide.with(context);
            rm.load(R.drawable.notion).into(holder.ivModem);
        } else if(modems[position].equals("Huawei 2CA")) {
            rm = Glide.with(context);
            rm.load(R.drawable.huawei_2ca).into(holder.ivModem);
        } else {
            rm = Glide.with(context);
            rm.load(R.drawable.thebox).into(holder.ivModem);
        }

    }

    @Override
    public NewModemSelectionAdapter.NewModemSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newmodem_selection, parent, false);
        NewModemSelectionViewHolder holder = new NewModemSelectionViewHolder(v);
        // The lambda captures this holder, so the same listener stays correct after the holder is
        // rebound to another row.
        holder.itemView.setOnClickListener(v1 -> onModemClicked(holder, v1));

        return holder;
    }


    public class NewModemSelectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_modem) public ImageView ivModem;

        public NewModemSelectionViewHolder(View itemView) {
            super(itemView);
            // Fills ivModem through the generated binding class. This must happen before
            // onBindViewHolder reads ivModem.
            ButterKnife.bind(this, itemView);
        }
    }
}

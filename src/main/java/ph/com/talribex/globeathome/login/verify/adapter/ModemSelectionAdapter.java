package ph.com.talribex.globeathome.login.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.verify.ModemSelectListener;

/**
 * Shows one row per modem name. The image is picked by exact name, and any unrecognised name falls
 * back to the thebox image. A tap always calls showModemInstructions first, then one populate
 * method chosen by useHack.
 */
public class ModemSelectionAdapter extends RecyclerView.Adapter<ModemSelectionAdapter.ModemSelectionViewHolder> {

    private Context context;
    private String[] modems;
    private ModemSelectListener modemSelectListener;
    /**
     * True routes taps to populateProceedInstructions and false to populateModemInstructions. It
     * is fixed for the adapter's lifetime.
     */
    private boolean useHack;

    public ModemSelectionAdapter(Context context, String[] modems, ModemSelectListener modemSelectListener, boolean useHack) {
        this.context = context;
        this.modems = modems;
        this.modemSelectListener = modemSelectListener;
        this.useHack = useHack;
    }

    @Override
    public int getItemCount() {
        // The array must be non-null. Its length is the row count, so an empty array shows no
        // rows.
        return modems.length;
    }

    @Override
    public void onBindViewHolder(ModemSelectionViewHolder holder, int position) {

        // Matching is exact and case-sensitive, so "huawei" gets the thebox image. A null entry
        // throws NullPointerException here.
        if (modems[position].equals("Huawei")) {
            holder.ivModem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.huawei));
        } else if (modems[position].equals("Huawei V2")) {
            holder.ivModem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.huawei_v2));
        } else if (modems[position].equals("Shanghai Boost")) {
            holder.ivModem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shanghai_boost));
        } else if (modems[position].equals("Fendi")) {
            holder.ivModem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fendi));
        } else if (modems[position].equals("Tozed")) {
        	// Only the Tozed row replaces the image's layout params, so the image sizes itself to
        	// its drawable rather than to the item layout's dimensions.
        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.ivModem.setLayoutParams(params);
            holder.ivModem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.hpw_modem_tozed_sg10));
        } else if (modems[position].equals("Notion")) {
            holder.ivModem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.notion));
        } else if (modems[position].equals("Huawei 2CA")) {
            holder.ivModem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.huawei_2ca));
        } else {
            holder.ivModem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.thebox));
        }

        holder.tvModem.setText(modems[position]);

        // A new listener is set on every bind, replacing the one left on a recycled view. It reads
        // the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useHack) {
                    // Both branches call showModemInstructions before the populate method. Keep
                    // that order when adding a model.
                    modemSelectListener.showModemInstructions();
                    if (modems[position].equals("Huawei")) {
                        modemSelectListener.populateProceedInstructions(R.drawable.huawei, R.drawable.img_modem_huawei, modems[position]);
                    } else if (modems[position].equals("Huawei V2")) {
                        modemSelectListener.populateProceedInstructions(R.drawable.huawei_v2, R.drawable.img_modem_huawei_v2, modems[position]);
                    } else if (modems[position].equals("Shanghai Boost")) {
                        modemSelectListener.populateProceedInstructions(R.drawable.shanghai_boost, R.drawable.img_modem_shanghai, modems[position]);
                    } else if (modems[position].equals("Fendi")) {
                        modemSelectListener.populateProceedInstructions(R.drawable.fendi, R.drawable.img_modem_fendi, modems[position]);
                    } else if (modems[position].equals("Tozed")) {
                        modemSelectListener.populateProceedInstructions(R.drawable.hpw_modem_tozed_sg10, R.drawable.img_modem_fendi, modems[position]);
                    } else if (modems[position].equals("Notion")) {
                        modemSelectListener.populateProceedInstructions(R.drawable.notion, R.drawable.img_modem_notion, modems[position]);
                    } else if (modems[position].equals("Huawei 2CA")) {
                        modemSelectListener.populateProceedInstructions(R.drawable.huawei_2ca, R.drawable.img_huawei2ca_back, modems[position]);
                    } else {
                        modemSelectListener.populateProceedInstructions(R.drawable.thebox, R.drawable.img_modem_thebox, modems[position]);
                    }
                } else {
                    modemSelectListener.showModemInstructions();
                    if (modems[position].equals("Huawei")) {
                        // In this branch every model except Notion and Huawei 2CA passes the same
                        // second image, hpw_modem_tozed_bottom_sg10.
                        modemSelectListener.populateModemInstructions(R.drawable.huawei, R.drawable.hpw_modem_tozed_bottom_sg10, modems[position]);
                    } else if (modems[position].equals("Huawei V2")) {
                        modemSelectListener.populateModemInstructions(R.drawable.huawei_v2, R.drawable.hpw_modem_tozed_bottom_sg10, modems[position]);
                    } else if (modems[position].equals("Shanghai Boost")) {
                        modemSelectListener.populateModemInstructions(R.drawable.shanghai_boost, R.drawable.hpw_modem_tozed_bottom_sg10, modems[position]);
                    } else if (modems[position].equals("Fendi")) {
                        modemSelectListener.populateModemInstructions(R.drawable.fendi, R.drawable.hpw_modem_tozed_bottom_sg10, modems[position]);
                    } else if (modems[position].equals("Tozed")) {
                        modemSelectListener.populateModemInstructions(R.drawable.hpw_modem_tozed_sg10, R.drawable.hpw_modem_tozed_bottom_sg10, modems[position]);
                    } else if (modems[position].equals("Notion")) {
                        modemSelectListener.populateModemInstructions(R.drawable.notion, R.drawable.img_modem_notion, modems[position]);
                    } else if (modems[position].equals("Huawei 2CA")) {
                        modemSelectListener.populateModemInstructions(R.drawable.huawei_2ca, R.drawable.img_huawei2ca_back, modems[position]);
                    } else {
                        modemSelectListener.populateModemInstructions(R.drawable.thebox, R.drawable.hpw_modem_tozed_bottom_sg10, modems[position]);
                    }
                }
            }
        });
    }

    @Override
    public ModemSelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout's own size params apply.
        View itemView = LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.item_modem_selection, viewGroup, false);
        return new ModemSelectionViewHolder(itemView);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor and stay null until then.
     */
    public class ModemSelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_modem)
        public ImageView ivModem;
        @BindView(R.id.tv_modem_name)
        public TextView tvModem;
        @BindView(R.id.btn_viewinstructions)
        public Button btnInstructions;

        public ModemSelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Displays the parsed trouble entries and turns taps into listener calls. Each row's type sets its
 * styling: "content" rows show the indicator in bold at the default size. "header" rows use 20dp
 * text, and "note" rows are italic for postpaid accounts and centered otherwise. A row's keyword
 * decides which OnChooseOptionListener method a tap calls.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.WhatSeemsToBeTheTroubleData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class WhatSeemsToBeTheTroubleAdapter extends RecyclerView.Adapter<WhatSeemsToBeTheTroubleAdapter.ViewHolder> {

    /**
     * These keywords are matched against each entry's keyword to choose the listener method.
     */
    private static final String SLOW_INTERNET = "troubleshooting_slow_internet";
    private static final String CONNECT_TO_INTERNET = "troubleshooting_no_internet";
    private static final String NO_DIAL_TONE = "troubleshooting_no_dial_tone";
    private final OnChooseOptionListener onChooseOptionListener;

    private final Context context;
    /**
     * The array is kept exactly as passed, so the row count follows its length.
     */
    private final WhatSeemsToBeTheTroubleData[] list;

    public WhatSeemsToBeTheTroubleAdapter(Context context, WhatSeemsToBeTheTroubleData[] list, OnChooseOptionListener onChooseOptionListener) {
        this.context = context;
        this.list = list;
        this.onChooseOptionListener = onChooseOptionListener;
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WhatSeemsToBeTheTroubleData whatSeemsToBeTheTroubleData = list[position];
        // The click listener is set again on every bind because holders are reused for different
        // entries.
        onSetOnChooseListeners(holder.container, whatSeemsToBeTheTroubleData.getOptinKeyword());
        holder.tvText.setText(whatSeemsToBeTheTroubleData.getValue());

        AccountDetailsDao accountDetailsDaoInstance = AccountDetailsDao.createAccountDetailsDaoInstance();
        accountDetailsDaoInstance.getAccountDetails(LoginStatePrefs.getCurrentUserId());


        // Holders are recycled, so each branch sets what it needs. The content branch restores the
        // size captured at creation, which undoes a 20dp size left over from a header row.
        if (!whatSeemsToBeTheTroubleData.getType().equals("content")) {
            holder.ivIndicator.setVisibility(View.GONE);
            if (whatSeemsToBeTheTroubleData.getType().equals("header"))
                holder.tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            if (whatSeemsToBeTheTroubleData.getType().equals("note")) {

                // The account type is looked up on every bind of a note row.
                boolean isPostpaid = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID");

                if(isPostpaid){
                    holder.tvText.setTypeface(holder.tvText.getTypeface(), Typeface.ITALIC);
                }else {
                    holder.tvText.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }
        } else {
            holder.ivIndicator.setVisibility(View.VISIBLE);
            holder.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
            holder.tvText.setTypeface(holder.tvText.getTypeface(), Typeface.BOLD);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_what_seem_to_be_the_trouble, parent, false);
        return new ViewHolder(view);
    }

    public void onSetOnChooseListeners(LinearLayout container, String keyword) {

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A keyword that matches none of the three constants does nothing on tap.
                if (keyword.equals(CONNECT_TO_INTERNET)) {
                    onChooseOptionListener.onChooseConnectToInternet();
                } else if (keyword.equals(SLOW_INTERNET)) {
                    onChooseOptionListener.onChooseSlowInternetConnection();
                } else if (keyword.equals(NO_DIAL_TONE)) {
                    onChooseOptionListener.onChooseNoDialTone();
                }
            }
        });
    }



    /**
     * Implemented by the hosting screen, with one callback for each keyword constant.
     */
    public interface OnChooseOptionListener {
        void onChooseConnectToInternet();

        void onChooseSlowInternetConnection();

        void onChooseNoDialTone();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_indicator)
        public ImageView ivIndicator;
        @BindView(R.id.tv_text)
        public TextView tvText;
        @BindView(R.id.container)
        public LinearLayout container;
        private final float defaultTextSize;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The size is stored in pixels, which is why onBindViewHolder restores it with
            // COMPLEX_UNIT_PX.
            defaultTextSize = tvText.getTextSize();

        }
    }
}

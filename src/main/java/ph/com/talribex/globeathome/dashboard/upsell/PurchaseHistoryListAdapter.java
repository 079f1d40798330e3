/*
 * Lists the purchase log of one purchased device in a RecyclerView, one row per DevicePurchaseLog
 * entry. onCreateViewHolder inflates item_purchased_device_details, and onBindViewHolder hands the
 * whole device plus the row position to the holder, which reads the log entry at that position.
 * Each row repeats the device's thumbnail and name, then shows that entry's price spiel, an
 * optional month count and a formatted purchase date. Whether the month count appears also depends
 * on the current user's account source, read from AccountDetailsDao on every bind.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DevicePurchaseLog;
import ph.com.talribex.globeathome.http.model.DevicePurchaseLogSpiels;
import ph.com.talribex.globeathome.http.model.PurchaseDeviceAssets;
import ph.com.talribex.globeathome.http.model.PurchasedDevice;
import ph.com.talribex.globeathome.http.model.PurchasedDeviceSpiels;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public final class PurchaseHistoryListAdapter extends RecyclerView.Adapter<PurchaseHistoryListAdapter.PurchasedHistoryListViewHolder> {
    private final PurchasedDevice purchasedDevice;
    private final Context context;

    public final PurchasedDevice getPurchasedDevice() {
        return this.purchasedDevice;
    }

    @Override
    public int getItemCount() {
        // The row count is the log list's size; a null list ends in a NullPointerException rather
        // than an empty list.
        List<DevicePurchaseLog> devicePurchaseLogList = purchasedDevice.getDevicePurchaseLogList();
        if (devicePurchaseLogList != null) {
            return devicePurchaseLogList.size();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(PurchasedHistoryListViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // isLastItem is true only for the final entry, e.g. position 2 of a three-entry log.
        holder.bind(position == purchasedDevice.getDevicePurchaseLogList().size() - 1, purchasedDevice, position);
    }

    @Override
    public PurchasedHistoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(context).inflate(R.layout.item_purchased_device_details, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…e_details, parent, false)");
        return new PurchasedHistoryListViewHolder(view);
    }

    public final Context getContext() {
        return this.context;
    }

    public PurchaseHistoryListAdapter(Context context, PurchasedDevice purchasedDevice) {
        // Both arguments are checked, so a null throws at construction.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(purchasedDevice, "purchasedDevice");
        this.context = context;
        this.purchasedDevice = purchasedDevice;
    }

    /**
     * Holds no state; each bind looks up its views again by id instead of caching them.
     */
    public static final class PurchasedHistoryListViewHolder extends RecyclerView.ViewHolder {
        public PurchasedHistoryListViewHolder(View parent) {
            super(parent);
            Intrinsics.checkParameterIsNotNull(parent, "parent");
        }

        /**
         * Indexes the device's log list with position, so the list must not shrink between
         * counting and binding.
         */
        public final void bind(boolean isLastItem, PurchasedDevice purchasedDevice, int position) {
            Intrinsics.checkParameterIsNotNull(purchasedDevice, "purchasedDevice");
            View itemView = this.itemView;
            // Create placeholder for failed loading
            RequestBuilder<Drawable> errorDevicePlaceholder = Glide.with(itemView.getContext())
                    .load(R.drawable.failed_load);
            // Built once and passed to error(), so a thumbnail that fails to load shows the
            // failed_load drawable.
            Intrinsics.checkExpressionValueIsNotNull(errorDevicePlaceholder, "Glide.with(context).load(R.drawable.failed_load)");
            // Load Partner thumbnail Image
            RequestManager requestManager = Glide.with(itemView.getContext());
            PurchaseDeviceAssets deviceAssets = purchasedDevice.getDeviceAssets();
            Intrinsics.checkExpressionValueIsNotNull(deviceAssets, "purchasedDevice.deviceAssets");
            RequestBuilder<Drawable> partnerThumbnail = requestManager.load(deviceAssets.getThumbnailImage());
            partnerThumbnail.error(errorDevicePlaceholder);
            // Glide ties the request to the ImageView, so a new bind replaces any earlier load on
            // a recycled row.
            partnerThumbnail.into((ImageView) itemView.findViewById(R.id.iv_partner_thumbnail));
            // Check if user is on bss
            String currentUserId = LoginStatePrefs.getCurrentUserId();
            // Looked up on each bind; a null result throws at the check below, so account details
            // must already be stored for the logged-in user.
            AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(currentUserId);
            Intrinsics.checkExpressionValueIsNotNull(accountDetails, "accountDetailsDao");
            // areEqual compares null-safely, so a null source simply counts as not BSS.
            boolean isBss = Intrinsics.areEqual(accountDetails.getSource(), "BSS");
            // Set Device name
            TextView tv_device_name = (TextView) this.itemView.findViewById(R.id.tv_device_name);
            Intrinsics.checkExpressionValueIsNotNull(tv_device_name, "tv_device_name");
            PurchasedDeviceSpiels spiels = purchasedDevice.getSpiels();
            Intrinsics.checkExpressionValueIsNotNull(spiels, "purchasedDevice.spiels");
            tv_device_name.setText(spiels.getName());
            // Set Device price
            TextView tv_monthly_fee = (TextView) this.itemView.findViewById(R.id.tv_monthly_fee);
            Intrinsics.checkExpressionValueIsNotNull(tv_monthly_fee, "tv_monthly_fee");
            // The price comes from the log entry, not the device, so each row can show a different
            // amount.
            DevicePurchaseLogSpiels devicePurchaseLogSpiels = purchasedDevice.getDevicePurchaseLogList().get(position)
                    .getDevicePurchaseLogSpiels();
            Intrinsics.checkExpressionValueIsNotNull(devicePurchaseLogSpiels, "purchasedDevice.devicePu…].devicePurchaseLogSpiels");
            tv_monthly_fee.setText(devicePurchaseLogSpiels.getPriceSpiel());
            // Set Device months
            if (isBss || ValidationUtils.isEmpty(purchasedDevice.getDevicePurchaseLogList().get(position)
                    .getDevicePurchaseLogSpiels().getMonths())) {
                TextView tv_device_months = (TextView) this.itemView.findViewById(R.id.tv_device_months);
                Intrinsics.checkExpressionValueIsNotNull(tv_device_months, "tv_device_months");
                tv_device_months.setVisibility(View.GONE);
            } else {
                TextView tv_device_months = (TextView) this.itemView.findViewById(R.id.tv_device_months);
                Intrinsics.checkExpressionValueIsNotNull(tv_device_months, "tv_device_months");
                // Set back to VISIBLE explicitly because a recycled row may have been hidden for
                // an earlier entry.
                tv_device_months.setVisibility(View.VISIBLE);
                DevicePurchaseLogSpiels devicePurchaseLogSpiels1 = purchasedDevice.getDevicePurchaseLogList()
                        .get(position).getDevicePurchaseLogSpiels();
                Intrinsics.checkExpressionValueIsNotNull(devicePurchaseLogSpiels1, "purchasedDevice.devicePu…].devicePurchaseLogSpiels");
                // For a months value of 12 the label reads Month: 12.
                String monthsCount = "Month: " + devicePurchaseLogSpiels1.getMonths();
                tv_device_months = (TextView) this.itemView.findViewById(R.id.tv_device_months);
                Intrinsics.checkExpressionValueIsNotNull(tv_device_months, "tv_device_months");
                tv_device_months.setText(monthsCount);
            }

            // Set purchased date
            String purchasedDate = DateUtils
                    .formatStringDate(purchasedDevice.getDevicePurchaseLogList().get(position)
                            .getPurchasedDate(),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "MMM dd, yyyy");
            // purchasedDate comes from parsing the entry's timestamp with the ISO-style pattern
            // and re-rendering it as month, day, year; an empty string gives Purchase date: NA.
            String formattedDateLabel = "Purchase date: " + ((purchasedDate.length() <= 0) ? "NA" : purchasedDate);
            TextView tv_purchased_date = (TextView) this.itemView.findViewById(R.id.tv_purchased_date);
            Intrinsics.checkExpressionValueIsNotNull(tv_purchased_date, "tv_purchased_date");
            tv_purchased_date.setText(formattedDateLabel);
        }
    }
}

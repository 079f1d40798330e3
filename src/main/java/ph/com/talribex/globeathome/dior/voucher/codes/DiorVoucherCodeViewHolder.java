/*
 * Binds one voucher row from the adapter's shared list. Each bind fetches the code at its position
 * and switches between used styling (buttons gone, grey text, used label, expiry hidden) and
 * unused styling. It then formats the expiry date and reattaches the copy and mark-as-used
 * listeners. Those listeners call back into the Event, which the activity implements.
 */
package ph.com.talribex.globeathome.dior.voucher.codes;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dior.ViewHolder;
import ph.com.talribex.globeathome.http.model.VoucherCode;
import ph.com.talribex.globeathome.utils.DateUtils;

public class DiorVoucherCodeViewHolder extends ViewHolder {
    private final DiorVoucherCodeAdapter adapter;
    private final Context context;
    private final IDiorVoucherCode.Event event;

    public DiorVoucherCodeViewHolder(DiorVoucherCodeAdapter adapter,
                                     IDiorVoucherCode.Event event,
                                     Context context) {
        this.adapter = adapter;
        this.context = context;
        this.event = event;
    }

    private void onCopyCodeClick(VoucherCode selectedData, View view) {
        event.onClickCopyCode(selectedData);
    }

    private void onMarkAsUsedClick(VoucherCode selectedData, int position, View view) {
        // The flag is set here, before the request, so the later refreshItemAt redraws the row as
        // used.
        selectedData.setUsed(true);
        event.onMarkAsUsed(position, selectedData);
    }

    @Override
    public void onBindViewHolder(View itemView, int position) {
        // Bind data to views or set click listeners
        VoucherCode selectedData = adapter.getVoucherDataList().get(position);

        Button markAsUsedButton = itemView.findViewById(R.id.btn_item_mark_as_used);

        Button copyButton = itemView.findViewById(R.id.btn_item_copy_code);
        TextView usedText = itemView.findViewById(R.id.tvUsed);
        TextView voucherExpiry = itemView.findViewById(R.id.tv_item_voucher_expiry);
        TextView voucherCode = itemView.findViewById(R.id.tv_item_voucher_code);
        voucherCode.setText(selectedData.getCode());

        // Both branches set visibility and colour on the same views, so a recycled row keeps no
        // styling from its previous item.
        if (selectedData.isUsed()) {
            copyButton.setVisibility(View.GONE);
            markAsUsedButton.setVisibility(View.GONE);
            usedText.setVisibility(View.VISIBLE);
            voucherCode.setTextColor(Color.LTGRAY);
            voucherExpiry.setTextColor(Color.LTGRAY);
            usedText.setTextColor(Color.LTGRAY);
            // INVISIBLE rather than GONE keeps the expiry line's space in the row.
            voucherExpiry.setVisibility(View.INVISIBLE);
        } else {
            copyButton.setVisibility(View.VISIBLE);
            markAsUsedButton.setVisibility(View.VISIBLE);
            usedText.setVisibility(View.GONE);
            voucherCode.setTextColor(Color.BLACK);
            voucherExpiry.setTextColor(Color.GRAY);
            voucherExpiry.setVisibility(View.VISIBLE);
        }

        String epochTimeString;
        try {
            // Parses the UTC timestamp into epoch time, then formats it as full month name,
            // two-digit day and four-digit year.
            epochTimeString = DateUtils.getDate(DateUtils.getEpochTime(selectedData.getExpiry(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "MMMM dd, yyyy");
        } catch (Exception e) {
            // On any parse failure the expiry label is still shown, with an empty string in place
            // of the date.
            epochTimeString = "";
            Log.e("BBAPP", "Cannot parse expiration date");
        }
        String expiryText = context.getString(R.string.expires_on_x, epochTimeString);
        voucherExpiry.setText(expiryText);

        copyButton.setOnClickListener((v) -> onCopyCodeClick(selectedData, v));
        // The position is captured at bind time and passed on so the presenter can refresh that
        // row afterwards.
        markAsUsedButton.setOnClickListener((v) -> onMarkAsUsedClick(selectedData, position, v));
    }
}

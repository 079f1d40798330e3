/*
 * Fills one voucher card in the selection grid from adapter.list at the given position and sends
 * claim taps to the event listener. Each bind first resets the text colour, button state and
 * label, then applies stock rules to the remaining count. A count of 50 or fewer shows red, and a
 * count of zero greys out the card and disables the button. The icon loads through Glide, and the
 * constructor flag swaps the card background.
 */
package ph.com.talribex.globeathome.upgradegetagift.selection

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dior.ViewHolder

class UpgradeSelectionViewHolder(
        private val adapter: UpgradeSelectionAdapter,
        private val event: HasUpgradeSelection.Event,
        private val context: Context,
        private val isHoHOEnabled: Boolean) : ViewHolder() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(view: View, position: Int) {
        val btnClaim: Button = view.findViewById(R.id.btn_claim)
        val tvVoucherCount: TextView = view.findViewById(R.id.tv_voucher_count)
        val tvVoucherDetails: TextView = view.findViewById(R.id.tv_voucher_details)
        val imgVoucher: ImageView = view.findViewById(R.id.imageView)
        val cardContainer: LinearLayout = view.findViewById(R.id.card_container)

        // Re-enables the button and labels it CLAIM on every bind, so the zero-count branch below
        // is the only path that disables it. A null voucherDetails leaves the description empty.
        adapter.list[position].voucherDetails.let { voucherDetails ->
            tvVoucherDetails.text = voucherDetails?.shortDescription
            tvVoucherDetails.setTextColor(Color.BLACK)
            btnClaim.isEnabled = true
            btnClaim.text = "CLAIM"
        }

        // Sets the background only when the flag is true. Otherwise the layout's own background
        // stays as it is.
        if(isHoHOEnabled){
            cardContainer.setBackgroundResource(R.drawable.hoho_container)
        }

        // For example, a count of 50 turns red and 51 stays black.
        if (adapter.list[position].voucherSponsorsCodeCount <= 50) tvVoucherCount.setTextColor(Color.RED)
        else tvVoucherCount.setTextColor(Color.BLACK)

        // Runs after the colour choice above and overrides it with light grey, so a count of 0
        // ends up grey rather than red.
        if (adapter.list[position].voucherSponsorsCodeCount == 0) {
            btnClaim.isEnabled = false
            tvVoucherCount.setTextColor(Color.LTGRAY)
            btnClaim.text = "NO LONGER AVAILABLE"
            tvVoucherDetails.setTextColor(Color.LTGRAY)
        }

        // Loads the voucher icon as a bitmap, keyed on the voucher's last update
        Glide.with(
                context
        ).asBitmap()
                .apply(
                        RequestOptions()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .signature(ObjectKey(adapter.list[position].voucherDetails?.updatedAt ?: ""))
                )
                .load(adapter.list[position].baseUrl + adapter.list[position].voucherDetails?.icon)
                .into(imgVoucher)

        // Uses the singular for counts of 0 or 1. A count of 1 gives "1 voucher left", 0 gives "0
        // voucher left", and 2 gives "2 vouchers left".
        tvVoucherCount.text = "${adapter.list[position].voucherSponsorsCodeCount}${
        if (adapter.list[position].voucherSponsorsCodeCount <= 1) " voucher left"
        else " vouchers left"
        }"
        // The lambda reads adapter.list at the bound position when tapped, so it passes whichever
        // item sits at that index at that moment.
        btnClaim.setOnThrottleClickListener {
            event.onClaimClick(adapter.list[position])
        }
    }
}

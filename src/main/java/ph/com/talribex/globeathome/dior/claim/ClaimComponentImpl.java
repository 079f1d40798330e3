/*
 * Carries out the claim screen's UI actions: going back to the landing activity and writing the
 * promo sentence from the voucher names.
 */
package ph.com.talribex.globeathome.dior.claim;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Set;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponentImpl;
import ph.com.talribex.globeathome.landing.LandingActivity;

public class ClaimComponentImpl extends AbstractDIComponentImpl<ClaimComponent> implements IClaim.View {
    private final AppCompatActivity activity;

    public ClaimComponentImpl(ClaimComponent component, AppCompatActivity activity) {
        super(component);
        this.activity = activity;
    }

    @Override
    public void gotoHomeActivity() {
        Intent intent = new Intent(this.activity, LandingActivity.class);
        // CLEAR_TOP removes any screens above an existing landing activity in the task, and finish
        // closes this screen either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    // Joins the voucher names as "A, B, and C" for the promo text.
    @Override
    @SuppressLint({"SetTextI18n"})
    public void setPromoData(Set<String> voucherNames, int vouchersSize) {
        StringBuilder vouchers = new StringBuilder();
        int index = 0;
        String separator = ", ";
        for (String voucherName : voucherNames) {
            // For names A, B, C, the first two each append the name and then the comma separator,
            // and the last gets "and " first, giving "A, B, and C". Two names give "A, and B", one
            // gives the bare name and none gives an empty string. Set iteration order decides
            // which name comes last.
            if (index != voucherNames.size() - 1) {
                vouchers.append(voucherName);
                voucherName = separator;
            } else {
                if (voucherNames.size() != 1) {
                    vouchers.append("and ");
                }
            }
            vouchers.append(voucherName);
            index++;
        }
        ((ClaimComponent) getComponent()).tvSpiels.setText("You got your free " + (vouchersSize > 1 ? "promo codes" : "promo code") + " from " + vouchers.toString() + "!");
    }
}

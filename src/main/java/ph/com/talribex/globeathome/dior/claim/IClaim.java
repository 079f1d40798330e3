/*
 * Groups the claim screen's contracts: Adapter receives vouchers, Event carries button taps,
 * Presenter supplies names and loads vouchers, and View navigates and shows text.
 */
package ph.com.talribex.globeathome.dior.claim;

import java.util.Set;

import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.dior.model.DiorVoucher;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;

public interface IClaim {

    interface Adapter {
        void notifyNewItem(DiorVoucher diorVoucher);
    }

    interface Event {
        void onHomeClick();

        void onVoucherClick();
    }

    interface Presenter {
        Set<String> getVoucherName(TagVoucherResponse tagVoucherResponse);

        Disposable loadDiorVouchers(TagVoucherResponse tagVoucherResponse);
    }

    interface View {
        void gotoHomeActivity();

        /**
         * Takes the distinct voucher names and the full voucher count, which picks singular or
         * plural wording.
         */
        void setPromoData(Set<String> set, int i);
    }
}

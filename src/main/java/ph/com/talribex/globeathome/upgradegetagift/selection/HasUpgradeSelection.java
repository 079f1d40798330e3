package ph.com.talribex.globeathome.upgradegetagift.selection;

import java.util.List;

import k.a.o.b;

import n.a.m1;

import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagResult;
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;

public interface HasUpgradeSelection {
    interface Adapter {
        n.a.m1 addItem(List<Voucher> list);
    }

    interface Event {
        void onChooseSomethingElseEvent();

        void onClaimClick(Voucher voucher);

        void onCloseClick();

        void onConfirmClaimClick();

        void onOkayClick();
    }

    interface Presenter {
        /**
         * True when no voucher in the current list has sponsors codes left; an empty list also
         * counts as empty.
         */
        boolean isAllVoucherEmpty();

        b loadList(List<Voucher> list);

        b loadPlanDetails();

        /**
         * A non-empty origin gets fixed loyalty wording instead of the stored plan's title.
         */
        b loadPlanDetails(String origin);

        b reloadList();

        b reserveVoucher(Voucher voucher, FeaturedPromos featuredPromos);

        /**
         * Set only when tagging reports a "failed" status, so the next okay click reloads the
         * list.
         */
        boolean shouldRefresh();

        b tagVoucher(Voucher voucher, FeaturedPromos featuredPromos);
    }

    interface ViewMethod {
        n.a.m1 destroyLoader();

        n.a.m1 dismissLoader();

        n.a.m1 displayDesign(boolean isPromoValid);

        n.a.m1 gotoActivity(Class<?> cls, Voucher voucher);

        /**
         * Used after a reservation; carries the promo the voucher was reserved under.
         */
        n.a.m1 gotoActivity(Class<?> cls, Voucher voucher, String featuredPromo);

        n.a.m1 gotoHomeActivity(Class<?> cls);

        n.a.m1 setMsg(String msg);

        n.a.m1 setSelect(String select);

        n.a.m1 setTitle(String title);

        n.a.m1 showDialog(Voucher voucher);

        n.a.m1 showLoader();

        n.a.m1 showNetworkError();

        n.a.m1 showNoVoucherErrorDialog(TagResult tagResult);

        n.a.m1 showRequestError();
    }
}

/*
 * Contracts for the voucher selection screen. UpgradeSelectionActivity handles Event,
 * UpgradeSelectionImpl implements Presenter, and the adapter and view methods are supplied through
 * Adapter and ViewMethod. Presenter calls return RxJava Disposables that the caller keeps.
 * ViewMethod and Adapter calls return coroutine Jobs.
 */
package ph.com.talribex.globeathome.upgradegetagift.selection;

import java.util.List;

import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.Job;

import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagResult;
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;

public interface HasUpgradeSelection {
    interface Adapter {
        Job addItem(List<Voucher> list);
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
         * In UpgradeSelectionImpl this is true when every voucher in the adapter has a
         * sponsors-code count of zero, and also when the adapter holds no vouchers.
         */
        boolean isAllVoucherEmpty();

        Disposable loadList(List<Voucher> list);

        Disposable loadPlanDetails();

        Disposable loadPlanDetails(String origin);

        Disposable reloadList();

        /**
         * Unlike tagVoucher, the implementation does not inspect the response body: any successful
         * reply opens the claim screen.
         */
        Disposable reserveVoucher(Voucher voucher, FeaturedPromos featuredPromos);

        /**
         * Reports the flag that tagVoucher sets after a "failed" status, so the activity knows to
         * reload the list instead of leaving the screen.
         */
        boolean shouldRefresh();

        Disposable tagVoucher(Voucher voucher, FeaturedPromos featuredPromos);
    }

    interface ViewMethod {
        Job destroyLoader();

        Job dismissLoader();

        Job displayDesign(boolean isPromoValid);

        Job gotoActivity(Class<?> cls, Voucher voucher);

        Job gotoActivity(Class<?> cls, Voucher voucher, String featuredPromo);

        Job gotoHomeActivity(Class<?> cls);

        Job setMsg(String msg);

        Job setSelect(String select);

        Job setTitle(String title);

        Job showDialog(Voucher voucher);

        Job showLoader();

        Job showNetworkError();

        Job showNoVoucherErrorDialog(TagResult tagResult);

        Job showRequestError();
    }
}

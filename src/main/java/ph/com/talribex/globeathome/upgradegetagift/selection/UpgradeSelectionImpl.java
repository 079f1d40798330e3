/*
 * Presenter for the voucher selection screen. It loads vouchers into the adapter, fills the header
 * texts from locally stored plan data, and sends tag or reserve requests for the chosen voucher.
 * Each method builds an RxJava chain that works on the io scheduler and calls back into the view
 * methods on the Android main thread, then returns the Disposable. The one piece of state kept
 * between calls is shouldRefreshData: the tag and reserve callbacks write it, and the activity
 * reads it through shouldRefresh when the user confirms a dialog.
 */
package ph.com.talribex.globeathome.upgradegetagift.selection;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.http.VoucherApiService;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagResult;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherResponse;
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;
import ph.com.talribex.globeathome.http.model.upgradegetagift.VoucherListResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.upgradegetagift.claim.UpgradeClaimActivity;

public final class UpgradeSelectionImpl implements HasUpgradeSelection.Presenter {
    private final UpgradeSelectionAdapter adapter;
    private final Context context;
    /**
     * Starts false and becomes true only after a tag reply with status "failed". A successful tag
     * reply and any tag or reserve error set it back to false.
     */
    private boolean shouldRefreshData;
    private final HasUpgradeSelection.ViewMethod viewMethod;

    public UpgradeSelectionImpl(HasUpgradeSelection.ViewMethod viewMethod, UpgradeSelectionAdapter adapter, Context context) {
        this.viewMethod = viewMethod;
        this.adapter = adapter;
        this.context = context;
    }

    public final boolean getShouldRefreshData() {
        return this.shouldRefreshData;
    }

    public final void setShouldRefreshData(boolean shouldRefreshData) {
        this.shouldRefreshData = shouldRefreshData;
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Presenter
    public Disposable loadList(List<Voucher> list) {
        Disposable disposable = Observable.just(list).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Voucher>>() {
            @Override
            public void accept(List<Voucher> it) {
                adapter.addItem(new ArrayList<>(it));
                viewMethod.dismissLoader();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                viewMethod.dismissLoader();
            }
        });
        return disposable;
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Presenter
    public boolean isAllVoucherEmpty() {
        // Stops at the first voucher with a non-zero count. For example, counts 0 then 3 give
        // false at the second item, counts 0 and 0 give true, and an empty list also gives true.
        Iterator<Voucher> it = this.adapter.getList().iterator();
        while (it.hasNext()) {
            if (it.next().getVoucherSponsorsCodeCount() != 0) {
                return false;
            }
        }
        return true;
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Presenter
    public Disposable reloadList() {
        // Always asks the server for the UPGRADE_FELICE list. A null or empty reply leaves the
        // adapter as it was, the loader is dismissed either way, and errors are only logged.
        Disposable disposable = VoucherApiService.createServiceInstance().getVoucherList(this.context, FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VoucherListResponse>() {
            @Override
            public void accept(VoucherListResponse it) {
                if (it.getVoucher() != null && !it.getVoucher().isEmpty()) {
                    adapter.addItem(new ArrayList<>(it.getVoucher()));
                }
                viewMethod.dismissLoader();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                viewMethod.dismissLoader();
                Log.i("BBAPP", "Failed to access voucher list" + it);
            }
        });
        return disposable;
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Presenter
    public Disposable reserveVoucher(final Voucher voucher, final FeaturedPromos featuredPromos) {
        // Sends the promo code and the voucher's sponsors code. On success the claim activity
        // opens with the voucher and the promo code. On error the refresh flag is cleared, and
        // network failures and other failures get different messages.
        Disposable disposable = VoucherApiService.createServiceInstance().reserveVoucher(this.context, featuredPromos.getFeaturedPromo(), voucher.getVoucherSponsorsCode()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TagVoucherResponse>() {
            @Override
            public void accept(TagVoucherResponse it) {
                viewMethod.gotoActivity(UpgradeClaimActivity.class, voucher, featuredPromos.getFeaturedPromo());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                setShouldRefreshData(false);
                if (ResponseUtil.isNetworkError(it)) {
                    viewMethod.showNetworkError();
                } else {
                    viewMethod.showRequestError();
                }
            }
        });
        return disposable;
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Presenter
    public boolean shouldRefresh() {
        return this.shouldRefreshData;
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Presenter
    public Disposable tagVoucher(final Voucher voucher, FeaturedPromos featuredPromos) {
        // Sends the promo code and the sponsors code, then branches on the reply's status,
        // ignoring case. "success" opens the claim activity without a promo code, "failed" shows
        // the no-voucher dialog, and a null result, a null status or any other status shows the
        // request error.
        Disposable disposable = VoucherApiService.createServiceInstance().tagVoucher(this.context, featuredPromos.getFeaturedPromo(), voucher.getVoucherSponsorsCode()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TagVoucherResponse>() {
            @Override
            public void accept(TagVoucherResponse it) {
                setShouldRefreshData(false);
                TagResult results = it.getResults();
                if (results != null && results.getStatus() != null && results.getStatus().equalsIgnoreCase("success")) {
                    viewMethod.gotoActivity(UpgradeClaimActivity.class, voucher);
                } else if (results != null && results.getStatus() != null && results.getStatus().equalsIgnoreCase("failed")) {
                    // No voucher left: refresh the list once the error dialog is confirmed
                    setShouldRefreshData(true);
                    viewMethod.showNoVoucherErrorDialog(results);
                } else {
                    viewMethod.showRequestError();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                setShouldRefreshData(false);
                if (ResponseUtil.isNetworkError(it)) {
                    viewMethod.showNetworkError();
                } else {
                    viewMethod.showRequestError();
                }
            }
        });
        return disposable;
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Presenter
    public Disposable loadPlanDetails(String origin) {
        // A single dummy emission is used only to set the three fixed header texts on the main
        // thread after subscription. No stored data is read.
        Disposable disposable = Observable.just(0).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer it) {
                viewMethod.setTitle("Thank you for being a loyal customer!");
                viewMethod.setMsg("For that, we are giving you a Freebie!");
                viewMethod.setSelect("Select your freebie below");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                Log.e("LOAD_DETAILS", "ERROR", it);
            }
        });
        return disposable;
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Presenter
    public Disposable loadPlanDetails() {
        // The stored promo details are read on the io scheduler, and data usage is read there as
        // well but only for "CONSUMABLE" plans. Any exception thrown in this callable reaches the
        // error consumer, which only logs it and leaves the title unset.
        Disposable disposable = Observable.fromCallable(new Callable<Pair<PromoDetailData, DataUsageResult>>() {
            @Override
            public Pair<PromoDetailData, DataUsageResult> call() {
                PromoDetailData details = PromoDetailsDao.createPromoDetailsDaoInstance().getPromoDetails(LoginStatePrefs.getCurrentUserId());
                DataUsageResult usage = "CONSUMABLE".equals(details.getPlanType()) ? DataUsageDao.createDataUsageDaoInstance().getDataUsageResult(LoginStatePrefs.getCurrentUserId()) : null;
                return new Pair<>(details, usage);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<PromoDetailData, DataUsageResult>>() {
            @Override
            public void accept(Pair<PromoDetailData, DataUsageResult> pair) {
                PromoDetailData it = pair.first;
                // Plans that are not consumable get a title with price, bandwidth and "Unlimited".
                if (!"CONSUMABLE".equals(it.getPlanType())) {
                    viewMethod.setTitle("Your plan has been upgraded to Broadband Plan P" + it.getPrice() + ' ' + it.getBandwidth() + " Unlimited");
                    return;
                }
                DataUsageResult dataUsageResult = pair.second;
                if (dataUsageResult != null && dataUsageResult.getMainPlan() != null) {
                    DataUsageData mainPlan = dataUsageResult.getMainPlan();
                    // The quota is rounded to a whole number with half-even rounding, and its unit
                    // is appended without a space. For example, 200.5 becomes "200" and 201.5
                    // becomes "202", each followed by the unit.
                    String quota = mainPlan.getQuota().setScale(0, BigDecimal.ROUND_HALF_EVEN).toString() + mainPlan.getQuotaUOM();
                    viewMethod.setTitle("Your plan has been upgraded to Broadband Plan P" + it.getPrice() + " " + it.getBandwidth() + " " + quota + " / month");
                    return;
                }
                // A consumable plan with no usage result or no main plan falls back to a title
                // with only price and bandwidth.
                viewMethod.setTitle("Your plan has been upgraded to Broadband Plan P" + it.getPrice() + ' ' + it.getBandwidth());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                Log.e("LOAD_DETAILS", "ERROR", it);
            }
        });
        return disposable;
    }
}

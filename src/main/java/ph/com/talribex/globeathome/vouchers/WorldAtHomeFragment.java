package ph.com.talribex.globeathome.vouchers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.VoucherApiService;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.vouchers.dao.VoucherCategoryDao;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResults;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherResults;

/**
 * The vouchers tab of the landing screen: the sponsor vouchers of every category for the current
 * user, in one VoucherFragment. A failed fetch falls back to the last valid saved categories.
 */
public class WorldAtHomeFragment extends Fragment {
    public static final String TAG = WorldAtHomeFragment.class.getSimpleName();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private View flVoucherCategories;
    private View llNoVoucherContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_world_at_home, container, false);
        flVoucherCategories = view.findViewById(R.id.fl_voucher_categories);
        llNoVoucherContainer = view.findViewById(R.id.ll_no_voucher_container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStartFetchVoucherCategories();
    }

    /**
     * Fetches the categories again. Does nothing while the fragment has no view.
     */
    public void onStartFetchVoucherCategories() {
        if (getView() == null) {
            return;
        }
        String customerId = LoginStatePrefs.getCurrentUserId();
        compositeDisposable.add(VoucherApiService.createServiceInstance().getVoucher(requireContext(), customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleFetchSuccess(customerId, response),
                        error -> handleFetchFailure(customerId, error)));
    }

    private void handleFetchSuccess(String customerId, VoucherResponse response) throws Exception {
        VoucherCategoryDao.Companion.create().saveData(customerId, response);
        displayVoucherCategories(response);
    }

    private void handleFetchFailure(String customerId, Throwable throwable) throws Exception {
        Log.e(TAG, String.valueOf(throwable.getLocalizedMessage()));
        VoucherCategoryDao voucherCategoryDao = VoucherCategoryDao.Companion.create();
        VoucherResponse saved = voucherCategoryDao.getData(customerId);
        if (voucherCategoryDao.isValid(saved)) {
            displayVoucherCategories(saved);
        } else {
            empty(true);
        }
    }

    /**
     * The sponsors of all categories are listed together, in category order.
     */
    private void displayVoucherCategories(VoucherResponse response) {
        if (!isAdded()) {
            return;
        }
        List<VoucherCodeResults> sponsors = new ArrayList<>();
        if (response != null && response.getResults() != null) {
            for (VoucherResults category : response.getResults()) {
                if (category.getSponsors() != null) {
                    sponsors.addAll(category.getSponsors());
                }
            }
        }
        if (sponsors.isEmpty()) {
            empty(true);
            return;
        }
        VoucherResults allCategories = new VoucherResults();
        allCategories.setSponsors(sponsors);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_voucher_categories, VoucherFragment.newInstance(allCategories))
                .commitAllowingStateLoss();
        empty(false);
    }

    /**
     * Shows the no-voucher container in place of the list, or the list again. Does nothing while
     * the fragment has no view.
     */
    public void empty(boolean isEmpty) {
        if (flVoucherCategories == null || llNoVoucherContainer == null) {
            return;
        }
        flVoucherCategories.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        llNoVoucherContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
        flVoucherCategories = null;
        llNoVoucherContainer = null;
    }
}

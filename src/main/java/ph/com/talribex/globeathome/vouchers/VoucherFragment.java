/*
 * Lists the sponsor vouchers of one voucher category and routes a tapped voucher to the right
 * screen. The category arrives as a Parcelable argument from newInstance(VoucherResults), and
 * onViewCreated reads it back. VoucherDao turns its sponsors into adapter rows, with this fragment
 * passed in as the row listener. The adapter calls back through onNotifyDataChange when its data
 * changes, and the fragment then recomputes whether the "no vouchers" container shows. Views must
 * be bound in onCreateView before onViewCreated runs, because both displayVoucher and empty touch
 * the adapter and the bound container.
 */
package ph.com.talribex.globeathome.vouchers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.vouchers.dao.VoucherCodeDao;
import ph.com.talribex.globeathome.vouchers.dao.VoucherDao;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResults;
import ph.com.talribex.globeathome.vouchers.model.VoucherResults;

/**
 * Acts as both adapter callbacks: onSelectVoucher for taps and onNotifyDataChange for data
 * changes.
 */
public class VoucherFragment extends Fragment implements VoucherAdapter.VoucherListener,
        VoucherAdapter.VoucheAdapterListener{
    public static final String TAG = VoucherFragment.class.getSimpleName();
    public static final String BUNDLE_VOUCHERS_CATEGORY = "bundle_voucher_category";
    public static final String EXTRA_VOUCHERS = "extra_vouchers";
    @BindView(R.id.rv_vouchers) public RecyclerView rvVouchers;
    @BindView(R.id.ll_no_voucher_container) public LinearLayout llNoVoucherContainer;
    @BindString(R.string.my_vouchers) public String strMyVouchers;
    @BindString(R.string.no_active_vouchers_atm) public String strNoActiveVouchers;

    /**
     * Sponsors of the category passed in the arguments; it stays null when the fragment was built
     * with the no-argument factory.
     */
    private List<VoucherCodeResults> sponsors;
    private VoucherAdapter mVoucherAdapter;

    public VoucherFragment() {}

    public static VoucherFragment newInstance() {
        VoucherFragment fragment = new VoucherFragment();
        return fragment;
    }

    /**
     * The category is parcelled under BUNDLE_VOUCHERS_CATEGORY so that onViewCreated can rebuild
     * the list, including after the fragment is recreated from its arguments.
     */
    public static VoucherFragment newInstance(VoucherResults voucherCategory) {
        VoucherFragment fragment = new VoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_VOUCHERS_CATEGORY, voucherCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bound to the subscribe button through the view binding's debounced click listener, and opens
     * GetMoreDataActivity.
     */
    @OnClick(R.id.btn_subscribe_to_homesurf)
    public void onClickSubscribeToHomesurf() {
        Intent subscribeToHomesurf = new Intent(getActivity(), GetMoreDataActivity.class);
        startActivity(subscribeToHomesurf);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_voucher, container, false);
        ButterKnife.bind(this, view);
        rvVouchers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list, and real rows only arrive through displayVoucher.
        mVoucherAdapter = new VoucherAdapter(getActivity(), this, new ArrayList<>());
        rvVouchers.setAdapter(mVoucherAdapter);
        // This layout manager is only used to read the orientation for the divider (vertical by
        // default), and it is never attached to the list.
        LinearLayoutManager llm =  new LinearLayoutManager(getContext());
        DividerItemDecoration itemDecor = new DividerItemDecoration(getActivity(), llm.getOrientation());
        itemDecor.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider));
        rvVouchers.addItemDecoration(itemDecor);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated");
        // With no arguments, as from newInstance(), no list is built and empty() is never called
        // here.
        if (getArguments() != null) {
            VoucherResults voucherCategory = getArguments().getParcelable(BUNDLE_VOUCHERS_CATEGORY);
            sponsors = voucherCategory.getSponsors();

            // An empty sponsor list goes straight to the empty state without creating adapter
            // rows.
            if (sponsors.isEmpty()) {
                empty(true);
            } else {
                displayVoucher(sponsors);
            }
        }
    }

    /**
     * The list is mapped into VoucherData rows by VoucherDao with this fragment as listener, and
     * the adapter's data is replaced; a null or empty list falls through to the empty state, which
     * also resets the adapter.
     */
    private void displayVoucher(@NonNull List<VoucherCodeResults> vouchers) {
        Log.i(TAG, "displayVoucher");

        boolean isEmpty = true;

        if (vouchers!= null && !vouchers.isEmpty()) {
            List<VoucherData> voucherDataList = VoucherDao.createDaoInstance().setData(vouchers, this);
            mVoucherAdapter.setData(voucherDataList);
            isEmpty = false;
        }
        empty(isEmpty);
    }


    /**
     * Runs when the adapter reports a change, so the empty container follows the adapter's current
     * item count rather than the original sponsor list.
     */
    @Override
    public void onNotifyDataChange() {
        Log.i(TAG, "onNotifyDataChange");
        isEmpty();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    public void onSelectVoucher(VoucherCodeResults.MerchantVoucher merchantVoucher) {
        Log.i(TAG, "onSelectVoucher");

        // One specific sponsor code and category pair goes to its own code screen; every other
        // voucher goes through the validity check below.
        if (merchantVoucher.getSponsorsCode().equals("DLIFE") &&
                merchantVoucher.getCategory().equals("HOHOHOME_DLIFE")) {
            goToDLifeVoucherCode();
        } else {
            if (VoucherCodeDao.createDaoInstance().isValidNotEmpty(merchantVoucher)) {
                // The analytics event name and label both embed the voucher name, for example a
                // voucher named "X" logs "wah_vouchers_merchant_X" with label "merchant_X".
                PostAnalyticsManager.INSTANCE.logEventForWAHVouchers(
                        "wah_vouchers_merchant_" + merchantVoucher.getVoucherName(),
                        (Context) getActivity(),
                        ActionEvent.BTN_CLICK.getAction(),
                        "merchant_" + merchantVoucher.getVoucherName());
                Intent intent = new Intent(getContext(), VoucherCodeActivity.class);
                intent.putExtra(EXTRA_VOUCHERS, merchantVoucher);
                startActivity(intent);
            } else {
                // An invalid or empty voucher only shows an error dialog built from the two bound
                // strings, and no screen opens.
                DialogUtils.showErrorWithTitleAndMessage(strMyVouchers, strNoActiveVouchers,
                        getContext(), getActivity().getSupportFragmentManager());
            }
        }
    }

    /**
     * Clears the adapter when empty and toggles the container; INVISIBLE keeps the container's
     * layout space while it is hidden. Any exception, such as views not yet bound, is logged and
     * not thrown.
     */
    private void empty(boolean empty) {
        try {
            if (empty)
                mVoucherAdapter.resetData();
            llNoVoucherContainer.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    private void isEmpty() {

        // For example, an adapter holding 0 items shows the container, and one holding 3 items
        // hides it.
        boolean isEmpty = mVoucherAdapter.getItemCount() == 0;
        empty(isEmpty);
    }

    private void goToDLifeVoucherCode() {
        startActivity(HohohomeVoucherCodeActivity.Utils.newIntent(getActivity()));
    }

    private boolean isVerified() {
        return AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).isVerified();
    }




}

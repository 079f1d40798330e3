/*
 * Shows the current user's vouchers in a divided RecyclerView and opens a code screen when one is
 * picked. After the view is created, a progress dialog appears and, 200 ms later, the presenter is
 * asked for the user's voucher list. The presenter answers through onGetVoucherListSuccess or
 * onGetVoucherListFailed; both hide the dialog, and both may then append campaign voucher rows if
 * the user has joined and the promo window is open. Picking a row calls onSelectVoucher, which
 * requests that voucher's codes; on success a code activity chosen by title is started with the
 * response as JSON. mProgressDialogHelper is shared by all of these callbacks and is created in
 * onCreateView, so it exists before onViewCreated starts the first request.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.CampaignVoucherData;
import ph.com.talribex.globeathome.campaign.graduation.voucher.GradVoucherCodeActivity;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromoValidDateFactory;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.PromoValidDate;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dior.voucher.codes.DiorVoucherCodeActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.VoucherCategory;
import ph.com.talribex.globeathome.http.model.VoucherCodesResponse;
import ph.com.talribex.globeathome.http.model.VoucherResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.FeaturedPromoUtils;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Mosby pairs this fragment with VoucherListPresenter through createPresenter; the fragment is
 * both the presenter's view and the adapter's listener, passed as this to setData.
 */
public class VoucherListFragment extends MvpFragment<VoucherListView, VoucherListPresenter> implements
        VoucherListView, VoucherAdapter.VoucherListener
{

    /**
     * Assigned by ButterKnife.bind in onCreateView, so it is null before that call.
     */
    @BindView(R.id.rv_vouchers)
    public RecyclerView rvVouchers;
    /**
     * Empty-state container whose visibility showGradVouchers sets after every voucher-list
     * response.
     */
    @BindView(R.id.ll_no_voucher_container)
    public LinearLayout llNoVoucherContainer;

    private VoucherAdapter mVoucherAdapter;
    /**
     * The same list object is handed to the adapter, so rows appended here by loadCMDVouchers show
     * up after notifyDataSetChanged; showGradVouchers also reads its emptiness.
     */
    private List<VoucherDetails> mVoucherDataList;
    /**
     * Shown before each request and hidden in every presenter callback; it is torn down in onStop.
     */
    private ProgressDialogHelper mProgressDialogHelper;

    public VoucherListFragment()
    {
        // Required empty public constructor
    }

    public static VoucherListFragment newInstance()
    {
        return new VoucherListFragment();
    }

    @Override
    public VoucherListPresenter createPresenter()
    {
        // The presenter keeps the hosting activity as its Context for the API calls.
        return new VoucherListPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voucher_list, container, false);
        // Must run before rvVouchers is touched below, since binding is what assigns it.
        ButterKnife.bind(this, view);
        mProgressDialogHelper = new ProgressDialogHelper(getContext());
        rvVouchers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created empty here; the adapter holds this same instance.
        mVoucherDataList = new ArrayList<>();
        mVoucherAdapter = new VoucherAdapter(getActivity(), mVoucherDataList);
        rvVouchers.setAdapter(mVoucherAdapter);
        // The divider orientation is read from a separate LinearLayoutManager, whose default is
        // vertical, matching the manager set on the list above.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), mLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider));
        rvVouchers.addItemDecoration(dividerItemDecoration);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Logs the screen under the class's simple name, "VoucherListFragment".
        PostAnalyticsManager.INSTANCE.logScreen(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        mProgressDialogHelper.onDestroy();
    }

    @Override
    public void onGetVoucherListSuccess(VoucherResponse response)
    {
        // The dialog is hidden first; only a non-null, non-empty result list is passed on,
        // otherwise the list keeps whatever it already shows.
        mProgressDialogHelper.hide();
        if(response != null &&  response.getResults() != null && !response.getResults().isEmpty()) {
            displayVoucherList(response.getResults());
        }

        try {
            // Campaign rows and the empty-state check run after both success and failure; any
            // exception from that path is caught here so the callback still returns.
            showGradVouchers();
        }catch (Exception ex){

        }
    }

    @Override
    public void onGetVoucherListFailed(Throwable throwable)
    {
        mProgressDialogHelper.hide();

        try {
            showGradVouchers();
        }catch (Exception ex){

        }
    }

    @Override
    public void onGetVoucherCodesSuccess(VoucherCodesResponse voucherCodesResponse, String description, String keyword, String title, int promoId)
    {
        mProgressDialogHelper.hide();
        gotoVoucherCodesPage(voucherCodesResponse, description, keyword, title, promoId);
    }

    @Override
    public void onGetVoucherCodesFailed(Throwable throwable)
    {
        mProgressDialogHelper.hide();
        // Network failures and other request failures get different error dialogs on the
        // activity's fragment manager.
        if (ResponseUtil.isNetworkError(throwable))
        {
            DialogUtils.showNetworkError(getActivity(), getActivity().getSupportFragmentManager());
        }
        else
        {
            DialogUtils.showRequestError(getActivity(), getActivity().getSupportFragmentManager());
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first fetch only once the view, and with it the dialog helper, exists.
        onCheckProcessPending();
    }

    //region OnClick Actions
    @OnClick(R.id.btn_subscribe_to_homesurf)
    public void onClickSubscribeToHomesurf()
    {
        // The subscribe button, wired through the binding class, opens GetMoreDataActivity.
        startActivity(new Intent(getActivity(), GetMoreDataActivity.class));
    }
    //endregion

    @Override
    public void onSelectVoucher(final int promoId, final String description,
                                final String keyword, final String title)
    {
        // The dialog is posted to the UI thread and skipped if the fragment has no activity; the
        // request below is made either way.
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            });
        }
        // The presenter passes description, keyword, title and promoId back unchanged to
        // onGetVoucherCodesSuccess for building the next screen's intent.
        getPresenter().getVoucherCodes(LoginStatePrefs.getCurrentUserId(), promoId, description, keyword, title);
    }

    // region Private methods
    private void showProgress()
    {
        mProgressDialogHelper.show();
    }

    private void displayVoucherList(List<VoucherCategory> list)
    {
        // A null or empty list leaves the adapter as it is.
        if (list != null && !list.isEmpty())
        {
            mVoucherAdapter.setData(list, this);
        }
    }

    private void gotoVoucherCodesPage(VoucherCodesResponse voucherCodesResponse, String description, String keyword, String title, int promoId)
    {
        // Exactly three titles, compared with case-sensitive equals, route to
        // DiorVoucherCodeActivity; every other title goes to VoucherCodeActivity.
        Intent intent = new Intent(getContext(),
                title.equals("Grab Express")
                    || title.equals("Shaw Academy")
                    || title.equals("Shopee")
                ? DiorVoucherCodeActivity.class : VoucherCodeActivity.class);
        // The response travels as a Gson JSON string, and promoId is sent as a String rather than
        // an int.
        intent.putExtra("extra_vouchers", new Gson().toJson(voucherCodesResponse));
        intent.putExtra("extra_description", description);
        intent.putExtra("extra_keyword", keyword);
        intent.putExtra("extra_promo_id", String.valueOf(promoId));
        intent.putExtra("extra_title", title);
        startActivity(intent);
    }

    /**
     * Builds two campaign entries, each a header row (view type 0) followed by a voucher row (view
     * type 1). Each voucher row's click listener captures its header so the detail screen can use
     * the header text as its title. Every call appends four more rows, so calling it twice shows
     * each entry twice.
     */
    private void loadCMDVouchers()
    {
        final VoucherDetails eatigoHeader = new VoucherDetails();
        eatigoHeader.setHeader("Eatigo");
        eatigoHeader.setViewType(0);

        VoucherDetails eatigoVouchers = new VoucherDetails();
        eatigoVouchers.setViewType(1);
        eatigoVouchers.setImageDrawableId(R.drawable.ic_mothersday_logo_eatigo);
        String[] eatigoRewardsDetails = new String[1];
        eatigoRewardsDetails[0] = "PHP 200 OFF on one transaction";
        eatigoVouchers.setRewardsDetails(eatigoRewardsDetails);

        eatigoVouchers.setOnVoucherClickListener(
                (promoId, description, keyword, title) ->
                        openEatigoVoucher(eatigoHeader, promoId, description, keyword, title));


        final VoucherDetails klookHeader = new VoucherDetails();
        klookHeader.setHeader("Klook");
        klookHeader.setViewType(0);

        VoucherDetails klookVouchers = new VoucherDetails();
        klookVouchers.setViewType(1);
        klookVouchers.setImageDrawableId(R.drawable.ic_mothersday_logo_klook);
        String[] klookRewardsDetails = new String[1];
        klookRewardsDetails[0] = "P200 off any Klook activity min spend P5,000";
        klookVouchers.setRewardsDetails(klookRewardsDetails);

        klookVouchers.setOnVoucherClickListener(
            (promoId, description, keyword, title) ->
                    openKlookVoucher(klookHeader, promoId, description, keyword, title));

        // Order matters: each header row sits directly above its voucher row.
        mVoucherDataList.add(eatigoHeader);
        mVoucherDataList.add(eatigoVouchers);
        mVoucherDataList.add(klookHeader);
        mVoucherDataList.add(klookVouchers);

        // The list was changed directly rather than through the adapter, so the adapter is told to
        // redraw everything.
        mVoucherAdapter.notifyDataSetChanged();

    }

    private void onCheckProcessPending()
    {
        // The dialog appears at once, and the fetch starts 200 ms later on the looper of the
        // calling thread, here the main thread.
        mProgressDialogHelper.show();

        new Handler().postDelayed(() -> {
            onStartFetchVouchers();
        }, 200L);
    }

    private void onStartFetchVouchers()
    {
        // The customer id is the current user's id from LoginStatePrefs.
        getPresenter().getVouchers(LoginStatePrefs.getCurrentUserId());
    }

    /**
     * Only the title extra comes from the tapped row's header; the description, code, expiry and
     * header image name extras are fixed strings.
     */
    private void openEatigoVoucher(VoucherDetails header, int promoId, String description, String keyword, String title)
    {
        Intent intent = new Intent(getContext(), GradVoucherCodeActivity.class);
        intent.putExtra("EXTRA_VOUCHER_TITLE", header.getHeader());
        intent.putExtra("EXTRA_VOUCHER_DESCRIPTION", "Php 200 off any Eatigo establishment");
        intent.putExtra("EXTRA_VOUCHER_CODE", "GLBGAH200");
        intent.putExtra("EXTRA_VOUCHER_EXPIRY", "2019-05-31T15:59:59.999Z");
        intent.putExtra("EXTRA_VOUCHER_HEADER", "img_mothersday_voucher_eatigo");

        // One builder makes two objects: the usage instructions, then, after reset, the terms,
        // which set a title and detail but no instruction header.
        CampaignVoucherData.Builder builder = new CampaignVoucherData.Builder();
        builder.setInstructionTitle("How to use your voucher");
        builder.setInstructionHeader("Please follow the directions on how to use your Eatigo voucher code.");
        builder.setInstructionDetail("1. Visit the Eatigo app.\n\n2. No minimum spend.\n\n3. Use the code at checkout.\n\n");
        intent.putExtra("EXTRA_VOUCHER_INSTRUCTION", builder.build());
        builder.reset();

        builder.setInstructionTitle("Voucher Terms and Conditions");
        builder.setInstructionDetail("1. Voucher is valid from May 1 until May 31, 2019.\n\n2. One-time use per user.\n\n3. Existing users and new users. No minimum spend.\n\n4. Minimum 2 pax per reservation.\n\n");
        intent.putExtra("EXTRA_VOUCHER_TERMS", builder.build());

        startActivity(intent);
    }

    /**
     * Same shape as the other campaign opener: the title comes from the header and every other
     * extra is a fixed string.
     */
    private void openKlookVoucher(VoucherDetails header, int promoId, String description, String keyword, String title)
    {

        Intent intent = new Intent(getContext(), GradVoucherCodeActivity.class);
        intent.putExtra("EXTRA_VOUCHER_TITLE", header.getHeader());
        intent.putExtra("EXTRA_VOUCHER_DESCRIPTION", "Php 200 off any Klook activity with a minimum spend of Php 5,000");
        intent.putExtra("EXTRA_VOUCHER_CODE", "KLKBB500");
        intent.putExtra("EXTRA_VOUCHER_EXPIRY", "2019-05-31T15:59:59.999Z");
        intent.putExtra("EXTRA_VOUCHER_HEADER", "img_mothersday_voucher_klook");

        // The builder is reset between the instruction and terms builds, as in the other opener.
        CampaignVoucherData.Builder builder = new CampaignVoucherData.Builder();
        builder.setInstructionTitle("How to use your voucher");
        builder.setInstructionHeader("Please follow the directions on how to use your Klook voucher code.");
        builder.setInstructionDetail("1. Visit the Klook app.\n\n2. Make a minimum spend of P5,000.\n\n3. Use the code at checkout.");
        intent.putExtra("EXTRA_VOUCHER_INSTRUCTION", builder.build());
        builder.reset();

        builder.setInstructionTitle("Voucher Terms and Conditions");
        builder.setInstructionDetail("1.  Voucher is valid from May 1 until May 31, 2019.\n\n2. Travel Period until December 31, 2019.\n\n3. Valid to new and existing Klook users Exclusive to Acme customers only.");
        intent.putExtra("EXTRA_VOUCHER_TERMS", builder.build());
        startActivity(intent);

    }

    /**
     * Looks up the promo window for the key passed to makeDate, appends campaign rows if the
     * window is open and the user has joined, and then sets the empty-state visibility.
     */
    private void showGradVouchers()
    {
        PromoValidDate result;
        try {
            FeaturedPromoValidDateFactory promoValidDateFactory =
                    new FeaturedPromoValidDateFactory(PromoDateDao.createDaoInstance());
            result = promoValidDateFactory.makeDate("MOTHERS_DAY_2019");
        }catch (Exception ex){
            // Any failure to build or read the date leaves result null, which later counts as the
            // promo not running.
            result = null;
            Log.e("VoucherListFragment", " VoucherListFragment" + "showGradVouchers() CmsablePromoDateResult is null");
        }

        // All three checks must hold: a result exists, its start has been reached and its end has
        // not. Each check reads Instant.now() separately.
        boolean hasMothersDayPromoStarted = result != null && FeaturedPromoUtils.hasFeaturedPromoStarted(org.threeten.bp.Instant.now(), result.getStartDateInstant())
                && FeaturedPromoUtils.hasFeaturedNotYetEnded(org.threeten.bp.Instant.now(), result.getEndDateInstant());

        // Joining is read for the current user id; a joined user outside the window, or a user
        // inside the window who has not joined, gets no campaign rows.
        if(LoginStatePrefs.isGradJoined(LoginStatePrefs.getCurrentUserId()) && hasMothersDayPromoStarted){
            loadCMDVouchers();
        }

        // INVISIBLE hides the empty-state container but keeps its layout space, unlike GONE; the
        // container shows only when mVoucherDataList has no rows.
        llNoVoucherContainer.setVisibility(mVoucherDataList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }
    // endregion

}

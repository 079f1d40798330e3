/*
 * Lists postpaid volume-boost promos and walks the user through buying one, acting as the MVP view
 * whose presenter makes the requests and calls back into it. On each resume it logs a view event
 * and, if account details were found when the view was created, asks the presenter for the promo
 * list; success and failure of that load both redraw the list from the promo DAO. Picking a row
 * stores it in mVolumeboostData and shows a price prompt, then runs an eligibility check. Only
 * after that check passes, either directly or through a confirm dialog, is the boost request sent.
 * Each presenter callback first hides the progress dialog that the matching request showed.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.math.BigDecimal;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.FailedLoadView;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PostpaidPromoDao;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.PostpaidPromoResponse;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.adapter.VolumeBoostAdapter;
import ph.com.talribex.globeathome.landing.util.VolumeBoostListener;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ListUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Implements VolumeBoostView for the presenter's callbacks and VolumeBoostListener so the adapter
 * built in displayPostpaidPromoList can report a tapped row.
 */
public class VolumeBoostFragment extends MvpFragment<VolumeBoostView, VolumeBoostPresenter>
        implements VolumeBoostView, VolumeBoostListener{
    @BindView(R.id.flv_failed_to_load)
    public FailedLoadView failedLoadView;
    @BindView(R.id.rv_volume_boost)
    public RecyclerView rvVolumenBoost;
    private VolumeBoostAdapter adapter;
    @BindView(R.id.get_more_data_postpaid)
    public LinearLayout mPostpaid;

    private Unbinder unbinder;
    private ProgressDialogHelper progressDialogHelper;
    /**
     * Row picked most recently; set in onVolumeBoostSelected and read again after the eligibility
     * check, whose callbacks carry only a title and message, not the row.
     */
    private VolumeBoostData mVolumeboostData;
    private AccountDetailsData mAccountDetailsData;
    /**
     * Whether the account source is "BSS"; recomputed on each successful boost and handed to the
     * success dialog.
     */
    private boolean isBSSAccount = false;
    @Override
    public VolumeBoostPresenter createPresenter() {
        // The model gets its own account DAO instance and a GoogleAnalyticsForFirebase helper
        // built from the host activity.
        return new VolumeBoostPresenter(getActivity(),
                new VolumeBoostModel(AccountDetailsDao.createAccountDetailsDaoInstance(),
                new GoogleAnalyticsForFirebase(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_volume_boost, container, false);
        unbinder = ButterKnife.bind(this, view);

        progressDialogHelper = new ProgressDialogHelper(getContext());

        // Read once per view creation; if no details are stored for the current user, onResume
        // never starts the promo load.
        mAccountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Guards the case where binding never happened; unbinding nulls the bound view fields, so
        // nothing may touch them after this.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onFailVolumeBoost(Throwable throwable, boolean showRetryToast) {
        progressDialogHelper.hide();

        // Network failures get the generic network dialog; other errors show a request error whose
        // button reads "RETRY LATER" when showRetryToast is set and "DISMISS" otherwise, skipped
        // when the fragment has no context.
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            if(getContext() != null) {
                DialogUtils.showRequestErrorV2(getContext(), getChildFragmentManager(), showRetryToast ? "RETRY LATER" : "DISMISS");
            }
        }
    }

    @Override
    public void onFailVolumeBoostWithMessage(String title, String message, boolean showRetryToast) {
        progressDialogHelper.hide();
        // Shows the server's title and message in the expanded-message layout, with the button
        // switching between the try-again-later string and OK by the same flag; getString needs
        // the fragment attached.
        DialogUtils.showOKWithPreferredLayoutId(getContext(), getChildFragmentManager(), title, message, getString(showRetryToast ? R.string.vb_try_again_later : R.string.ok), R.layout.dialog_expand_message, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an availment view event on every resume, not only the first.
        addAnalytics(EventCategory.AVAILMENT.getCategory());
        // Because this runs on every resume, coming back to the screen refetches the promo list.
        if(mAccountDetailsData != null) {
            progressDialogHelper.show();
            getPresenter().getVolumeBoostList(LoginStatePrefs.getCurrentUserId(), mAccountDetailsData.getBbType());
        }
    }

    public void onStartCheckingVolumeBoostEligibility(VolumeBoostData volumeboostData) {
        progressDialogHelper.show();
        getPresenter().checkVolumeboostEligibility(LoginStatePrefs.getCurrentUserId(), volumeboostData);
    }

    public void onStartVolumeBoost(VolumeBoostData volumeboostData) {

        // Builds the product text passed to the presenter, e.g. alloc "5", uom "GB" and price 299
        // fill the template's slots with "5GB" and 299.
        String productDescription = getString(R.string.volume_boost_desc, volumeboostData.getAlloc() + volumeboostData.getAllocUom(),
                volumeboostData.getPrice());

        progressDialogHelper.show();
        getPresenter().volumeBoost(LoginStatePrefs.getCurrentUserId(), productDescription, volumeboostData);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the progress helper on every stop; the same instance from onCreateView is shown
        // again by onResume, as it is not recreated.
        progressDialogHelper.onDestroy();
    }

    @Override
    public void onSuccessGetVolumeboostEligibiltity(String title, String message) {
        progressDialogHelper.hide();
        // An empty title means there is nothing to tell the user, so the boost starts at once for
        // the saved row; otherwise the message is shown and the boost starts only when the user
        // confirms.
        if (ValidationUtils.isEmpty(title)) {
            onStartVolumeBoost(mVolumeboostData);
        } else {
            DialogUtils.showOKWithCustomFontSize(getContext(), getChildFragmentManager(), title, message, getString(R.string.confirm), () -> confirmVolumeBoost(), 16);
        }
    }

    @Override
    public void onFailedGetVolumeboostEligibiltity(Throwable error, boolean showRetryToast) {
        progressDialogHelper.hide();

        // Same handling as onFailVolumeBoost, applied to the eligibility request.
        if (ResponseUtil.isNetworkError(error)) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            if (getContext() != null) {
                DialogUtils.showRequestErrorV2(getContext(), getChildFragmentManager(), showRetryToast ? "RETRY LATER" : "DISMISS");
            }
        }
    }

    @Override
    public void onVolumeBoostSelected(VolumeBoostData volumeBoostData) {
        // Saved so the eligibility callbacks, which get no row, can start the boost for this one
        // later.
        mVolumeboostData = volumeBoostData;
        showEnoughCreditDialog(volumeBoostData);
    }

    @Override
    public void onSuccessVolumeBoost(VolumeBoostData volumeBoostData) {
        progressDialogHelper.hide();
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
        // Reset first so a true value left from an earlier boost does not survive when no account
        // details are stored.
        isBSSAccount = false;
        if(accountDetailsData != null)
            isBSSAccount = "BSS".equals(accountDetailsData.getSource());
        // bauSuccessFlow parses the allocation as a BigDecimal, so it must be plain numeric text
        // such as "5".
        bauSuccessFlow(volumeBoostData.getAlloc(),isBSSAccount);
    }

    @Override
    public void onFailedPostpaidPromoList(Throwable throwable) {
        progressDialogHelper.hide();
        if(ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            DialogUtils.showRequestError(getContext(), getChildFragmentManager());
        }
        // Even after a failed fetch the list is drawn from the DAO, so promos already stored still
        // show; with none, the failed-load view appears instead.
        displayPostpaidPromoList();
    }

    @Override
    public void onSuccessPostpaidPromoList(PostpaidPromoResponse postpaidPromoResponse) {
        progressDialogHelper.hide();
        displayPostpaidPromoList();
    }

    private void displayPostpaidPromoList() {

        PostpaidPromoDao postpaidPromoDao = PostpaidPromoDao.createPostpaidPromosDaoInstance();
        PostpaidPromoResponse postpaidPromoResponse = postpaidPromoDao.getPostpaidPromos(LoginStatePrefs.getCurrentUserId());

        // A null response, null results or an empty list all count as nothing to show.
        if (postpaidPromoResponse ==null || postpaidPromoResponse.getResults() == null || postpaidPromoResponse.getResults().size() <= 0) {
            failedLoadView.setVisibility(View.VISIBLE);
            rvVolumenBoost.setVisibility(View.GONE);
        } else {
            failedLoadView.setVisibility(View.GONE);
            rvVolumenBoost.setVisibility(View.VISIBLE);
            // A new adapter and layout manager replace the previous ones on every call.
            VolumeBoostAdapter adapter = new VolumeBoostAdapter(getActivity(), postpaidPromoResponse.getResults(), this);
            rvVolumenBoost.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvVolumenBoost.setLayoutManager(linearLayoutManager);
            // Loads repeat on each resume, so the divider is added only when none exists yet;
            // without this check the lines would stack up.
            if (rvVolumenBoost.getItemDecorationCount() == 0)
                rvVolumenBoost.addItemDecoration(ListUtils.getItemDecorationWithLine(getActivity(), linearLayoutManager.getOrientation()));
        }
    }

    /**
     * The prompt's confirm action starts the eligibility check for this row. The price is shown to
     * two decimals with half-even rounding, e.g. 299 becomes "299.00" and 0.125 becomes "0.12".
     */
    public void showEnoughCreditDialog(VolumeBoostData data) {
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
        boolean isBss = false;
        if(accountDetailsData != null)
            isBss = "BSS".equals(accountDetailsData.getSource());
        // Uses getFragmentManager() rather than the child manager that the error dialogs use.
        SimpleDialogV2.newInstance(getFragmentManager()).showVolumeBoostPrompt(
                getActivity(), () -> checkVolumeBoostEligibility(data), data.getAlloc(),
                data.getAllocUom(), new BigDecimal(data.getPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString(),
                data.getValidity(), data.getValidityUom(), isBss);
    }

    /**
     * Runs when the user confirms the eligibility message, using the row saved by
     * onVolumeBoostSelected.
     */
    private void confirmVolumeBoost() {
        onStartVolumeBoost(mVolumeboostData);
    }

    private void checkVolumeBoostEligibility(VolumeBoostData data) {
        onStartCheckingVolumeBoostEligibility(data);
    }

    /**
     * Records a view-load event for the volume boost screen under the availment category,
     * timestamped through DateUtils, and passes it to PostAnalyticsManager with the current
     * context.
     */
    private void addAnalytics(String eventCategory) {
        Analytics analytics;
        analytics = new Analytics(
                null, EventCategory.AVAILMENT.getCategory(), AnalyticsDictionary.VOLUME_BOOST_VIEW.getValue(),
                ActionEvent.VIEW_LOAD.getAction(),
                DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null);

        PostAnalyticsManager.INSTANCE.saveAnalytics(analytics,getContext());
    }

    /**
     * Records a status event under the PROJECT_GV category, with eventCategory as the event name
     * and status as the label value.
     */
    private void addAnalytics(String eventCategory, String status) {
        Analytics analytics;
        analytics = new Analytics(
                status, EventCategory.PROJECT_GV.getCategory(), eventCategory, ActionEvent.STATUS.getAction(),
                DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null);

        PostAnalyticsManager.INSTANCE.saveAnalytics(analytics,getContext());
    }

    /**
     * Does nothing once the fragment has no activity. The dialog goes on the activity's fragment
     * manager, and its button calls MedalliaHelper.triggerFormByRule with the "Postpaid Add-Ons"
     * rule; new BigDecimal(alloc) throws NumberFormatException on non-numeric text.
     */
    private void bauSuccessFlow(String alloc, boolean isBss) {
        if (getActivity() != null) {
            DialogUtils.showVolumeBoostSuccess(getActivity(), getActivity().getSupportFragmentManager(), new DialogOnClickListener() {
                @Override
                public void onClick() {
                    MedalliaHelper.triggerFormByRule(null, "Postpaid Add-Ons", LoginStatePrefs.getCurrentUserId());
                }
            }, new BigDecimal(alloc), isBss);
        }
    }
}

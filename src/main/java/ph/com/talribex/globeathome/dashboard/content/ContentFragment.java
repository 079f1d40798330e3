/*
 * Shows the dashboard's content cards: a freebies list for postpaid accounts and a paid add-ons
 * list, each a RecyclerView whose height is fixed from its item count. onCreateView loads the
 * content and account from local DAOs, and card clicks go through onClickContentCallToAction,
 * which routes by account type and partner status to activation, pre-activation or an unsubscribe
 * prompt. Activation and unsubscribe requests go to ContentPresenter, which answers through the
 * ContentView callbacks; each request shows the progress dialog and each callback hides it.
 * currentSelected carries the add-on picked on the non-postpaid path from the request through to
 * onSuccessActivateContent.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.ContentActivateDao;
import ph.com.talribex.globeathome.dao.ContentDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.Content;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.MiscUtils;

public class ContentFragment extends MvpFragment<ContentView, ContentPresenter> implements ContentView {

    // Constants for card height heuristics
    private static final int CONTENT_HEIGHT_MULTIPLIER_FREEBIE = 95;
    /**
     * Each freebie row gets 100 dp when the list has more than one item, against 95 dp for a
     * single item.
     */
    private static final int CONTENT_HEIGHT_MULTIPLIER_MULTIPLE_FREEBIE = CONTENT_HEIGHT_MULTIPLIER_FREEBIE
            + 5;
    private static final int CONTENT_HEIGHT_MULTIPLIER_ADDON = 80;
    /**
     * Each add-on row gets 90 dp when the list has more than one item, against 80 dp for a single
     * item.
     */
    private static final int CONTENT_HEIGHT_MULTIPLIER_MULTIPLE_ADDON = CONTENT_HEIGHT_MULTIPLIER_ADDON + 10;

    @BindView(R.id.cv_addons_container)
    public CardView cvAddonsContainer;
    @BindView(R.id.cv_freebies_container)
    public CardView cvFreebiesContainer;
    @BindView(R.id.rv_postpaid_content_freebies)
    public RecyclerView rvFreebies;
    @BindView(R.id.tv_freebies_title)
    public TextView tvFreebiesTitle;
    @BindView(R.id.tv_addons_title)
    public TextView tvAddonsTitle;
    @BindView(R.id.rv_postpaid_content_addons)
    public RecyclerView rvAddons;

    /**
     * Created in onCreateView and released in onStop.
     */
    private ProgressDialogHelper progressDialogHelper;

    /**
     * Holds the current user's content, read from ContentDao in onCreateView. When it is null, the
     * freebies card and the add-ons list stay hidden.
     */
    private Content content;
    /**
     * Holds the current user's account. Its account type decides the routing in the click handlers
     * and in onSuccessActivateContent.
     */
    private Account mAccount;
    /**
     * Set only by onStartPrepaidGetActivationUrl and read by onSuccessActivateContent on the
     * non-postpaid path.
     */
    private ContentPartner currentSelected;

    /**
     * Shows the progress dialog and sends the activation request for the current user. The outcome
     * arrives in onSuccessActivateContent or onFailedActivateContent.
     */
    private void activateSelectedContent(ContentPartner selectedPartner, SimpleBtn btnOkay) {
        progressDialogHelper.show();
        getPresenter().activateContent(LoginStatePrefs.getCurrentUserId(), selectedPartner.getPartnerId());
    }

    /**
     * Logs the unsubscribe click to analytics with the partner id, then starts the unsubscribe
     * request.
     */
    private void onUnsubscribeClicked(ContentPartner partner) {
        PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.DASH_CONTENT_UNSUBSCRIBE_CLICK, getContext(), ActionEvent.BTN_CLICK.getAction(), partner.getPartnerId());
        onStartUnsubscribeToContent(partner);
    }

    @Override
    public ContentPresenter createPresenter() {
        // The presenter keeps this context for its API service calls.
        return new ContentPresenter(getContext());
    }

    /**
     * Returns a value that should be multiplied by the total size of the items in the card
     *
     * @param itemCount  The total items count
     * @param isPaidAddon True if getting the multiplier of the paid addon
     * @return The height multiplier
     */
    private int getHeightMultiplier(int itemCount, boolean isPaidAddon) {
        // Example: three add-ons give 90 dp per row, while a single freebie gives 95 dp.
        if(isPaidAddon) {
            return itemCount > 1 ? CONTENT_HEIGHT_MULTIPLIER_MULTIPLE_ADDON : CONTENT_HEIGHT_MULTIPLIER_ADDON;
        }

        return itemCount > 1 ? CONTENT_HEIGHT_MULTIPLIER_MULTIPLE_FREEBIE : CONTENT_HEIGHT_MULTIPLIER_FREEBIE;
    }

    /**
     * Opens the in-app browser on the activation URL with an empty title, using request code 1002
     * so the result can come back to this fragment.
     */
    private void gotToEndGameWebView(String activationUrl) {
        Intent intent = new Intent(getContext(), InAppBrowserActivity.class);
        intent.putExtra("key_title", "");
        intent.putExtra("key_url", activationUrl);
        // The URL is lowercased so the keyword match ignores case. On a match, the browser is
        // asked to force the desktop site.
        if (activationUrl.toLowerCase().contains("iflix")) {
            intent.putExtra("extra_force_desktop_site", true);
        }
        startActivityForResult(intent, 1002);
    }

    /**
     * The partner is passed as a Gson JSON string, because the intent extra carries a string
     * rather than the object.
     */
    private void gotoFreebiePreActivationPage(ContentPartner freebie) {
        Intent intent = new Intent(getContext(), FreebiePreActivationActivity.class);
        intent.putExtra("param_partner", new Gson().toJson(freebie));
        startActivity(intent);
    }

    private void gotoKnowMorePage(ContentPartner freebie) {
        gotoKnowMorePage(freebie, null);
    }

    /**
     * activationData is null when called from the one-argument overload, and the URL extra is only
     * added when it is non-null.
     */
    private void gotoKnowMorePage(ContentPartner freebie, String activationData) {
        Intent intent = new Intent(getContext(), KnowMoreActivity.class);
        intent.putExtra("param_addon_partner", new Gson().toJson(freebie));
        intent.putExtra("param_header", freebie.getPartnerName());
        intent.putExtra("param_globe_logo", content.getGlobeAtHomeLogo());
        if (activationData != null) {
            intent.putExtra("param_opt_activation_url", activationData);
        }
        startActivity(intent);
    }

    /**
     * Serializes the whole content object, not a single partner, under the "CONTENT_PARTNER" key.
     */
    private void gotoPrepaidPaymentOptionsPage() {
        Intent intent = new Intent(getContext(), ChoosePaymentOptionActivity.class);
        Gson gson = new Gson();
        intent.putExtra("CONTENT_PARTNER", gson.toJson(content));
        startActivity(intent);
    }

    /**
     * Only postpaid accounts act here; for any other account type the tap does nothing. A
     * "registered" add-on goes through a confirmation dialog before activation, a "registered"
     * freebie opens its pre-activation screen, and an "active" partner gets the unsubscribe
     * prompt. The status match is case-sensitive, while the account type match is not.
     */
    private void onClickContentCallToAction(ContentPartner partner) {
        String accountType = mAccount.getAccountType();
        if (accountType.equalsIgnoreCase("POSTPAID")) {
            if (partner.getStatus().equals("registered")) {
                if (partner.isAddon()) {
                    onStartActivateContent(partner);
                } else {
                    gotoFreebiePreActivationPage(partner);
                }
            } else if (partner.getStatus().equals("active")) {
                showUnsubscribeDialog(partner);
            } else {
                Log.i("BBAPP", partner.getStatus() + " - This partner status is not handled yet since front end is not expecting this status for now");
            }
        }
    }

    @OnClick(R.id.tv_get_addons)
    public void onClickGetAddons() {
        // Reached through the debounced click listener that ContentFragment_ViewBinding attaches
        // to the get-add-ons view.
        startActivity(new Intent(getContext(), PaidAddonsActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_postpaid_content, container, false);
        // Binding must come before the field accesses below, or the card and list fields are still
        // null.
        ButterKnife.bind(this, layout);
        progressDialogHelper = new ProgressDialogHelper(getContext());

        content = ContentDao.createContentsDaoInstance().getContent(LoginStatePrefs.getCurrentUserId());
        AccountDao.createInstance();
        mAccount = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        String accountType = mAccount.getAccountType();

        // Freebies are shown only for postpaid accounts that have at least one freebie; otherwise
        // the whole freebies card is hidden.
        if (accountType.equalsIgnoreCase("POSTPAID")
                && content != null && content.getFreebies() != null
                && !content.getFreebies().isEmpty()) {
            cvFreebiesContainer.setVisibility(View.VISIBLE);
            tvFreebiesTitle.setText("Your subscription/s on us!");
            PostpaidPartnerListener listener = new PostpaidPartnerListener() {
                @Override
                public void onClickCta(ContentPartner freebie) {
                    onClickContentCallToAction(freebie);
                }

                @Override
                public void onClickKnowMore(ContentPartner freebie) {
                    // Freebie details go under "param_freebie_partner", whereas gotoKnowMorePage
                    // sends add-ons under "param_addon_partner". No activation URL is passed here.
                    Intent intent = new Intent(getContext(), KnowMoreActivity.class);
                    intent.putExtra("param_freebie_partner", new Gson().toJson(freebie));
                    intent.putExtra("param_header", freebie.getPartnerName());
                    intent.putExtra("param_globe_logo", content.getGlobeAtHomeLogo());
                    startActivity(intent);
                }
            };

            ContentAdapter freebieAdapter = new ContentAdapter(content.getFreebies(), listener, accountType, getContext());
            // The height is the item count times the row multiplier converted to pixels. For
            // example, three freebies give 3 × px(100 dp) and one freebie gives 1 × px(95 dp).
            int rvFreebiesHeight = content.getFreebies().size()
                    * MiscUtils.getPixelFromDp(getContext(),
                    getHeightMultiplier(content.getFreebies().size(), false));

            LinearLayout.LayoutParams rvFreebiesParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rvFreebiesHeight);
            rvFreebies.setLayoutParams(rvFreebiesParams);

            rvFreebies.setAdapter(freebieAdapter);
            rvFreebies.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            cvFreebiesContainer.setVisibility(View.GONE);
        }

        tvAddonsTitle.setText("Paid Add-ons");
        // Add-ons are listed for any account type. When the list is empty or missing, only the
        // RecyclerView is hidden and the title stays visible.
        if (content != null && content.getAddOns() != null && !content.getAddOns().isEmpty()) {
            rvAddons.setVisibility(View.VISIBLE);
            PostpaidPartnerListener addonsListener = new PostpaidPartnerListener() {

                @Override
                public void onClickCta(ContentPartner addon) {
                    onClickContentCallToAction(addon);
                }

                @Override
                public void onClickKnowMore(ContentPartner addon) {
                    // This check is case-sensitive, unlike the one in onCreateView. Non-postpaid
                    // accounts first request an activation URL, and the details page opens from
                    // onSuccessActivateContent.
                    if (mAccount.getAccountType().equals("POSTPAID")) {
                        ContentFragment.this.gotoKnowMorePage(addon);
                    } else {
                        onStartPrepaidGetActivationUrl(addon);
                    }
                }

            };

            ContentAdapter addonsAdapter = new ContentAdapter(content.getAddOns(), addonsListener, accountType, getContext());
            // Example: two add-ons with one note give 2 × px(90 dp) + 1 × px(30 dp).
            int rvAddonsHeight = content.getAddOns().size()
                    * MiscUtils.getPixelFromDp(getContext(),
                    getHeightMultiplier(content.getAddOns().size(), true)
            );

            // Each add-on note adds 30 dp, so note text has room inside the fixed height.
            rvAddonsHeight += content.getTotalAddOnNotes() * MiscUtils.getPixelFromDp(getContext(), 30);

            LinearLayout.LayoutParams rvAddonsParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rvAddonsHeight);

            rvAddons.setLayoutParams(rvAddonsParams);

            rvAddons.setAdapter(addonsAdapter);
            rvAddons.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            rvAddons.setVisibility(View.GONE);
        }

        return layout;
    }

    private void onStartActivateContent(ContentPartner partner) {
        // Activation starts only after the user confirms the non-zero-rated dialog, whose callback
        // receives the dialog's button.
        DialogUtils.showNonZeroRatedDialog(getContext(), btnOkay ->
                activateSelectedContent(partner, btnOkay));
    }

    private void onStartPrepaidGetActivationUrl(ContentPartner partner) {
        // Remembered so the success callback can update this partner's status and open its details
        // page.
        currentSelected = partner;
        progressDialogHelper.show();
        getPresenter().activateContent(LoginStatePrefs.getCurrentUserId(), partner.getPartnerId());
    }

    private void onStartUnsubscribeToContent(ContentPartner partner) {
        progressDialogHelper.show();
        // The partner object goes through the presenter so the success callback gets it back for
        // the opt-out screen.
        getPresenter().unsubscribeToContent(LoginStatePrefs.getCurrentUserId(), partner);
    }

    @Override
    public void onFailedActivateContent(Throwable e) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(e)) {
            // Activation errors are shown through the activity's fragment manager, while
            // unsubscribe errors below use the child fragment manager. Network errors and other
            // request errors get different dialogs.
            DialogUtils.showNetworkError(getContext(), getActivity().getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(getContext(), getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void onFailedUnsubscribeToContent(Throwable e) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            DialogUtils.showRequestError(getContext(), getChildFragmentManager());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the progress dialog helper every time the fragment stops.
        progressDialogHelper.onDestroy();
    }

    @Override
    public void onSuccessActivateContent(ContentActivateResponse contentActivateResponse) {
        progressDialogHelper.hide();
        // On the postpaid path, the activation URL is read back from ContentActivateDao, where the
        // presenter saved it before calling this method, instead of being taken from the response.
        if (mAccount.getAccountType().equals("POSTPAID")) {
            ContentActivateDao dao = ContentActivateDao.createContentActivateDaoInstance();
            if (dao != null) {
                gotToEndGameWebView(dao.getContentActivateData(LoginStatePrefs.getCurrentUserId()).getActivationUrl());
            }
        } else {
            // On the non-postpaid path, the returned status is copied onto the selected partner,
            // and the returned activation URL is passed to its details page.
            if (currentSelected != null) {
                currentSelected.setStatus(contentActivateResponse.getResult().getStatus());
                gotoKnowMorePage(currentSelected, contentActivateResponse.getResult().getActivationUrl());
            }
        }
    }

    @Override
    public void onSuccessUnsubcribeToContent(ContentUnsubscribeResponse response, ContentPartner partner) {
        progressDialogHelper.hide();
        // Opens the opt-out success screen with the partner and the logo from the loaded content.
        Intent intent = new Intent(getContext(), ContentSuccessOptOutActivity.class);
        intent.putExtra("param_partner", new Gson().toJson(partner));
        intent.putExtra("param_globe_logo", content.getGlobeAtHomeLogo());
        startActivity(intent);
    }

    private void showUnsubscribeDialog(ContentPartner partner) {

        // The expiration date is parsed with a UTC timestamp pattern and shown in GMT+8 as an
        // abbreviated month, then day and year.
        String message = "If you proceed, you will still get to enjoy your premium subscription until " + DateUtils.formatStringDateInGMTplus8(partner.getExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy");

        try {
            // Confirming the prompt runs onUnsubscribeClicked. A NullPointerException, for example
            // from getActivity() returning null once the fragment is detached, is logged instead
            // of crashing.
            DialogUtils.showPostpaidContentOptOutPrompt(getActivity().getSupportFragmentManager(), partner.getPartnerName(), message, () -> onUnsubscribeClicked(partner), null);
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }

    }
}

/*
 * Loads the fixes for an issue from two JSON streams and decides where the user goes after a fix
 * fails. getCommonFixes keeps the parent groups matching the issue name, collects each group's
 * children by parent name and pushes both lists to the attached view. checkForBSSEligibility
 * branches on the account source: "BSS" accounts get the warranty dialog, and others go straight
 * to checkDeviceReplacementEligibility with the eligibility stored in prefs. That method then
 * shows the pending-request dialog, opens the replacement screen or routes by platform. Every
 * result goes through the view field, so a view must be attached first.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.commonfixes;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.CommonFixesChildModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.CommonFixesParentModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.IssuesModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CommonFixesPresenter implements MvpPresenter<CommonFixesView> {
    /**
     * Platform values are uppercased with the English locale before matching, so "android_tv" also
     * matches.
     */
    private static final String ANDROID_TV = "ANDROID_TV";
    private static final String WIFI_MESH = "WIFI_MESH";

    /**
     * Set by attachView and cleared by detachView unless retainInstance is true; every callback
     * below dereferences it.
     */
    private CommonFixesView view;

    public static CommonFixesPresenter createInstance() {
        return new CommonFixesPresenter();
    }

    @Override
    public void attachView(CommonFixesView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        detachView(false);
    }

    public void detachView(boolean retainInstance) {
        view = !retainInstance ? null : view;
    }

    @Override
    public void destroy() {
        // Nothing to release
    }

    /**
     * Both streams are read in full before parsing, and the parent list fixes the group order. If
     * no parent matches issueName the view still gets two empty lists; any exception is printed
     * and logged, and onRefreshFixesList is not called.
     */
    public void getCommonFixes(String issueName, InputStream parentsJSON, InputStream childJSON) {
        try {
            List<CommonFixesParentModel> commonFixesParentModels = parseStringToParentModelList(
                    issueName, Utilities.readJSONFileToString(parentsJSON));
            List<List<CommonFixesChildModel>> commonFixesChildModels = parseStringToChildModelList(
                    commonFixesParentModels, Utilities.readJSONFileToString(childJSON));

            view.onRefreshFixesList(commonFixesParentModels, commonFixesChildModels);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(CommonFixesPresenter.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Moves on with a device replacement request, or routes the user by platform when it does not apply.
     *
     * @param resources is used for the {@code Resource.getString()} calls
     * @param issue is the {@link IssuesModel} instance
     * @param hasDeviceWarranty whether a device replacement request may be made
     **/
    public void checkDeviceReplacementEligibility(Resources resources, IssuesModel issue, boolean hasDeviceWarranty) {
        // True comes from the warranty dialog's Yes, or for non-BSS accounts from
        // LoginStatePrefs.isDeviceReplacementEligible.
        if (hasDeviceWarranty) {
            // A request already recorded for this account and platform blocks a new one.
            if (LoginStatePrefs.isDeviceHasRequestReplacement(LoginStatePrefs.getCurrentAccountId(),
                    issue.getPlatform())
            ) {
                view.showHasRequestedDeviceReplacementDialog();
            } else {
                Bundle bundle = new Bundle();
                // The issue travels under the same "currentIssue" key the fragment reads.
                bundle.putParcelable("currentIssue", issue);
                view.navigateToFragment("DEVICE_REPLACEMENT",
                        resources.getString(R.string.request_for_device_replacement),
                        bundle);
            }
        } else {
            // No replacement: mesh goes to repair booking, TV to the service center
            switch (issue.getPlatform().toUpperCase(Locale.ENGLISH)) {
                case WIFI_MESH:
                    view.navigateToRepairBooking();
                    break;
                case ANDROID_TV:
                    view.navigateToFragment("INELIGIBLE", resources.getString(R.string.service_center));
                    break;
                // Any other platform only logs, and the user stays on the current screen.
                default:
                    Log.i(CommonFixesPresenter.class.getSimpleName(),
                            "checkEligibility: No platform selected, returning...");
            }
        }
    }

    public void checkForBSSEligibility(IssuesModel issue, Resources resources) {
        // The account source of the current user decides whether the warranty question is asked.
        String source = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId())
                .getSource();
        // The match is exact and case-sensitive, with the literal first so a null source takes the
        // else branch.
        if ("BSS".equals(source)) {
            switch (issue.getPlatform().toUpperCase(Locale.ENGLISH)) {
                case WIFI_MESH:
                    // Both platforms get the warranty dialog; the flag only tells the view which
                    // one asked.
                    view.showWarrantyDialog(false);
                    break;
                case ANDROID_TV:
                    view.showWarrantyDialog(true);
                    break;
                default:
                    Log.i(CommonFixesPresenter.class.getSimpleName(),
                            "checkEligibility: No platform selected, returning...");
            }
        } else {
            checkDeviceReplacementEligibility(resources, issue, LoginStatePrefs.isDeviceReplacementEligible(
                            issue.getPlatform(), LoginStatePrefs.getCurrentUserId())
            );
        }
    }

    /**
     * Private helper functions
     **/

    private List<CommonFixesParentModel> parseStringToParentModelList(String issueName, String readString)
            throws JSONException {
        // Keeps parents whose issue name equals issueName exactly, in file order; e.g. parents
        // with issue names A, B, A and issueName A give the first and third.
        List<CommonFixesParentModel> commonFixesParentModels = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(readString);
        for (int i = 0; i < jsonArray.length(); i++) {
            CommonFixesParentModel commonFixesParentModel = new CommonFixesParentModel(jsonArray.getJSONObject(i));
            if (commonFixesParentModel.getIssueName().equals(issueName)) {
                commonFixesParentModels.add(commonFixesParentModel);
            }
        }
        return commonFixesParentModels;
    }

    private List<List<CommonFixesChildModel>> parseStringToChildModelList(List<CommonFixesParentModel> parentModels,
                                                                          String readString) throws JSONException {
        List<List<CommonFixesChildModel>> commonFixesChildModels = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(readString);
        // To ensure parent and its children belong in a group.
        for (CommonFixesParentModel parentModel : parentModels) {
            // Each parent scans the whole child array and keeps the children whose parent name
            // matches. With P parents and C children, C objects are parsed P times.
            List<CommonFixesChildModel> commonFixesChildModelList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                CommonFixesChildModel commonFixesChildModel = new CommonFixesChildModel(jsonArray.getJSONObject(i));
                if (commonFixesChildModel.getFixParentName().equals(parentModel.getFixParentName())) {
                    commonFixesChildModelList.add(commonFixesChildModel);
                }
            }
            // Added even when empty, which keeps child index i aligned with parent index i for the
            // expandable list.
            commonFixesChildModels.add(commonFixesChildModelList);
        }
        return commonFixesChildModels;
    }
}

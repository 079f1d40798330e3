/*
 * Lists the calls the presenter makes back into the screen: refreshing the grouped fixes list,
 * navigating with or without a data bundle, launching repair booking, and showing the
 * pending-replacement or warranty dialog. CommonFixesFragment implements it and receives these
 * calls as the presenter's attached view.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.commonfixes;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.CommonFixesChildModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.CommonFixesParentModel;

public interface CommonFixesView extends MvpView {
    void navigateToFragment(String fragmentIdentifier, String title);

    void navigateToFragment(String fragmentIdentifier, String title, Bundle data);

    void navigateToRepairBooking();

    void onRefreshFixesList(List<CommonFixesParentModel> commonFixesParentModels,
                            List<List<CommonFixesChildModel>> commonFixesChildModels);

    void showHasRequestedDeviceReplacementDialog();

    void showWarrantyDialog(boolean isAndroidTv);

}

/*
 * Callbacks through which DeviceHubDynamicPresenter hands parsed help-hub content to the screen,
 * one method per kind of content. The presenter delivers each result on the main thread.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import ph.com.talribex.globeathome.helpandsupport.helphub.model.DynamicDeviceHubModel;

public interface DeviceHubDynamicView extends MvpView {
    void displayDeviceHubAction(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.DeviceHubActionModel> dataModel);
    void displaySetupDevice(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.SetupDeviceModel> dataModel);
    void displayBoxInclusion(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.BoxInclusionModel> dataModel);
    void displayAppsAndFeature(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.AppsFeatureModel> dataModel);
    void displayQuickLinks(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.AppsFeatureModel> dataModel);
    /**
     * This is the only callback that receives a whole list, and the list is filtered by the user's
     * saved subscriptions rather than by device type.
     */
    void displayDeviceHub(List<DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.DeviceHubActionModel>> dataModels);
    void displayTroubleShooting();
}

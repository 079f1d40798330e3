/*
 * Loads help-hub content for one device type from bundled JSON assets and pushes it to a
 * DeviceHubDynamicView. initializeDataObjectByActionType picks an asset and a model class by
 * action_type and parses the asset with Gson on the calling thread. It then builds an RxJava chain
 * that filters the items and delivers them on the main thread, and keeps each subscription in one
 * CompositeDisposable that detachView clears. Most action types filter by the device_type given to
 * newInstance and call the view once per matching item, while action type 0 filters by the user's
 * saved subscriptions and delivers a single list.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.helpandsupport.helphub.model.DynamicDeviceHubModel;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;

public class DeviceHubDynamicPresenter implements MvpPresenter<DeviceHubDynamicView> {

    /**
     * Holds every subscription made by initializeDataObjectByActionType, so detaching cancels
     * deliveries to the view that are still pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Used only for analytics; asset loading uses the Context passed to
     * initializeDataObjectByActionType.
     */
    private Context context;
    /**
     * Compared case-sensitively with each item's device type in matchesDeviceType.
     */
    private String device_type;

    private DeviceHubDynamicPresenter(Context context, String device_type){
        this.context = context;
        this.device_type = device_type;
    }

    public static DeviceHubDynamicPresenter newInstance(Context context, String device_type){
        return new DeviceHubDynamicPresenter(context, device_type);
    }

    /**
     * The TypeToken carries the full generic type, so Gson builds the inner items as the requested
     * model class. The result is unchecked, so the token must match T.
     */
    private <T> DynamicDeviceHubModel.DataModel<T> parseAbstractResponse(String response, TypeToken typeToken){
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(response, typeToken.getType());
    }


    public void initializeDataObjectByActionType(Context context, int action_type, DeviceHubDynamicView view){
        // Types 0 and 9 share the device-hub asset and differ only in how they filter and which
        // view method receives the result.
        if (action_type == 0 || action_type == 9){
            TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.DeviceHubActionModel>> typeToken = new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.DeviceHubActionModel>>() {};
            DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.DeviceHubActionModel> baseModel = parseAbstractResponse(TextUtils.loadJSONFromAsset(context, "bolt_helphub_device_hub.json"), typeToken);

            // The saved value is split on commas without trimming. For example, "a,b" gives
            // ["a","b"], but "a, b" gives " b", which does not equal an identifier "b".
            List<String> subscriptionList = Arrays.asList(LoginStatePrefs.getDeviceHubSubscription(LoginStatePrefs.getCurrentUserId()).split(","));

            if (action_type == 0){
                // toList gathers the filtered items, so displayDeviceHub receives one list, which
                // may be empty, after every item is checked. device_type plays no part on this
                // path.
                compositeDisposable.add(Observable.just(baseModel.getData())
                        .flatMap(Observable::fromIterable)
                        .filter(data -> subscriptionList.contains(data.getIdentifier()))
                        .toList()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(view::displayDeviceHub));
            } else {
                compositeDisposable.add(displayItemByActionType(baseModel)
                        .subscribe(view::displayDeviceHubAction));
            }
        } else if (action_type == 1){
            TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.SetupDeviceModel>> typeToken = new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.SetupDeviceModel>>() {};
            DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.SetupDeviceModel> baseModel = parseAbstractResponse(TextUtils.loadJSONFromAsset(context, "bolt_helphub_setup_device.json"), typeToken);

            compositeDisposable.add(displayItemByActionType(baseModel)
                    .subscribe(view::displaySetupDevice));
        } else if (action_type == 2){
            TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.BoxInclusionModel>> typeToken = new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.BoxInclusionModel>>() {};
            DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.BoxInclusionModel> baseModel = parseAbstractResponse(TextUtils.loadJSONFromAsset(context, "bolt_helphub_box_inclusion.json"), typeToken);

            compositeDisposable.add(displayItemByActionType(baseModel)
                    .subscribe(view::displayBoxInclusion));
        } else if (action_type == 3){
            TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.AppsFeatureModel>> typeToken = new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.AppsFeatureModel>>() {};
            DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.AppsFeatureModel> baseModel = parseAbstractResponse(TextUtils.loadJSONFromAsset(context, "bolt_helphub_apps_feature.json"), typeToken);

            compositeDisposable.add(displayItemByActionType(baseModel)
                    .subscribe(view::displayAppsAndFeature));
        } else {
            TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.AppsFeatureModel>> typeToken = new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.AppsFeatureModel>>() {};
            DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.AppsFeatureModel> baseModel = parseAbstractResponse(TextUtils.loadJSONFromAsset(context, "bolt_helphub_quick_links.json"), typeToken);

            compositeDisposable.add(displayItemByActionType(baseModel)
                    .subscribe(view::displayQuickLinks));
        }

    }

    /**
     * Emits the parsed list, flattens it into single items, keeps those whose device type equals
     * device_type and moves delivery to the main thread. The view callback therefore runs once per
     * match and not at all when nothing matches. subscribeOn affects only this chain, because the
     * JSON was read and parsed before the chain was built.
     */
    private <T> Observable<DynamicDeviceHubModel.DeviceDataModel<T>> displayItemByActionType(DynamicDeviceHubModel.DataModel<T> dataModel){
         return Observable.just(dataModel.getData())
                 .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .flatMapIterable(DeviceHubDynamicPresenter::asIterable)
                 .filter(this::matchesDeviceType)
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private boolean matchesDeviceType(DynamicDeviceHubModel.DeviceDataModel dataModel) throws Exception {
        return dataModel.getDevice_type().equals(device_type);
    }

    // Hands the list on unchanged so its items can be emitted one by one.
    public static <E> Iterable<E> asIterable(List<E> list) throws Exception {
        return list;
    }

    @Override
    public void attachView(DeviceHubDynamicView view) {

    }

    @Override
    public void detachView() {
        // clear disposes the pending subscriptions but leaves the container usable, so the
        // presenter can load again after the view is attached again.
        compositeDisposable.clear();
    }

    /**
     * The flag is ignored, so this behaves the same as detachView().
     */
    public void detachView(boolean isComplete) {
        compositeDisposable.clear();
    }

    @Override
    public void destroy() {

    }

    public void logsAnalytics(String message, EventCategory eventCategory, ActionEvent actionEvent){
        // Uses the Context given at construction, not the one passed to
        // initializeDataObjectByActionType.
        PostAnalyticsManager.INSTANCE.logAnalytics("", eventCategory, message, actionEvent, context);
    }
}

/*
 * Supplies the add-on list by reading the bundled add-ons_promos.json asset when a view attaches.
 * Gson parses it into an AddOns array, which is pushed straight to that view. No subscription is
 * ever added to the CompositeDisposable; it is only disposed when the view detaches.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.landing.temp.AddOns;
import ph.com.talribex.globeathome.utils.TextUtils;

public class AddOnsPresenter implements MvpPresenter<AddOnsView> {

    private Context context;
    private CompositeDisposable compositeDisposable;

    public AddOnsPresenter(Context context) {
        this.context = context;
        compositeDisposable = new CompositeDisposable() ;
    }

    @Override
    public void attachView(AddOnsView view) {

        String json = TextUtils.loadJSONFromAsset(context, "add-ons_promos.json");
        Gson gson = new Gson();
        // Gson maps a top-level JSON array to AddOns[]. A null or empty string yields null, and
        // displayAddOns then hands that null to Arrays.asList.
        AddOns[] addonsList = gson.fromJson(json, AddOns[].class);
        view.displayAddOns(addonsList);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) compositeDisposable.dispose();
    }
}

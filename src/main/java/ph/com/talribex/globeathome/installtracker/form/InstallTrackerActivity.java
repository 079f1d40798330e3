/*
 * Shows the install tracker form and checks input before any request goes out. onInject inflates
 * nothing itself but sets the provided root view, builds the component, view method and presenter,
 * then installs the text watcher. onSendClick rejects bad contact numbers or emails with a local
 * error message. Otherwise it shows the loader and hands the presenter's Disposable to the
 * inherited subscription.
 */
package ph.com.talribex.globeathome.installtracker.form;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;

public final class InstallTrackerActivity extends AbstractDIActivity<HasInstallTracker.ViewMethod, HasInstallTracker.Presenter> implements HasInstallTracker.Event {

    @Override
    public void afterInject() { }

    @Override
    public void onInject(View rootView) {
        setContentView(rootView);

        // Set before the presenter exists, so the static flag is already true when sendRequest
        // first runs.
        AuthenticationInterceptor.shouldUseExternalToken = true;
        InstallTrackerComponent installTrackerComponent = new InstallTrackerComponent(rootView, this, this);

        setViewMethod(new InstallTrackerComponentImpl(this, installTrackerComponent));
        // Order matters here: the presenter is built from getViewMethod(), so the view method must
        // be set first.
        setPresenter(new InstallTrackerImpl(getViewMethod(), this));

        getViewMethod().setupTextWatcher();

    }

    @SuppressLint("InflateParams")
    @Override
    public View onProvideRootView() {
        View view = getLayoutInflater().inflate(R.layout.activity_install_tracker, null);
        return view;
    }


    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onSendClick(String value, String type) {
        ph.com.talribex.globeathome.http.model.installtracker.Error mError = null;

        // A contact number must start with "9". For example, "9171234567" passes, while
        // "09171234567" and an empty value are both rejected here without a request.
        if ("contact_number".equals(type) && !StringsKt.startsWith(value, "9", false)){
            mError = new ph.com.talribex.globeathome.http.model.installtracker.Error(404, "404", "Oops! That's not a valid contact number.\nLet's try that again.", "");
            getViewMethod().showErrorMessage(mError);
            return;
        }

        // An email is rejected when empty or when it fails the platform's EMAIL_ADDRESS pattern.
        // Types other than these two skip both checks.
        if ("email_address".equals(type) && (TextUtils.isEmpty(value) || !Patterns.EMAIL_ADDRESS.matcher(value).matches())){
            mError = new ph.com.talribex.globeathome.http.model.installtracker.Error(404, "404", "Oops! That's not a valid email address..\nLet's try that again.", "");
            getViewMethod().showErrorMessage(mError);
            return;
        }

        // The loader is shown before subscribing, and the presenter hides it in both its success
        // and error handlers. For example, "9171234567" of type contact_number is sent as
        // "639171234567".
        getViewMethod().showLoader();
        // contact numbers are sent with the country code prepended
        subscription.add(getPresenter().sendRequest("contact_number".equals(type) ? "63" + value : value, type));

    }

}

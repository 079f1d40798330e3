package ph.com.talribex.globeathome.installtracker.status;

import k.a.o.b;

import n.a.m1;

import ph.com.talribex.globeathome.http.model.installtracker.Results;

public interface HasInstallTrackerStatus {

    interface Event {
        void onBackClick();
        void onCallHotlineClick();
        void onQRClick();
        void onRefreshClick();
        void onRegisterClick();
    }

    interface ViewMethod {
        m1 showNetworkError();
        m1 showRequestError();
        m1 setupDisplay(Results results);
        m1 showLoader();
        m1 hideLoader();
        m1 startActivity(Class<?> destinationClass);
        m1 startRegisterActivity();
        m1 destroyLoader();
        m1 showPermissionDialog();
        /**
         * Identifier passed to install tracker analytics when the QR button is clicked.
         */
        int getQRButtonId();
    }

    interface Presenter {
        /**
         * The activity adds the returned handle to its subscription; the loader is hidden on every
         * outcome.
         */
        b sendRequest(String value, String type);
    }

}

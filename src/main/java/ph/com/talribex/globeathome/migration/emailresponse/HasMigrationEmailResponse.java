package ph.com.talribex.globeathome.migration.emailresponse;

import f.b.k.d_2;

import k.a.o.b;

import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest;

import n.a.m1;

public interface HasMigrationEmailResponse {

    interface ViewMethod {
        m1 showLoader();

        m1 hideLoader();

        /**
         * activityClass is the value the activity read from its EXTRA_FROM_ACTIVITY extra, and it
         * may be null.
         */
        m1 setContent(boolean isSuccess, String activityClass);

        m1 gotoActivity(d_2 destinationActivity);

        m1 showRequestError();

        m1 showNetworkError();

        /**
         * The success flag is held by the view, so callers ask here before choosing between
         * continuing and resending.
         */
        boolean isSuccessful();

        void setSuccessful(boolean isSuccessful);
    }

    interface Presenter {
        b sendEmail(MigrationEmailRequest request, String activityClass);

        b postStateForAnalytics(String activityClass);

        b postStateForAnalytics(String activityClass, String migrationData);
    }

    interface Event {
        void onSubmitClick();
    }
}

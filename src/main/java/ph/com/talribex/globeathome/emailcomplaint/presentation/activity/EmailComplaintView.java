/*
 * Callbacks through which the complaint screen is told of errors, success, which status dialog to
 * show, and when to open nomination with an account, type and origin.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.activity;

import ph.com.talribex.globeathome.login.util.Field;

public interface EmailComplaintView {

    void onError(final Throwable e);

    void onSuccess();

    void onShowEmailSentDialog();

    void onShowSomethingWentWrongDialog();

    void startNominationActivity(String accountNumber, Field accountType, String origin);
}

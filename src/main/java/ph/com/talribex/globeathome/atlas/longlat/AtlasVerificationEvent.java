/*
 * Ten callbacks for user actions: send from a dialog, add, edit or verify email and mobile, terms,
 * privacy and continue.
 */
package ph.com.talribex.globeathome.atlas.longlat;

import android.app.Dialog;

public interface AtlasVerificationEvent {
    void onSendClick(Dialog dialog);

    void onEditEmail();

    void onAddEmail();

    void onEditMobile();

    void onAddMobile();

    void onVerifyEmail();

    void onVerifyMobile();

    void onTermsAndConditionClick();

    void onPolicyPrivacyClick();

    void onContinueClick();
}

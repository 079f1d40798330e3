/*
 * Click handlers for send, cancel and terms-and-conditions actions.
 */
package ph.com.talribex.globeathome.compool;

public interface CompoolMemberEvent {
    void onSendClick();
    void onCancel();
    void onTermsAndConditionClick();
}

/*
 * Turns a button's action string into a call on the matching callback held by an
 * OnBTSClickListener. onClick tests the actions in a fixed order and fires at most one callback.
 * An action that matches no string, or whose callback is unset, does nothing.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

public class OnBTSClickHelper {

    /**
     * Must be non-null, because onClick calls a getter on it before it looks at the action.
     */
    private final OnBTSClickListener onClickListener;

    public OnBTSClickHelper(OnBTSClickListener onBTSClickListener) {
        this.onClickListener = onBTSClickListener;
    }

    /**
     * Each branch needs both the exact action text and a non-null callback; for example,
     * "showRestartModemPage" with no restart-modem callback set falls through every branch and is
     * ignored. A null action matches nothing, because each literal is the receiver of equals.
     */
    public void onClick(String action) {
        if (onClickListener.getOnShowGladYoureBackOnlinePageListener() != null && "showGladYoureBackOnlinePage".equals(action)) {
            onClickListener.getOnShowGladYoureBackOnlinePageListener().onShowGladYoureBackOnlinePage();
        } else if (onClickListener.getOnCheckConnectedDevicesListener() != null && "checkConnectedDevices".equals(action)) {
            onClickListener.getOnCheckConnectedDevicesListener().OnCheckConnectedDevices();
        } else if (onClickListener.getOnShowNetworkSelectionPageListener() != null && "showNetworkSelectionPage".equals(action)) {
            onClickListener.getOnShowNetworkSelectionPageListener().onShowNetworkSelectionPage();
        } else if (onClickListener.getOnShowCheckInternetConnectionPageListener() != null && "showCheckInternetConnectionPage".equals(action)) {
            onClickListener.getOnShowCheckInternetConnectionPageListener().onShowCheckInternetConnectionPage();
        } else if ("showBookAnAppointmentPage".equals(action) && onClickListener.getOnShowBookAnAppoinmentPageListener() != null) {
            onClickListener.getOnShowBookAnAppoinmentPageListener().onShowBookAnAppontmentPage();
        } else if ("onShowBTSTroubleShootPage".equals(action) && onClickListener.getOnShowBTSPrepaidPageListener() != null) {
            onClickListener.getOnShowBTSPrepaidPageListener().onShowBTSTroubleShootPage();
        } else if ("showEnsureCablesPage".equals(action) && onClickListener.getOnShowEnsureCablePageListener() != null) {
            onClickListener.getOnShowEnsureCablePageListener().OnShowEnsureCablePage();
        } else if ("showRestartModemPage".equals(action) && onClickListener.getOnShowRestartModemPageListener() != null) {
            onClickListener.getOnShowRestartModemPageListener().onShowRestartModemPage();
        } else if ("showVerifyLightsPage".equals(action) && onClickListener.getOnShowVerifyLightsPageListener() != null) {
            onClickListener.getOnShowVerifyLightsPageListener().onShowVerifyLightsPage();
        } else if ("showTipsRemindersPage".equals(action) && onClickListener.getOnShowTipsRemindersListener() != null) {
            onClickListener.getOnShowTipsRemindersListener().onShowTipsRemindersPage();
        } else if("showBandwidthPageListener".equals(action) && onClickListener.getOnShowBandwidthPageListener() != null) {
            onClickListener.getOnShowBandwidthPageListener().onShowBandwidthPageListener();
        }
    }
}

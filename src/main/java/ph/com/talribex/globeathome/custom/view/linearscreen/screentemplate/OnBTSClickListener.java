/*
 * Holds one optional callback per troubleshooting page or action; the screen's owner sets them,
 * and OnBTSClickHelper reads them when a button is clicked. Each callback type is a nested
 * single-method interface, so a caller supplies lambdas or anonymous classes only for the pages it
 * supports. Every field starts null, and OnBTSClickHelper skips any action whose callback is null.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

public class OnBTSClickListener {

    /**
     * Fields may be set in any order and replaced at any time. OnBTSClickHelper calls the getters
     * on each click, so a callback set after the screens are built still takes effect.
     */
    private OnCheckConnectedDevicesListener onCheckConnectedDevicesListener;
    private OnShowBTSTroubleShootPageListener onShowBTSTroubleShootPageListener;
    private OnShowBandwidthPageListener onShowBandwidthPageListener;
    private OnShowBookAnAppoinmentPageListener onShowBookAnAppoinmentPageListener;
    private OnShowCheckInternetConnectionPageListener onShowCheckInternetConnectionPageListener;
    private OnShowCheckSetupPageListener onShowCheckSetupPageListener;
    private OnShowEnsureCablePageListener onShowEnsureCablePageListener;
    private OnShowGladYoureBackOnlinePageListener onShowGladYoureBackOnlinePageListener;
    private OnShowNetworkSelectionPageListener onShowNetworkSelectionPageListener;
    private OnShowRestartModemPageListener onShowRestartModemPageListener;
    private OnShowTipsRemindersListener onShowTipsRemindersListener;
    private OnShowVerifyLightsPageListener onShowVerifyLightsPageListener;


    public OnCheckConnectedDevicesListener getOnCheckConnectedDevicesListener() {
        return onCheckConnectedDevicesListener;
    }

    /**
     * Returns the troubleshoot-page callback despite the prepaid wording; OnBTSClickHelper fires
     * it for the action onShowBTSTroubleShootPage.
     */
    public OnShowBTSTroubleShootPageListener getOnShowBTSPrepaidPageListener() {
        return onShowBTSTroubleShootPageListener;
    }

    public OnShowBandwidthPageListener getOnShowBandwidthPageListener() {
        return onShowBandwidthPageListener;
    }

    public OnShowBookAnAppoinmentPageListener getOnShowBookAnAppoinmentPageListener() {
        return onShowBookAnAppoinmentPageListener;
    }

    public OnShowCheckInternetConnectionPageListener getOnShowCheckInternetConnectionPageListener() {
        return onShowCheckInternetConnectionPageListener;
    }

    public OnShowCheckSetupPageListener getOnShowCheckSetupPageListener() {
        return onShowCheckSetupPageListener;
    }

    public OnShowEnsureCablePageListener getOnShowEnsureCablePageListener() {
        return onShowEnsureCablePageListener;
    }


    public OnShowGladYoureBackOnlinePageListener getOnShowGladYoureBackOnlinePageListener() {
        return onShowGladYoureBackOnlinePageListener;
    }

    public OnShowNetworkSelectionPageListener getOnShowNetworkSelectionPageListener() {
        return onShowNetworkSelectionPageListener;
    }

    public OnShowRestartModemPageListener getOnShowRestartModemPageListener() {
        return onShowRestartModemPageListener;
    }

    public OnShowTipsRemindersListener getOnShowTipsRemindersListener() {
        return onShowTipsRemindersListener;
    }

    public OnShowVerifyLightsPageListener getOnShowVerifyLightsPageListener() {
        return onShowVerifyLightsPageListener;
    }

    public void setOnCheckConnectedDevicesListener(OnCheckConnectedDevicesListener onCheckConnectedDevicesListener) {
        this.onCheckConnectedDevicesListener = onCheckConnectedDevicesListener;
    }

    /**
     * Sets the same field that getOnShowBTSPrepaidPageListener returns.
     */
    public void setOnShowBTSPageListener(OnShowBTSTroubleShootPageListener onShowBTSTroubleShootPageListener) {
        this.onShowBTSTroubleShootPageListener = onShowBTSTroubleShootPageListener;
    }

    public void setOnShowBandwidthPageListener(OnShowBandwidthPageListener onShowBandwidthPageListener) {
        this.onShowBandwidthPageListener = onShowBandwidthPageListener;
    }

    public void setOnShowBookAnAppoinmentPageListener(OnShowBookAnAppoinmentPageListener onShowBookAnAppoinmentPageListener) {
        this.onShowBookAnAppoinmentPageListener = onShowBookAnAppoinmentPageListener;
    }

    public void setOnShowCheckInternetConnectionPageListener(OnShowCheckInternetConnectionPageListener onShowCheckInternetConnectionPageListener) {
        this.onShowCheckInternetConnectionPageListener = onShowCheckInternetConnectionPageListener;
    }

    public void setOnShowCheckSetupPageListener(OnShowCheckSetupPageListener onShowCheckSetupPageListener) {
        this.onShowCheckSetupPageListener = onShowCheckSetupPageListener;
    }

    public void setOnShowEnsureCablePageListener(OnShowEnsureCablePageListener onShowEnsureCablePageListener) {
        this.onShowEnsureCablePageListener = onShowEnsureCablePageListener;
    }

    public void setOnShowGladYoureBackOnlinePageListener(OnShowGladYoureBackOnlinePageListener onShowGladYoureBackOnlinePageListener) {
        this.onShowGladYoureBackOnlinePageListener = onShowGladYoureBackOnlinePageListener;
    }

    public void setOnShowNetworkSelectionPageListener(OnShowNetworkSelectionPageListener onShowNetworkSelectionPageListener) {
        this.onShowNetworkSelectionPageListener = onShowNetworkSelectionPageListener;
    }

    public void setOnShowRestartModemPageListener(OnShowRestartModemPageListener onShowRestartModemPageListener) {
        this.onShowRestartModemPageListener = onShowRestartModemPageListener;
    }


    public void setOnShowTipsRemindersListener(OnShowTipsRemindersListener onShowTipsRemindersListener) {
        this.onShowTipsRemindersListener = onShowTipsRemindersListener;
    }

    public void setOnShowVerifyLightsPageListener(OnShowVerifyLightsPageListener onShowVerifyLightsPageListener) {
        this.onShowVerifyLightsPageListener = onShowVerifyLightsPageListener;
    }

    public interface OnShowCheckSetupPageListener {
        void onShowCheckSetupPageListener();
    }

    /**
     * Fired for the action string showBandwidthPageListener.
     */
    public interface OnShowBandwidthPageListener {
        void onShowBandwidthPageListener();
    }
    /**
     * Fired for the action showTipsRemindersPage.
     */
    public interface OnShowTipsRemindersListener {
        void onShowTipsRemindersPage();
    }

    /**
     * Fired for the action checkConnectedDevices; implementers override OnCheckConnectedDevices
     * with a capital O, as declared.
     */
    public interface OnCheckConnectedDevicesListener {
        void OnCheckConnectedDevices();
    }

    /**
     * Fired for the action showGladYoureBackOnlinePage, which is the first action OnBTSClickHelper
     * tests.
     */
    public interface OnShowGladYoureBackOnlinePageListener {
        void onShowGladYoureBackOnlinePage();
    }

    /**
     * Fired for the action showNetworkSelectionPage.
     */
    public interface OnShowNetworkSelectionPageListener {
        void onShowNetworkSelectionPage();
    }

    /**
     * Fired for the action showCheckInternetConnectionPage.
     */
    public interface OnShowCheckInternetConnectionPageListener {
        void onShowCheckInternetConnectionPage();
    }

    /**
     * Fired for the action onShowBTSTroubleShootPage; it is registered through
     * setOnShowBTSPageListener.
     */
    public interface OnShowBTSTroubleShootPageListener {
        void onShowBTSTroubleShootPage();
    }
    /**
     * Fired for the action showBookAnAppointmentPage; implementers override
     * onShowBookAnAppontmentPage, spelled as declared.
     */
    public interface OnShowBookAnAppoinmentPageListener {
        void onShowBookAnAppontmentPage();
    }

    /**
     * Fired for the action showEnsureCablesPage; implementers override OnShowEnsureCablePage,
     * spelled as declared.
     */
    public interface OnShowEnsureCablePageListener {
        void OnShowEnsureCablePage();
    }

    /**
     * Fired for the action showVerifyLightsPage.
     */
    public interface OnShowVerifyLightsPageListener {
        void onShowVerifyLightsPage();
    }

    /**
     * Fired for the action showRestartModemPage.
     */
    public interface OnShowRestartModemPageListener {
        void onShowRestartModemPage();
    }

}

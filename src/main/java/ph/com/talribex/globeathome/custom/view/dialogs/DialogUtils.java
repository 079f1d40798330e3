/*
 * Builds and shows the app's modal dialogs from static helpers, so that screens can raise errors,
 * confirmations, success notices and forced-update prompts with one call. Most helpers create a
 * dialog fragment (usually SimpleDialog, SpannableDialog or SimpleDialogV2), fill it with texts,
 * listeners and a layout resource, then add it to the supplied FragmentManager in a
 * FragmentTransaction and commit. The error helpers instead hand the FragmentManager to
 * CustomErrorDialog.newInstance or ErrorDialog.newInstance and let that dialog show itself. The
 * only state shared between calls is the fragment tag used by both verifySwitchAccount overloads
 * to find a switch dialog already on screen and avoid adding another.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.CustomMessage;
import ph.com.talribex.globeathome.http.model.ForceUpdateData;
import ph.com.talribex.globeathome.http.model.PendingUpgradePlanData;
import ph.com.talribex.globeathome.http.model.PlatformData;
import ph.com.talribex.globeathome.login.verify.fragment.SecurityQuestionErrorDialog;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpTypeData;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Holds only static helpers; each call builds a fresh dialog instance, so nothing is kept between
 * calls except fragments the FragmentManager itself tracks.
 */
public final class DialogUtils {

	/**
	 * Fragment tag shared by both verifySwitchAccount overloads. They look the fragment up by this
	 * tag and cast the result to SimpleDialog, so the tag must only ever be given to a
	 * SimpleDialog.
	 */
	private static final String VERIFY_SWITCH_ACCOUNT = "VERIFY_SWITCH_ACCOUNT";

	/**
	 * Private so the class, which is also final, can't be instantiated or extended.
	 */
	private DialogUtils() {}

	/**
	 * Convenience form with no message, button text or listener. It logs at info level under the
	 * BBAPP tag and then uses the five-argument overload.
	 */
	public static void showRequestError(Context context, FragmentManager fragmentManager) {
		Log.i("BBAPP", "showRequestError");
		showRequestError(context, null, null, fragmentManager, null);
	}

	/**
	 * Same as the two-argument form, but forwards a listener that is invoked from the dialog's
	 * button.
	 */
	public static void showRequestError(Context context, FragmentManager fragmentManager, DialogOnClickListener listener) {
		showRequestError(context, null, null, fragmentManager, listener);
	}

	public static void showRequestError(Context context, String message, String button, FragmentManager fragmentManager,
											DialogOnClickListener listener) {
		// Title, body, DISMISS label, layout and icon are fixed literals here. The first button
		// text is null, and the listener fills the slot that showRequestErrorWithRetry uses for
		// the button labelled by btnString.
		CustomErrorDialog.newInstance(fragmentManager).showDialog("Oh no, something\nwent wrong!",
				"We encountered a problem while processing your last request.", null, "DISMISS", null,
				listener, R.layout.dialog_custom_error, R.drawable.dialog_request_error);
	}

	/**
	 * Casts context to AppCompatActivity when showing, so callers must pass an activity of that
	 * type; a plain application or service context would fail with ClassCastException.
	 */
	public static void showNonZeroRatedDialog (Context context, SimpleBtn.OnClickSimpleBtnListener listener) {
		SimpleBtn proceedButton = new SimpleBtn(context);
		proceedButton.setBtnText(context.getString(R.string.proceed_caps));
		// Only the proceed button receives the caller's listener.
		proceedButton.setListener(listener);

		SimpleBtn cancelButton = new SimpleBtn(context);
		// The cancel button is created without a listener, so whatever DialogCustomShape does on a
		// click without one decides what cancelling does.
		cancelButton.setBtnText(context.getString(R.string.cancel_caps));

        // Buttons appear in the order addBtn is called: proceed first, then cancel. The dialog is
        // shown through the activity's support FragmentManager with a null tag, so repeated calls
        // can stack several copies.
        new DialogCustomShape.Builder()
                .setImageDrawable(R.drawable.info_yellow)
                .setImageBackgroundDrawable(R.drawable.circle_white)
                .setTitle(context.getString(R.string.standard_data_charges))
                .setMessage(context.getString(R.string.if_you_re_connecting_via_mobile_data_standard_data_charges_may_apply))
                .addBtn(proceedButton)
                .addBtn(cancelButton)
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(),null);
	}

	public static void showCreditLimitErrorHTML(String title, String message, String button,
												FragmentManager fragmentManager) {
		// The true argument selects a different SimpleDialogV2 variant than the no-argument
		// newInstance used by showAddonError. The method name suggests that message may carry HTML
		// markup for that variant.
		SimpleDialogV2 dialog = SimpleDialogV2.newInstance(true);
		dialog.showDialog(title, message, button, null, true);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		// commitAllowingStateLoss lets this run even after the host has saved its instance state,
		// where commit would throw IllegalStateException; the cost is that the dialog may be lost
		// if the activity is later restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Call this function if you do not want to have any icon/image
	 */
	public static void showCustomError(Context context, String title, String message, String buttonText,
												FragmentManager fragmentManager, DialogOnClickListener listener) {

		ErrorDialog dialog = ErrorDialog.newInstance(fragmentManager);
		// The empty string and null fill a second button text and listener, so the dialog has one
		// button labelled buttonText.
		dialog.showCustomErrorDialog(title, message, buttonText, listener, "", null);
	}

	public static void showRequestErrorV2(Context context, FragmentManager fragmentManager,
											String buttonText) {
		Log.i("BBAPP", "showRequestError");
		// Same fixed title and body as showRequestError, but the caller chooses the button label
		// and no listener is attached.
		CustomErrorDialog.newInstance(fragmentManager).showDialog("Oh no, something\nwent wrong!",
				"We encountered a problem while processing your last request.", null,
				buttonText, null, null, R.layout.dialog_custom_error, R.drawable.dialog_request_error);
	}

	public static void showRequestErrorWithRetry(Context context, FragmentManager fragmentManager, String title,
												 String errorMessage, DialogOnClickListener listener,
												 DialogOnClickListener cancelListener, String btnString) {

		// A null or empty label falls back to DISMISS, so the second button always has text.
		if (ValidationUtils.isEmpty(btnString)) {
			btnString = "DISMISS";
		}

		// Each of title and message falls back to the generic request-error text when empty.
		// Example: title "" with errorMessage "Timeout" gives the default title over "Timeout".
		// TRY AGAIN is bound to listener, and btnString is bound to cancelListener.
		CustomErrorDialog.newInstance(fragmentManager).showDialog(ValidationUtils.isEmpty(title) ? "Oh no, something\nwent wrong!" : title,
				ValidationUtils.isEmpty(errorMessage) ? "We encountered a problem while processing your last request." : errorMessage, "TRY AGAIN",
				btnString, listener, cancelListener, R.layout.dialog_custom_error, R.drawable.dialog_request_error);
	}

	public static void showRequestErrorWithMessage(Context context, FragmentManager fragmentManager,
													DialogOnClickListener listener, String errorMessage) {

		// The caller's message replaces the default body; listener goes into the second listener
		// slot next to DISMISS, and the first button has no text.
		CustomErrorDialog.newInstance(fragmentManager).showDialog("Oh no, something\nwent wrong!",
				errorMessage, null, "DISMISS", null, listener, R.layout.dialog_custom_error, R.drawable.dialog_request_error);
	}

	public static void showNetworkError(Context context, FragmentManager fragmentManager) {
		Log.i("BBAPP", "showNetworkError");
		// CHECK SETTINGS gets a built-in action that opens system settings; DISMISS has no
		// listener.
		CustomErrorDialog.newInstance(fragmentManager).showDialog("Looks like you’re\ndisconnected.",
				"Are you in an elevator or underwater?\nPlease check your connection settings.", "CHECK SETTINGS",
				"DISMISS", () -> {
					Intent intentOpenSettings = new Intent(android.provider.Settings.ACTION_SETTINGS);
					// FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, because
					// Android refuses to start an activity from a non-Activity context without it.
					intentOpenSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentOpenSettings);
				}, null, R.layout.dialog_custom_error, R.drawable.dialog_no_intenet);
	}

	/**
	 * Uses the unstable-connection title with a RETRY button bound to the caller's listener. CHECK
	 * SETTINGS opens system settings.
	 */
	public static void showForceUpdateError(Context context, FragmentManager fragmentManager, DialogOnClickListener listener) {
		Log.i("BBAPP", "showNetworkError");
		CustomErrorDialog.newInstance(fragmentManager).showDialog("Looks like you have an unstable connection.",
				"Are you in an elevator or underwater?\nPlease check your connection settings.", "CHECK SETTINGS",
				"RETRY", () -> {
					Intent intentOpenSettings = new Intent(android.provider.Settings.ACTION_SETTINGS);
					// Unlike the other settings launchers in this class, no FLAG_ACTIVITY_NEW_TASK
					// is added, so this relies on context being an Activity.
					context.startActivity(intentOpenSettings);
				},listener, R.layout.dialog_custom_error, R.drawable.dialog_no_intenet);
	}

	/**
	 * Same dialog as the two-argument showNetworkError, except that callback is attached to the
	 * DISMISS button.
	 */
	public static void showNetworkError(Context context, FragmentManager fragmentManager, DialogOnClickListener callback) {
		Log.i("BBAPP", "showNetworkError");

		CustomErrorDialog.newInstance(fragmentManager).showDialog("Looks like you’re\ndisconnected.",
				"Are you in an elevator or underwater?\nPlease check your connection settings.", "CHECK SETTINGS",
				"DISMISS", () -> {
					Intent intentOpenSettings = new Intent(android.provider.Settings.ACTION_SETTINGS);
					intentOpenSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentOpenSettings);
				}, callback, R.layout.dialog_custom_error, R.drawable.dialog_no_intenet);
	}

	public static void showNetworkErrorWithRetry(Context context, FragmentManager fragmentManager, String title,
												 String errorMessage, DialogOnClickListener listener) {

		// Empty title or message fall back to the disconnected defaults. RETRY is bound to
		// listener, and CHECK SETTINGS opens system settings with a new-task flag.
		CustomErrorDialog.newInstance(fragmentManager).showDialog(ValidationUtils.isEmpty(title) ? "Looks like you’re\ndisconnected." : title,
				ValidationUtils.isEmpty(errorMessage) ? "Are you in an elevator or underwater?\nPlease check your connection settings." : errorMessage, "CHECK SETTINGS",
				"RETRY", () -> {
					Intent intentOpenSettings = new Intent(android.provider.Settings.ACTION_SETTINGS);
					intentOpenSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentOpenSettings);
				}, listener, R.layout.dialog_custom_error, R.drawable.dialog_no_intenet);
	}

	public static void showRequestErrorV2(String title, String errorMessage, FragmentManager fragmentManager,
			DialogOnClickListener listener, String btnString) {

		ErrorDialog dialog = ErrorDialog.newInstance(fragmentManager);
		// The "" and null fill an extra button text and listener, leaving btnString and listener
		// as the working button.
		dialog.showRequestDialog(title, errorMessage, "", null, btnString, listener);
	}

	public static void showRetryLater(FragmentManager fragmentManager, DialogOnClickListener listener) {

		// Uses a shorter showDialog overload: one button label and listener, the layout, the icon
		// and a trailing true flag. The message is empty.
		CustomErrorDialog.newInstance(fragmentManager).showDialog("Oh no, something went wrong!", "",
				"RETRY LATER", listener,
				R.layout.dialog_custom_error, R.drawable.ic_something_wentwrong, true);
	}

	/**
	 * Takes the message as a string resource id; the String overload below takes literal text.
	 * Both show the dialog under the tag SECURITY_QUESTION.
	 */
	public static void showSecurityQuestionError(int messageResId, FragmentManager fragmentManager) {
		SecurityQuestionErrorDialog dialog = new SecurityQuestionErrorDialog();
		dialog.initDialog(messageResId);
		// DialogFragment.show adds and commits in one step. It doesn't check whether a fragment
		// with this tag is already showing, so repeated calls add more copies.
		dialog.show(fragmentManager, "SECURITY_QUESTION");
	}

	public static void showSecurityQuestionError(String message, FragmentManager fragmentManager) {
		SecurityQuestionErrorDialog dialog = new SecurityQuestionErrorDialog();
		dialog.initDialog(message);
		dialog.show(fragmentManager, "SECURITY_QUESTION");
	}

	/**
	 * Call this function if you want to add custom icon/image
	 */
	public static void showCustomErrorDialog(Context context, FragmentManager fragmentManager, CustomErrorDialog.CustomErrorDialogDetails dialogDetails){
		// All title, text, icon and button settings travel inside dialogDetails; this wrapper only
		// logs and delegates.
		Log.i("BBAPP", "showCustomErrorDialog");
		CustomErrorDialog.newInstance(fragmentManager).showDialog(dialogDetails);
	}

	public static void showStaticErrorDialog(Context context, FragmentManager fragmentManager, String title, String errorMessage, String firstButtonText, DialogOnClickListener firstButtonClickListener,
			String SecondButtonText, DialogOnClickListener secondButtonClickListener, int layoutId){
		// The layout id is chosen by the caller. The two text/listener pairs are passed in the
		// order given.
		CustomErrorDialog.newInstance(fragmentManager).showStaticDialog(title, errorMessage, firstButtonText, firstButtonClickListener, SecondButtonText, secondButtonClickListener, layoutId);
	}

	/**
	 * FullscreenDialog receives a plain View.OnClickListener rather than a DialogOnClickListener.
	 * It is added with a null tag and a normal commit, which throws if the host's state is already
	 * saved.
	 */
	public static void showServiceabilityDialog(String title, String errorMessage, FragmentManager fragmentManager, int icon,
			View.OnClickListener listener) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(FullscreenDialog.newInstance(title, errorMessage, icon, listener), null);
		fragmentTransaction.commit();
	}

	public static void showTechDelayedDialog(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, final String name) {

		SpannableDialog dialog = SpannableDialog.newInstance();
		// The name is passed both as the text and as the part to embolden, so the bolded section
		// is the name itself. The title is empty; the single OK button carries the listener, and
		// the layout selects the delayed variant.
		dialog.initDialog(context,
				"",
				TextUtils.makeSectionOfTextBold(name, name),
				context.getString(R.string.ok),
				listener, "", null, 0, R.layout.dialog_techtracker_delayed);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	/**
	 * Same construction as showTechDelayedDialog; only the layout differs (cancelled variant).
	 */
	public static void showTechCancelledDialog(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, final String name) {

		SpannableDialog dialog = SpannableDialog.newInstance();
		dialog.initDialog(context,
				"",
				TextUtils.makeSectionOfTextBold(name, name),
				context.getString(R.string.ok),
				listener, "", null, 0, R.layout.dialog_techtracker_cancelled);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	/**
	 * Same construction as the other technician dialogs, but with the generic success layout.
	 */
	public static void showTechUpdatedDialog(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, final String name) {

		SpannableDialog dialog = SpannableDialog.newInstance();
		dialog.initDialog(context,
				"",
				TextUtils.makeSectionOfTextBold(name, name),
				context.getString(R.string.ok),
				listener, "", null, 0, R.layout.dialog_success_generic);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showLoadPromoTransactionSuccessDialog(Context context, FragmentManager fragmentManager, String msg, View.OnClickListener listener) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The success dialog takes a View.OnClickListener and the message directly through its
		// factory.
		fragmentTransaction.add(LoadPromoActivationSuccessDialog.newInstance(msg, listener), null);
		fragmentTransaction.commit();
	}

	public static void showLoadTransactionSuccessDialog(Context context, FragmentManager fragmentManager, String msg, View.OnClickListener listener) {
		// The visibility check runs on the instance just created, before show has added it.
		LoadActivationSuccessDialog dialog = LoadActivationSuccessDialog.newInstance(msg, listener);
		if (!dialog.isVisible()) {
			dialog.show(fragmentManager, "LOAD_TRANSACTION_SUCCESS");
		}
	}

	/**
	 * Amount is an int passed straight to the factory. Committed with state loss allowed, so it
	 * can run after the host has saved its state.
	 */
	public static void showGCashPromoProvisionDialog(Context context, FragmentManager fragmentManager, int amount, View.OnClickListener listener) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(GCashPromoPaymentDialog.newInstance(amount, listener), null);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Returns the dialog so that the caller can keep a reference, for example to dismiss it later.
	 * The transaction is committed allowing state loss.
	 */
	public static GCashPromoPaymentDialog showGCashPromoProvisionDialog(Context context, FragmentManager fragmentManager, String promoName, int amount, View.OnClickListener listener) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		GCashPromoPaymentDialog dialog = GCashPromoPaymentDialog.newInstance(promoName, amount, listener);
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commitAllowingStateLoss();
		return dialog;
	}

	/**
	 * Adds a CustomMessage to the factory arguments. This overload uses plain commit, so it must
	 * run before the host saves its instance state.
	 */
	public static void showGCashPromoProvisionDialog(Context context, FragmentManager fragmentManager, int amount, View.OnClickListener listener, CustomMessage customMessage) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(GCashPromoPaymentDialog.newInstance(amount, listener, customMessage), null);
		fragmentTransaction.commit();
	}

	/**
	 * Builds the same dialog as the promo-name overload of showGCashPromoProvisionDialog but
	 * returns nothing.
	 */
	public static void showGCashPromoPaymentDialog(Context context, FragmentManager fragmentManager, String promoName, int amount, View.OnClickListener listener) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(GCashPromoPaymentDialog.newInstance(promoName, amount, listener), null);
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void showElyxiumPromoDialog(Context context, FragmentManager fragmentManager, String promoCode, ElyxionPromoDialog.OnSubscribeToHomeSurfPromoListener onSubscribeToHomeSurfPromoListener) {
		ElyxionPromoDialog dialog = ElyxionPromoDialog.newInstance(promoCode, onSubscribeToHomeSurfPromoListener);
		// The dialog decides for itself whether it may appear. When isAllowedToDisplay is false,
		// nothing is added and the new instance is simply dropped.
		if (dialog.isAllowedToDisplay()) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(dialog, null);
			fragmentTransaction.commit();
		}
	}

	public static void showHomeSetRequiredDialog(Context context, FragmentManager fragmentManager, String title, String message, String btnText, DialogOnClickListener listener) {
		Log.i("BBAPP", "showHomeSetRequiredDialog");
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The integer after the two null negative arguments is the same slot that
		// showOKWithCustomFontSize fills with a resource colour.
		dialog.initDialog(context, title, message, btnText,
				listener, null, null, 0xFF000000, R.layout.dialog_homeset_required);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Uses an initDialog overload whose arguments are ordered differently from the
	 * positive/negative form: here the listener comes sixth, after a null.
	 */
	public static void showHomeNightDialog(Context context, FragmentManager fragmentManager, String title, String message, String btnText, DialogOnClickListener listener) {
		Log.i("BBAPP", "showHomeNightDialog");
		SimpleDialog dialog = SimpleDialog.newInstance();
		dialog.initDialog(context, title, message, btnText, null, listener, null, null, R.layout.dialog_home_night);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commit();
	}

	/**
	 * Two-button form: positive text and listener, then negative text and listener. The
	 * custom-message layout is used with 0 in the colour slot.
	 */
	public static void showBSSCustomDialog(Context context, FragmentManager fragmentManager, String title, String message,
										   String positiveText, DialogOnClickListener positiveListener, String negativeText,
										   DialogOnClickListener negativeListener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		dialog.initDialog(context, title, message, positiveText, positiveListener, negativeText, negativeListener,
				0, R.layout.dialog_bss_custom_message);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commit();
	}

	/**
	 * Title, message and button text are all null, so all visible content must come from the
	 * instructions layout. Only the listener is supplied.
	 */
	public static void showPrepaidInstructions(Context context, FragmentManager fragmentManager, DialogOnClickListener dialogOnClickListener) {
		SimpleDialog reconnectedSuccessDialog = SimpleDialog.newInstance();
		reconnectedSuccessDialog.initDialog(context, null, null, null, dialogOnClickListener,
					null, null, 0xFF888888, R.layout.dialog_prepaid_verification_instructions);
		FragmentTransaction reconnectedFragmentTransaction = fragmentManager.beginTransaction();
		reconnectedFragmentTransaction.add(reconnectedSuccessDialog, null);
		reconnectedFragmentTransaction.commit();
	}

	public static void showSkipVerificationPrompt(Context context, FragmentManager fragmentManager, String mobileNumber, DialogOnClickListener dialogOnClickListener) {
		SimpleDialog reconnectedSuccessDialog = SimpleDialog.newInstance();
		// The header string is formatted with the mobile number after TextUtils formatting.
		// Proceed carries the listener; Cancel has text but no listener.
		reconnectedSuccessDialog.initDialog(context,
					context.getString(R.string.skip_prepaid_verification_header, TextUtils.getFormattedMobileNumber(mobileNumber)),
					null, context.getString(R.string.proceed), dialogOnClickListener,
					context.getString(R.string.cancel), null, 0xFF888888, R.layout.dialog_skip_verification);
		FragmentTransaction reconnectedFragmentTransaction = fragmentManager.beginTransaction();
		reconnectedFragmentTransaction.add(reconnectedSuccessDialog, null);
		reconnectedFragmentTransaction.commit();
	}

	/**
	 * Content comes entirely from the reconnect-success layout, with the listener as the only
	 * input.
	 */
	public static void showDialogSuccessReconnect(Context context, FragmentManager fragmentManager, DialogOnClickListener dialogOnClickListener) {
		SimpleDialog reconnectedSuccessDialog = SimpleDialog.newInstance();
		reconnectedSuccessDialog.initDialog(context, null, null, null, dialogOnClickListener,
					null, null, 0xFF000000, R.layout.dialog_success_reconnect);
		FragmentTransaction reconnectedFragmentTransaction = fragmentManager.beginTransaction();
		reconnectedFragmentTransaction.add(reconnectedSuccessDialog, null);
		reconnectedFragmentTransaction.commit();
	}

	/**
	 * Identical to showDialogSuccessReconnect except for the voluntary-reconnect layout.
	 */
	public static void showDialogSuccessReconnectVoluntary(Context context, FragmentManager fragmentManager, DialogOnClickListener dialogOnClickListener) {
		SimpleDialog reconnectedSuccessDialog = SimpleDialog.newInstance();
		reconnectedSuccessDialog.initDialog(context, null, null, null, dialogOnClickListener,
					null, null, 0xFF000000, R.layout.dialog_success_reconnect_voluntary);
		FragmentTransaction reconnectedFragmentTransaction = fragmentManager.beginTransaction();
		reconnectedFragmentTransaction.add(reconnectedSuccessDialog, null);
		reconnectedFragmentTransaction.commit();
	}

	public static void showGettingStartedHelp(Context context, FragmentManager fragmentManager, DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Content-free initDialog call; the help layout provides everything shown.
		dialog.initDialog(context, null, null, null, listener, null, null, 0xFF888888, R.layout.dialog_get_started_help);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showSmsNotSupported(Context context, FragmentManager fragmentManager, DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Passes 0 in the colour slot; all texts come from the no-SMS layout.
		dialog.initDialog(context, null, null, null, listener, null, null, 0, R.layout.dialog_message_no_sms_support);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showAppUpdated(Context context, FragmentManager fragmentManager, DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The empty string gives an empty negative label with no listener, and OK carries the
		// listener.
		dialog.initDialog(context, context.getString(R.string.update_title),
				context.getString(R.string.update_spiel), context.getString(R.string.ok),
				listener, "", null, 0, R.layout.dialog_app_updated);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showIneligibleDialog(Context context, FragmentManager fragmentManager,
											DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Texts come from eligibility string resources; OK carries the listener.
		dialog.initDialog(context, context.getString(R.string.eligibility_dialog_title),
				context.getString(R.string.eligibility_dialog_message), context.getString(R.string.ok),
				listener, null, null, 0, R.layout.dialog_ineligible_upgrade);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showIneligibleEmailComplaintDialog(Context context, FragmentManager fragmentManager,
											DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Same layout and texts as showIneligibleDialog, but the button label is a literal and the
		// listener is expected to start the email flow.
		dialog.initDialog(context, context.getString(R.string.eligibility_dialog_title),
				context.getString(R.string.eligibility_dialog_message), "Send us an email",
				listener, null, null, 0, R.layout.dialog_ineligible_upgrade);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showIneligibleFormDialog(Context context, FragmentManager fragmentManager,
		DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The message is a literal containing an HTML anchor and a newline. Whether the anchor is
		// clickable depends on how the layout renders the text.
		dialog.initDialog(context, context.getString(R.string.eligibility_form_dialog_title),
			"In the meantime, you can upgrade <a href=\"https://bit.ly/2UbEn3b\">here</a>\n" +
				"(Data charges may apply)", context.getString(R.string.go_to_home),
			listener, null, null, 0, R.layout.dialog_ineligible_form_upgrade);

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showHasPendingMigrationDialog(Context context, FragmentManager fragmentManager,
											DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Reuses the ineligible-upgrade layout with pending-serviceable title and message
		// resources.
		dialog.initDialog(context, context.getString(R.string.pending_serviceable_upgrade_title),
				context.getString(R.string.pending_serviceable_message), "Ok, Thanks",
				listener, null, null, 0, R.layout.dialog_ineligible_upgrade);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showEmailAlreadyVerified(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, String emailAddress) {
		SpannableDialog dialog = SpannableDialog.newInstance();
		// The message is formatted with the email address, and that same address is passed as the
		// part to embolden, so it appears bold inside the sentence.
		dialog.initDialog(context, null,
				TextUtils.makeSectionOfTextBold(context.getString(R.string.your_nominated_email_already_verified, emailAddress), emailAddress),
				context.getString(R.string.ok), listener, "", null, 0, R.layout.dialog_success_generic);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showNominatedAlreadyExist(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, String emailAddress) {
		SpannableDialog dialog = SpannableDialog.newInstance();
		// Same pattern with a literal Error! title and the red cancel/OK layout.
		dialog.initDialog(context, "Error!",
				TextUtils.makeSectionOfTextBold(context.getString(R.string.your_nominated_already_exist, emailAddress), emailAddress),
				context.getString(R.string.ok), listener, "", null, 0, R.layout.dialog_cancel_ok_red);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showMobileAlreadyVerified(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, String mobileNumber) {
		SpannableDialog dialog = SpannableDialog.newInstance();
		// The number is formatted once and reused, so the bolded section matches the text exactly
		// as it appears in the formatted message.
		String formattedMobileNumber = TextUtils.getFormattedMobileNumber(mobileNumber);
		dialog.initDialog(context, null,
				TextUtils.makeSectionOfTextBold(context.getString(R.string.your_nominated_mobile_already_verified, formattedMobileNumber), formattedMobileNumber),
				context.getString(R.string.ok), listener, "", null, 0, R.layout.dialog_success_generic);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showEmailSuccessOtp(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, String emailAddress) {
		SpannableDialog dialog = SpannableDialog.newInstance();
		// Bolds the email address inside the OTP success sentence.
		dialog.initDialog(context, null,
				TextUtils.makeSectionOfTextBold(context.getString(R.string.you_have_verified_your_email_address_placeholder, emailAddress), emailAddress),
				context.getString(R.string.ok), listener, "", null, 0, R.layout.dialog_email_otp_success);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showMobileSuccessOtp(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, String mobileNumber) {
		SpannableDialog dialog = SpannableDialog.newInstance();
		// Here the raw mobileNumber is used both in the sentence and as the bold section, so the
		// two match even though no formatting is applied.
		dialog.initDialog(context, null,
				TextUtils.makeSectionOfTextBold(context.getString(R.string.you_have_verified_your_mobile_number_placeholder, mobileNumber), mobileNumber),
				context.getString(R.string.ok), listener, "", null, 0, R.layout.dialog_mobile_otp_sucess);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	/**
	 * Single-button dialog using the initDialog overload without a layout id. The integer in the
	 * colour slot comes after the null negative text and listener.
	 */
	public static void showOK(Context context, FragmentManager fragmentManager, String title, String
		message, String positiveText, DialogOnClickListener listener) {

		Log.i("BBAPP", "showOk");
		SimpleDialog dialog = SimpleDialog.newInstance();
		dialog.initDialog(context, title, message, positiveText,
				listener, null, null,  0xFF000000);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		// Committed allowing state loss, so it can be called from callbacks that may arrive after
		// the host saved its state.
		ft.commitAllowingStateLoss();
	}


	public static void showOKWithPreferredLayoutId(Context context, FragmentManager fragmentManager, String title, String
			message, String positiveText, int layoutId, DialogOnClickListener listener) {

		Log.i("BBAPP", "showOk");
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The two empty strings fill the slots that showAddOnsPrompt fills with saStatus and
		// promoCode, so the caller can pick the layout without supplying those values.
		dialog.initDialog(context, title, message, positiveText,
				listener, null, null,  0xFF000000, "", "", layoutId);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Returns the dialog so the caller can dismiss it programmatically. It uses the error
	 * cancel/OK layout with a single positive button.
	 */
	public static SimpleDialog showOkError(Context context, FragmentManager fragmentManager, String title, String
			message, String positiveText, DialogOnClickListener listener) {

		Log.i("BBAPP", "showOkError");
		SimpleDialog dialog = SimpleDialog.newInstance();
		dialog.initDialog(context, title, message, positiveText,
				listener, null, null, 0, R.layout.dialog_cancel_ok_error);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commitAllowingStateLoss();

		return dialog;
	}

	public static SimpleDialog showBTSSendReport(Context context, FragmentManager fragmentManager, String title,
												 String message, String buttonText, DialogOnClickListener listener) {

		Log.i("BBAPP", "showBTSSendReport");
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The button label is the literal RETURN HOME; the buttonText argument isn't read.
		dialog.initDialog(context, title, message, "RETURN HOME",
				listener, null, null, 0, R.layout.dialog_cancel_ok);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commitAllowingStateLoss();

		return dialog;
	}

	/**
	 * Shows an error dialog with the given title and message; its button dismisses it.
	 * @param title
	 * @param message
	 * @param context
	 * @param fragmentManager
	 */
	public static SimpleDialog showErrorWithTitleAndMessage(String title, String message, Context context, FragmentManager fragmentManager) {
		Log.i("BBAPP", "showErrorWithTitleAndMessage");
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The anonymous listener refers to the local dialog variable, which Java allows because it
		// is never reassigned. The button therefore closes the very dialog it belongs to.
		dialog.initDialog(context, title, message, context.getString(R.string.dismiss),
				new DialogOnClickListener() {
					@Override
					public void onClick() {
						dialog.dismiss();
					}
				}, null, null, 0, R.layout.dialog_bts_error);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commitAllowingStateLoss();

		return(dialog);
	}

	/**
	 * Shows a network error whose OK button dismisses the dialog and then calls the callback
	 * @param context to get name of positive button
	 * @param fragmentManager
	 * @param message
	 * @param callback for when an OK button is pressed
	 * @return SimpleDialog instance to allow dismissal
	 */
	public static SimpleDialog showNetworkErrorWithCallback(Context context, FragmentManager fragmentManager,
													   String message, final DialogOnClickListener callback) {
		// Declared final so the anonymous listener below can capture it.
		final SimpleDialog dialog = SimpleDialog.newInstance();
		dialog.initDialog(context, context.getString(R.string.network_error_title), message,
				context.getString(R.string.ok), new DialogOnClickListener() {
					@Override
					public void onClick() {
						// Dismisses first so that the callback, which may open another dialog or
						// screen, runs with this one already closing.
						dialog.dismiss();
						// Called unconditionally, so callback must not be null or the click throws
						// a NullPointerException after the dismissal.
						callback.onClick();
					}
				}, null, null, 0, R.layout.dialog_cancel_ok_error);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commitAllowingStateLoss();

		return(dialog);
	}



	/**
	 * Positive and negative buttons each carry their own listener. Plain commit is used, so this
	 * must run before the host saves its state.
	 */
	public static void showOKCancel(Context context, FragmentManager fragmentManager, String title, String message,
									String positiveText, DialogOnClickListener positiveListener, String negativeText,
									DialogOnClickListener negativeListener) {

		Log.i("BBAPP", "showOkCancel");
		SimpleDialog dialog = SimpleDialog.newInstance();
		dialog.initDialog(context, title, message, positiveText,
				positiveListener, negativeText, negativeListener, 0xFF000000);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commit();
	}

	public static void showOnDemandNotif(Context context, FragmentManager fragmentManager, String title, String message,
										 DialogOnClickListener listener) {

		Log.i("BBAPP", "showOnDemandNotif");
		SimpleDialog dialog = SimpleDialog.newInstance();
		// OK is the only button; the on-demand notification layout supplies the styling.
		dialog.initDialog(context, title, message, context.getString(R.string.ok), listener,
				null, null, 0, R.layout.dialog_on_demand_notif);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commit();
	}

	public static void showOKWithCustomFontSize(Context context, FragmentManager fragmentManager, String title,
			String message, String positiveText, DialogOnClickListener listener, int fontSIze) {

		Log.i("BBAPP", "showOKWithCustomFontSize");
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The colour slot receives a resource colour read through ContextCompat, which resolves it
		// on any supported API level.
		dialog.initDialog(context, title, message, positiveText, listener, null,
				null, ContextCompat.getColor(context, R.color.gray_text_color));
		// The note size override is applied after initDialog and before the transaction commits,
		// so it is in place when the dialog builds its views.
		dialog.overrrideNoteSize(fontSIze);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Chooses the message and buttons from two inputs: hasRemainingClaims decides between two
	 * buttons (YES and DO THIS LATER) and a single OK; the identifier type decides which sentence
	 * is used.
	 */
	public static void showShowAccountVerified(Context context, FragmentManager fragmentManager, DialogOnClickListener
		positiveListener, DialogOnClickListener negativeListener, String identifierNumber,
		boolean hasRemainingClaims, boolean isFirstTimeVerification) {

		SimpleDialog dialog = SimpleDialog.newInstance();
		// The positive auto-dismiss flag is set before initDialog. The forced-update dialogs set
		// the same flag to true after init.
		dialog.setDisablePosAutoDismiss(false);
		// Reads the logged-in user's stored account to learn which identifier type was used. When
		// isFirstTimeVerification is true, the account isn't consulted in the chosen branch.
		Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());

		String message;
		String positiveText;
		String negativeText;
		DialogOnClickListener negativeListener2;
		// In both branches, each format string gets two arguments: the formatted identifier with a
		// trailing period, then either the verify-more sentence or an empty string.
		if (hasRemainingClaims) {
			// First-time verification always uses the account-number wording. Otherwise the stored
			// identifier is compared case-insensitively, so "account_number" also matches.
			if (isFirstTimeVerification || (account.getIdentifier() != null
				&& account.getIdentifier().equalsIgnoreCase("ACCOUNT_NUMBER"))) {

				message = String.format(context.getString(R.string.accnum_verified_spiel),
					TextUtils.getFormattedAcctNumber(identifierNumber) + ".",
					context.getString(R.string.verify_more_accts_spiel));
			} else if (account.getIdentifier() != null && account.getIdentifier()
				.equalsIgnoreCase("LANDLINE_NUMBER")) {

				// Example: not first time, stored identifier LANDLINE_NUMBER, hasRemainingClaims
				// true: the landline-formatted number plus "." fills the first placeholder, and
				// the verify-more sentence fills the second.
				message = String.format(context.getString(R.string.landlinenum_verified_spiel),
					TextUtils.getFormattedLandlineNum(identifierNumber) + ".",
					context.getString(R.string.verify_more_accts_spiel));
			} else {
				// Any other or null identifier falls back to the default wording, with
				// account-number formatting.
				message = String.format(context.getString(R.string.default_verified_spiel),
					TextUtils.getFormattedAcctNumber(identifierNumber) + ".",
					context.getString(R.string.verify_more_accts_spiel));
			}

			// Remaining claims offer a choice: YES goes to positiveListener, and DO THIS LATER
			// goes to the caller's negativeListener.
			positiveText = context.getString(R.string.yes);
			negativeText = context.getString(R.string.do_this_later);
			negativeListener2 = negativeListener;
		} else {
			if (isFirstTimeVerification || (account.getIdentifier() != null
				&& account.getIdentifier().equalsIgnoreCase("ACCOUNT_NUMBER"))) {

				message = String.format(context.getString(R.string.accnum_verified_spiel),
					TextUtils.getFormattedAcctNumber(identifierNumber) + ".", "");
			} else if (account.getIdentifier() != null && account.getIdentifier()
				.equalsIgnoreCase("LANDLINE_NUMBER")) {

				message = String.format(context.getString(R.string.landlinenum_verified_spiel),
					TextUtils.getFormattedLandlineNum(identifierNumber) + ".", "");
			} else {
				message = String.format(context.getString(R.string.default_verified_spiel),
					TextUtils.getFormattedAcctNumber(identifierNumber) + ".", "");
			}

			// No remaining claims: an OK button only, with an empty negative label and a null
			// negative listener, so the caller's negativeListener is ignored.
			positiveText = context.getString(R.string.ok);
			negativeText = "";
			negativeListener2 = null;
		}

		dialog.initDialog(context, context.getString(R.string.account_verified), message, positiveText,
			positiveListener, negativeText, negativeListener2, 0, R.layout.dialog_account_verified);

		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commit();
	}

	public static void verifyDeleteAccount(Context context, FragmentManager fragmentManager,
										   DialogOnClickListener positiveListener, String subTitle,
										   String nickName, String acctumber,
										   String declineMessage, String logout) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Subtitle, then a body formatted with nickname and account number, then two texts
		// (declineMessage and logout) before the positive listener. CANCEL has text but no
		// listener.
		dialog.initDialog(context, subTitle, context.getString(R.string.delete_title, nickName, acctumber),
				declineMessage, logout, positiveListener, "CANCEL", null,
				0xFF888888, R.layout.dilog_delete_account);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commit();
	}

	public static void verifySwitchAccount(Context context, FragmentManager fragmentManager,
										   DialogOnClickListener positiveListener, String subTitle,
										   String nickName, String acctNumber,
										   String declineMessage, String logout) {

		// Reuses the on-screen dialog if one is registered under the shared tag. A new one is
		// built only when none exists or the found one is no longer added.
		SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(VERIFY_SWITCH_ACCOUNT);
		// This prevents a second switch dialog from stacking on top of the first when the method
		// is called again, for example on a repeated tap.
		if(dialog == null || !dialog.isAdded()) {
			dialog = SimpleDialog.newInstance();
			dialog.initDialog(context, subTitle, context.getString(R.string.delete_title, nickName, acctNumber),
					declineMessage, logout, positiveListener, null, null,
					0xFF888888, R.layout.dilog_delete_account);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// Set before the transaction commits, so the setting is in place when the dialog
			// shows. The negative text is null in this overload.
			dialog.setDisableNegAutoDismiss(false);
			ft.add(dialog, VERIFY_SWITCH_ACCOUNT);
			// Adding with VERIFY_SWITCH_ACCOUNT as the tag is what lets the next call find this
			// instance. Plain commit throws if the host has already saved its state.
			ft.commit();
		}
	}

	/**
	 * Same deduplication as the other overload, but with a CANCEL button bound to
	 * negativeListener.
	 */
	public static void verifySwitchAccount(Context context, FragmentManager fragmentManager,
										   DialogOnClickListener positiveListener,
										   DialogOnClickListener negativeListener, String subTitle,
										   String nickName, String acctumber,
										   String declineMessage, String logout) {

		SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(VERIFY_SWITCH_ACCOUNT);
		if(dialog == null || !dialog.isAdded()) {
			dialog = SimpleDialog.newInstance();
			dialog.initDialog(context, subTitle, context.getString(R.string.delete_title, nickName, acctumber),
					declineMessage, logout, positiveListener, "CANCEL", negativeListener,
					0xFF888888, R.layout.dilog_delete_account);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			dialog.setDisableNegAutoDismiss(false);
			ft.add(dialog, VERIFY_SWITCH_ACCOUNT);
			ft.commit();
		}
	}

	public static void showPendingUpgradeDialog(Context context, FragmentManager fragmentManager,
										  DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Plain pending-request notice that reuses the ineligible-upgrade layout. OK carries the
		// listener.
		dialog.initDialog(context, context.getString(R.string.pending_update_request_title),
				context.getString(R.string.pending_update_request_message),
				context.getString(R.string.ok), listener, null, null,
				0, R.layout.dialog_ineligible_upgrade);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showPendingServiceableUpgradeDialog(Context context, FragmentManager fragmentManager, DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The pending-serviceable message is passed in the title slot and the message is null, so
		// the layout shows only that line plus the button.
		dialog.initDialog(context,
			context.getString(R.string.pending_serviceable_message), null,
			"Ok, Thanks", listener, null, null,
			0, R.layout.dialog_pending_serviceable_upgrade);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showPendingServiceableUpgradeDialog(Context context, FragmentManager fragmentManager, PendingUpgradePlanData data, DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Formats the description with the pending address and plan name. data and its upgrade
		// plan must both be present, since both are dereferenced before the dialog is built.
		dialog.initDialog(context,
			context.getString(R.string.pending_serviceable_message),
			context.getString(R.string.pending_serviceable_upgrade_desc,
				data.getAddress(),
				data.getUpgradePlan().getPlanName()),
			"Ok, Thanks", listener,
			null, null, 0,
			R.layout.dialog_pending_serviceable_upgrade);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showPendingTransferOfLocationDialog(Context context, FragmentManager fragmentManager, DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Reuses the pending-upgrade title string with a literal scheduling message.
		dialog.initDialog(context,
			context.getString(R.string.pending_serviceable_upgrade_title),
			"We will get in touch with you within 1-2 days to confirm the schedule",
			context.getString(R.string.ok), listener, null, null, 0,
			R.layout.dialog_show_trasnfer_of_location);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	/**
	 * Content-free call: the success layout supplies every text. It is committed allowing state
	 * loss.
	 */
	public static void showFree10GbActivationSuccess(Context context, FragmentManager fragmentManager,
			DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		dialog.initDialog(context, null, null, null, listener, null,
				null, 0xFF888888, R.layout.dialog_success_free_10_gb);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void showGTMDialog(Context context, FragmentManager fragmentManager, DialogOnClickListener listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The empty negative text and null negative listener leave OK as the only acting button.
		dialog.initDialog(context, context.getString(R.string.free_from_data_charges),
				context.getString(R.string.gtm_message), context.getString(R.string.ok),
				listener, "", null, 0, R.layout.dialog_gtm);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showAddOnsPrompt(Context context, FragmentManager fragmentManager, DialogOnClickListener positiveListener,
										String saStatus, String promoCode) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Only the header and a Cancel label are passed as text. saStatus and promoCode fill the
		// extra string slots used by the volume-boost layout, and Color.LTGRAY fills the colour
		// slot.
		dialog.initDialog(context, context.getString(R.string.addons_prompt_header),
			null, null, positiveListener, context.getString(R.string.cancel), null, Color.LTGRAY,
			saStatus, promoCode,  R.layout.dialog_confirm_volume_boost);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	/**
	 * Generic V2 error: the caller supplies header, message and button text. No listener is
	 * attached, and the last argument is true.
	 */
	public static void showAddonError(String header, String message, String buttonText, FragmentManager fragmentManager){
		SimpleDialogV2 dialog = SimpleDialogV2.newInstance();
		dialog.showDialog(header, message, buttonText, null, true);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commitAllowingStateLoss();
	}

	public static void showAddonError(Context context, String saStatus, FragmentManager fragmentManager){
		SimpleDialogV2 dialog = SimpleDialogV2.newInstance();
		// saStatus is shown as the header, over a fixed registration-required message and an OKAY,
		// GOT IT button.
		dialog.showDialog(saStatus, "You need to register to GoSURF or other HomeSURF Promos before availing this add-on promo.", "OKAY, GOT IT", null, true);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commitAllowingStateLoss();
	}

	public static void showGetAddonPurchase(Context context, FragmentManager fragmentManager,
											DialogOnClickListener positiveListener, String serviceAddress,
											String promoCode) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Both the service address and the promo code go into the title through the string
		// resource; the message and button text come from the layout.
		dialog.initDialog(context, context.getString(R.string.get_addon_purchase_title,
				serviceAddress, promoCode), null, null, positiveListener, null, null,
				0xFF888888, R.layout.dialog_get_addon_purchase);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showSuccessAddonPurchase(Context context, FragmentManager fragmentManager, DialogOnClickListener positiveListener,
												   String addonPromoCode) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// The add-on promo code is formatted into the title string; the rest comes from the
		// success layout.
		dialog.initDialog(context, context.getString(R.string.success_addon_purchase_title,
				addonPromoCode), null, null, positiveListener, null,
				null, 0xFF888888, R.layout.dialog_success_addon_purchase);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showCompoolDialog(Context context, FragmentManager fragmentManager, String title, String message, String positiveButtonText, DialogOnClickListener positiveOnClickListener,
										 String negativeButtonText, DialogOnClickListener negativeOnClickListener, int backgroundColor) {

		// Delegates everything, including the background colour, to CustomErrorDialog's own
		// compool variant.
		CustomErrorDialog.newInstance(fragmentManager).showCompoolDialog(title, message, positiveButtonText, positiveOnClickListener,
				negativeButtonText, negativeOnClickListener, backgroundColor);
	}

	public static void showPrepaidPromoPrompt(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, String capName, String capValue, String capTotal, String promoCode) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Three values are formatted into the message; promoCode goes after the layout id into a
		// trailing slot. CANCEL has text but no listener.
		dialog.initDialog(context, context.getString(R.string.you_are_about_to_subscribe_to_x, capName),
				context.getString(R.string.xgb_data_for_php_x_valid_for_x_day, capValue, capTotal), null, listener, context.getString(R.string.cancel_caps), null, 0, R.layout.dialog_confirm_share_a_promo, promoCode);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showPrepaidPromoPrompt(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, String capName, String capValue, String capPrice, String capValidity, String promoCode) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Same as the previous overload, but the message takes value, price and validity through a
		// different string resource.
		dialog.initDialog(context, context.getString(R.string.you_are_about_to_subscribe_to_x, capName),
				context.getString(R.string.get_more_data_homesurf15, capValue, capPrice, capValidity), null, listener, context.getString(R.string.cancel_caps), null, 0, R.layout.dialog_confirm_share_a_promo, promoCode);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showPrepaidPromoPrompt2(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, String title) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Only a title and a listener; committed allowing state loss.
		dialog.initDialog(context, title, null, null, listener, null, null, 0, R.layout.dialog_share_promo_notif);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void showVolumeBoostSuccess(Context context, FragmentManager fragmentManager, DialogOnClickListener listener, BigDecimal amount, boolean isNewCap) {
		SimpleDialog dialog = SimpleDialog.newInstance();

// amount is rendered with BigDecimal.toString, which keeps the scale, so 10.50 shows as "10.50". A
// value whose scale is below zero prints in exponent form, such as "1E+1". The note is a fixed
// literal.
dialog.initDialog(context, context.getString(R.string.volume_boost_success_header_placeholder, amount.toString()),
"Note:Your request will be processed in 30 minutes. You will receive a confirmation message once this has been activated. This transaction will be charged to your next bill.",
null, listener, null, null, 0xFF888888, R.layout.dialog_success_volume_boost);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showVolumeBoostPrompt(Context context, FragmentManager fragmentManager, DialogOnClickListener listener,
											 String planName, String amountGb, String amountCharged, String validityDays, String planCode) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Five values fill the header placeholders in this order: plan name, amount in GB, amount
		// charged, validity days, plan code.
		String addonDialogMessage = context.getString(R.string.volume_boost_prompt_header, planName, amountGb, amountCharged, validityDays, planCode);

		// The formatted header goes in the title slot. planName and amountCharged are passed again
		// in the extra string slots that the volume-boost layout uses.
		dialog.initDialog(context, addonDialogMessage,null,
				null, listener, context.getString(R.string.maybe_later), null, Color.LTGRAY, planName, amountCharged,
				R.layout.dialog_confirm_volume_boost);
		// Reduces the note size to 10 after init, like showOKWithCustomFontSize does with a caller
		// value.
		dialog.overrrideNoteSize(10);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static DistrictMappingDialog showDistrictMappingDialog(Context context,
																  FragmentManager fragmentManager,
																  ArrayList<AddressMappingDrillUpTypeData> mappingDrillUpTypeDatas,
																  boolean isStationary,
																  View.OnClickListener listener) {
		DistrictMappingDialog dialog = DistrictMappingDialog.newInstance(context);
		// The dialog is configured with the drill-up data before it is added, then committed
		// allowing state loss. It is returned so the caller can update or dismiss it.
		dialog.showDialog(context, mappingDrillUpTypeDatas, isStationary, listener);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commitAllowingStateLoss();
		return dialog;
	}

	public static void showConnectToModemPrompt(Context context, FragmentManager fragmentManager, DialogOnClickListener  listener) {
		SimpleDialog dialog = SimpleDialog.newInstance();
		// Literal Reminder title with a modem message. Proceed carries the listener; Cancel has no
		// listener.
		dialog.initDialog(context, "Reminder",
				context.getString(R.string.connect_to_modem), context.getString(R.string.proceed),
				listener, context.getString(R.string.cancel),null,
				Color.GRAY, R.layout.dialog_connect_to_modem);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

	public static void showForcedUpdateDialog(
			Context context, FragmentManager fragmentManager, ForceUpdateData forceUpdateData, DialogOnClickListener positiveClickListener, String negativeText, DialogOnClickListener negativeClickListener) {

		Log.i("BBAPP", "showForcedUpdateDialog");
		SimpleDialog dialog = SimpleDialog.newInstance();

		// Title, message and button label are read straight from forceUpdateData; only the
		// negative text comes from the caller.
		dialog.initDialog(context,
				forceUpdateData.getForceUpdateTitle(),
				forceUpdateData.getForceUpdateMsg(),
				forceUpdateData.getForceUpdateButton(),
				positiveClickListener, negativeText, negativeClickListener,
				0, R.layout.dialog_forced_update);
		// Both auto-dismiss flags are set after initDialog and before commit. The positive flag is
		// true here, unlike the false used by showShowAccountVerified.
		dialog.setDisablePosAutoDismiss(true);
		dialog.setDisableNegAutoDismiss(false);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commit();
	}

	public static void showNewForcedUpdateDialog(
			Context context, FragmentManager fragmentManager, PlatformData platformData, DialogOnClickListener positiveClickListener, String negativeText, DialogOnClickListener negativeClickListener, String planType) throws JSONException {

		Log.i("BBAPP", "showForcedUpdateDialog");
		SimpleDialog dialog = SimpleDialog.newInstance();

		// Looks up planType as a key in the plan-type JSON three times, once each for title,
		// message and button. org.json throws JSONException when the key is missing or isn't an
		// object, or when a field is absent; that propagates to the caller.
		dialog.initDialog(context,
				platformData.getPlanType().getJSONObject(planType).getString("force_update_title"),
				platformData.getPlanType().getJSONObject(planType).getString("force_update_message"),
				platformData.getPlanType().getJSONObject(planType).getString("force_update_button"),
				positiveClickListener, negativeText, negativeClickListener,
				0, R.layout.dialog_forced_update_v2);
		dialog.setDisablePosAutoDismiss(true);
		dialog.setDisableNegAutoDismiss(false);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commit();
	}

	public static void showNewForcedUpdateDialogV2(
			Context context, FragmentManager fragmentManager, ph.com.talribex.globeathome.forceUpdate.ForceUpdateData forceUpdateData, DialogOnClickListener positiveClickListener, String negativeText, DialogOnClickListener negativeClickListener, String planType) throws Exception {

		Log.i("BBAPP", "showForcedUpdateDialog");
		SimpleDialog dialog = SimpleDialog.newInstance();

		// Selects the plan entry the same way for each of the three texts: "default" picks the
		// default entry, "postpaid" the postpaid one, and any other value the prepaid one.
		// Example: "PREPAID" or "" both pick the prepaid entry. planType must not be null, since
		// equals is called on it.
		dialog.initDialog(context,
				(planType.equals("default") ? forceUpdateData.getPlan_type().getDefault()
						: planType.equals("postpaid") ? forceUpdateData.getPlan_type().getPostpaid()
						: forceUpdateData.getPlan_type().getPrepaid()).getForce_update_title(),

				(planType.equals("default") ? forceUpdateData.getPlan_type().getDefault()
						: planType.equals("postpaid") ? forceUpdateData.getPlan_type().getPostpaid()
						: forceUpdateData.getPlan_type().getPrepaid()).getForce_update_message(),

				(planType.equals("default") ? forceUpdateData.getPlan_type().getDefault()
						: planType.equals("postpaid") ? forceUpdateData.getPlan_type().getPostpaid()
						: forceUpdateData.getPlan_type().getPrepaid()).getForce_update_button(),
				positiveClickListener, negativeText, negativeClickListener,
				0, R.layout.dialog_forced_update_v2);
		// Same flag settings as the other forced-update dialogs, applied before the transaction
		// commits.
		dialog.setDisablePosAutoDismiss(true);
		dialog.setDisableNegAutoDismiss(false);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(dialog, null);
		ft.commit();
	}

	public static void showPostpaidContentOptOutPrompt(FragmentManager fragmentManager, String title, String message, DialogOnClickListener positiveClickListener, DialogOnClickListener negativeClickListener) {
		// The transaction is opened before the dialog is created; nothing is applied until commit,
		// so the order is harmless.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		PostpaidContentOptOutPrompt dialog = PostpaidContentOptOutPrompt.newInstance();
		dialog.initDialog(title, message, positiveClickListener, negativeClickListener);
		fragmentTransaction.add(dialog, null);
		fragmentTransaction.commit();
	}

}

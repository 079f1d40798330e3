package ph.com.talribex.globeathome.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeApiService;
import ph.com.talribex.globeathome.login.pin.kotlin.pinsetup.PinCodeFragment;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.walkthrough.WalkthroughActivity;
import server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test-scope steps the sign-in tests share: enrol and verify a number from the launcher, let Rx
 * and HTTP finish on the main looper, read the texts a screen or dialog shows.
 */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** Idles the main looper (25 ms steps, up to 10 s) until the condition holds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** A fresh install's way to enrolment: the launcher, then the walkthrough's start control. */
    public static NominateAccountActivity nominateScreen() throws Exception {
        Activity walkthrough = Launcher.startUntil(WalkthroughActivity.class);
        Launcher.tap(walkthrough, R.id.btn_walkthrough_start);
        return Launcher.until(Launcher.next(walkthrough), NominateAccountActivity.class);
    }

    /**
     * Enrols the number as a first-run user does: from the launcher through the walkthrough's
     * start control to NominateAccountActivity, types it on the screen's keypad, submits, and for a
     * postpaid number ticks and agrees to the terms (a prepaid number gets none: its balance
     * inquiry leads straight on); returns the screen that opens next.
     */
    public static Activity enrol(String accountNumber) throws Exception {
        NominateAccountActivity screen = lookUp(accountNumber);
        if (shadowOf(screen).peekNextStartedActivity() == null) {
            Dialog terms = latestDialog();
            tap(terms.findViewById(R.id.btn_checkbox_agree));
            tap(terms.findViewById(R.id.btn_agree));
        }
        return Launcher.next(screen);
    }

    /**
     * Types the number on NominateAccountActivity (reached from the launcher) and submits it;
     * returns the screen once it shows the terms dialog or has started the next screen.
     */
    public static NominateAccountActivity lookUp(String accountNumber) throws Exception {
        NominateAccountActivity screen = nominateScreen();
        type(screen, accountNumber);
        submit(screen);
        if (!await(() -> latestDialog() != null && latestDialog().findViewById(R.id.btn_agree) != null
                || shadowOf(screen).peekNextStartedActivity() != null)) {
            throw new AssertionError("no terms dialog and no next screen for " + accountNumber + "; shown: "
                    + latestDialog() + " " + (latestDialog() == null ? "" : texts(latestDialog().getWindow().getDecorView()))
                    + " " + dialogTexts(screen) + " " + texts(screen));
        }
        return screen;
    }

    /**
     * Enrols the number and asks for a code by SMS on VerifyAccountActivity; returns the
     * VerifyOtpActivity that opens.
     */
    public static VerifyOtpActivity openOtpScreen(String accountNumber) throws Exception {
        Activity options = enrol(accountNumber);
        tap(options.findViewById(R.id.ll_verify_mobile_number));
        return (VerifyOtpActivity) Launcher.next(options);
    }

    /**
     * Enrols the number and verifies it with the code sent by SMS; returns the PIN screen
     * VerifySuccessActivity opens.
     */
    public static Activity verify(String accountNumber) throws Exception {
        VerifyOtpActivity otp = openOtpScreen(accountNumber);
        type(otp, lastCodeSentTo(accountNumber));
        Activity success = Launcher.next(otp);
        if (success == null) {
            throw new AssertionError("the code was not accepted: " + texts(otp) + " " + dialogTexts(otp));
        }
        return Launcher.next(success);
    }

    /** The PIN entry a PinCodeBaseActivity shows on top. */
    public static PinCodeFragment pinEntry(Activity pinScreen) {
        shadowOf(Looper.getMainLooper()).idle();
        PinCodeFragment top = null;
        for (Fragment fragment : ((FragmentActivity) pinScreen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PinCodeFragment) {
                top = (PinCodeFragment) fragment;
            }
        }
        return top;
    }

    /** Sets the signed-in customer's PIN on the server, as the PIN setup does. */
    public static void nominatePin(String pin) {
        new PinCodeApiService().nominatePin("migration", RuntimeEnvironment.getApplication(), pin, pin).blockingFirst();
    }

    /** Whether the server takes the PIN for the signed-in customer (the unlock check). */
    public static boolean serverAcceptsPin(String pin) {
        try {
            new PinCodeApiService().verifyPin(RuntimeEnvironment.getApplication(), pin, "login").blockingFirst();
            return true;
        } catch (RuntimeException refused) {
            return false;
        }
    }

    /** Taps a view as Launcher.tap does (a finger), once the throttle of the app's click listeners (a second) has passed. */
    public static void tap(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Launcher.tap(view);
    }

    /** The newest one-time code the replacement server "sent" to the customer (its log). */
    public static String lastCodeSentTo(String accountNumber) {
        Matcher found = null;
        for (String line : ReplacementServer.logLines()) {
            Matcher matcher = Pattern.compile("one-time code for " + accountNumber + " via [^:]*: (\\d{4})").matcher(line);
            if (matcher.find()) {
                found = matcher;
            }
        }
        if (found == null) {
            throw new AssertionError("no code was sent to " + accountNumber);
        }
        return found.group(1);
    }

    /**
     * Taps Submit on NominateAccountActivity. The screen ignores taps within a second of the
     * last one, counted on the uptime clock, which a fresh test starts near zero.
     */
    public static void submit(NominateAccountActivity screen) throws Exception {
        tap(screen.findViewById(R.id.spbtn_submit));
    }

    /**
     * Waits for a code the replacement server "sends" to the customer after the log held
     * logStart lines; null when none comes.
     */
    public static String awaitCode(String accountNumber, int logStart) throws InterruptedException {
        String[] code = new String[1];
        await(() -> {
            List<String> lines = ReplacementServer.logLines();
            for (String line : lines.subList(Math.min(logStart, lines.size()), lines.size())) {
                Matcher matcher = Pattern.compile("one-time code for " + accountNumber + " via [^:]*: (\\d{4})").matcher(line);
                if (matcher.find()) {
                    code[0] = matcher.group(1);
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Types digits on a screen's number keypad. */
    public static void type(NumberKeyboard.KeyboardListener screen, String digits) {
        for (char digit : digits.toCharArray()) {
            screen.onClickNum(digit - '0');
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types digits on a PIN screen by tapping its keypad's keys, as the user does. */
    public static void type(PinCodeFragment entry, String digits) throws Exception {
        int[] keys = {R.id.spbtn_pin_key_0, R.id.spbtn_pin_key_1, R.id.spbtn_pin_key_2, R.id.spbtn_pin_key_3,
                R.id.spbtn_pin_key_4, R.id.spbtn_pin_key_5, R.id.spbtn_pin_key_6, R.id.spbtn_pin_key_7,
                R.id.spbtn_pin_key_8, R.id.spbtn_pin_key_9};
        for (char digit : digits.toCharArray()) {
            Launcher.tap(entry.requireView().findViewById(keys[digit - '0']));
        }
    }

    /** The texts of the dialog fragments a screen shows. */
    public static List<String> dialogTexts(FragmentActivity screen) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                texts.addAll(HomeState.texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView()));
            }
        }
        return texts;
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        return HomeState.texts(view);
    }
}

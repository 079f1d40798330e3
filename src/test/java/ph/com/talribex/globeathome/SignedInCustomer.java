package ph.com.talribex.globeathome;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.UsagePercentAlert;
import ph.com.talribex.globeathome.dao.model.UsageRemainingAlert;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.VerifyOtpData;
import ph.com.talribex.globeathome.kyc.repository.model.EmailMobileModel;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.AndroidCipherUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

/**
 * Puts a customer of the replacement server's seed (stubs/server/seed.json) into the app's stores
 * as enrolment, verification, PIN setup and profile setup leave them (the writes of
 * WalkthroughActivity, NominateAccountActivity, VerifyApiService.verifyAccount,
 * VerifyOtpPresenter.verifyOtp, PinCodeSuccessActivity.saveUser and its "migration" flag, and CustomizeProfileActivity's
 * skip): walkthrough done, the account row with its usage alerts, the current user, the
 * keystore-encrypted developer and client ids the app trades for an access token (v2/accesstoken)
 * on its first call (and, for prepaid, the encrypted KYC e-mail and mobile), unlocked. The
 * server's own state is left as seeded (no PIN there: LoginSteps.nominatePin sets one). Use it
 * with ReplacementServerRule; it installs the device keystore.
 */
public final class SignedInCustomer {

    public static final String POSTPAID = "1019283746";
    public static final String PREPAID = "09561234567";

    private SignedInCustomer() {
    }

    /** The active postpaid customer (Maria Santos), signed in; returns the account number. */
    public static String postpaid() {
        return signIn(POSTPAID);
    }

    /** The active prepaid Wi-Fi customer, signed in; returns the account number. */
    public static String prepaid() {
        return signIn(PREPAID);
    }

    /** Any seed account, signed in with its profile set up, so the splash routes to the landing. */
    public static String signIn(String accountNumber) {
        verified(accountNumber);
        Account account = AccountDao.getUserById(accountNumber);
        account.setAccountAddedTime(System.currentTimeMillis());
        account.save();
        UserPrefs.setWelcomeTourDone(accountNumber, true);
        LoginStatePrefs.setKeyIsCustomizedProfile(true);
        return accountNumber;
    }

    /**
     * A seed account as the PIN setup leaves it, before the profile screen (CustomizeProfileActivity
     * is next).
     */
    public static String verified(String accountNumber) {
        Context context = RuntimeEnvironment.getApplication();
        AndroidKeyStoreProvider.install();
        FlowManager.init(context);
        JsonObject seed = seedAccount(accountNumber);
        JsonObject details = seed.getAsJsonObject("details");
        String type = seed.get("type").getAsString();
        String email = text(details, "email_address");
        String mobile = text(details, "mobile_number");

        LoginStatePrefs.setKeyIsDoneWalkthrough(true);
        UserPrefs.setGTMDone(true);
        LoginStatePrefs.setAccntType(accountNumber, type);
        LoginStatePrefs.setIsDiorTakeoverActive(accountNumber, false);

        IntermediaryData data = new IntermediaryData();
        data.setAccountNum(accountNumber);
        data.setAccountType(type);
        data.setEmail(email);
        data.setMobileNumber(mobile);
        data.setShouldAskEmail(email.isEmpty());
        data.setShouldAskMobile(mobile.isEmpty());
        data.setIdentifier(accountNumber);
        data.setHasPin(true);
        data.setVerified(true);
        data.save();

        VerifyOtpData ids = AndroidCipherUtils.encryptDeveloperIDandClientID(context,
                seed.get("developer_id").getAsString(), seed.get("client_id").getAsString());
        UserPrefs.setDevIdByCustomerID(accountNumber, ids.getDeveloperID());
        UserPrefs.setClientIdByCustomerID(accountNumber, ids.getClientID());
        UserPrefs.setDoneRegisterDevice(accountNumber, false);

        Account account = new Account();
        account.setAccountNum(accountNumber);
        account.setAccountType(type);
        account.setEmail(email);
        account.setMobileNum(mobile);
        account.setIdentifier(accountNumber);
        account.setVerified(true);
        account.setSecurityVerified(true);
        account.save();
        for (double percent : new double[] {50, 80, 100}) {
            UsagePercentAlert alert = new UsagePercentAlert();
            alert.setAccount(account);
            alert.setPercent(percent);
            alert.save();
        }
        for (int i = 0; i < 3; i++) {
            UsageRemainingAlert alert = new UsageRemainingAlert();
            alert.setUom("GB");
            alert.setValueByMb(0.0);
            alert.setAccount(account);
            alert.save();
        }

        if ("PREPAID".equals(type)) {
            EmailMobileModel contact = AndroidCipherUtils.encryptEmailAndMobile(context, email, mobile);
            UserPrefs.setKycEmail(accountNumber, contact.getEmail());
            UserPrefs.setKycMobile(accountNumber, contact.getMobile());
        }

        LoginStatePrefs.saveCurrentUserId(accountNumber);
        LoginStatePrefs.setFree10GbAvailed(accountNumber, false);
        LoginStatePrefs.setLastUnlockedDate(System.currentTimeMillis());
        LoginStatePrefs.setIsLocked(false);
        GlobeAtHomeBasePreferences.write("migration" + accountNumber, "migration");
        return accountNumber;
    }

    private static JsonObject seedAccount(String accountNumber) {
        try {
            String file = System.getProperty("replacement.seed", "stubs/server/seed.json");
            JsonObject root = new JsonParser().parse(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
            return ReplacementServerRule.seedAccount(root, accountNumber);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

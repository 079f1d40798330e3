/*
 * Tracks failed verification attempts per account for email, SMS and security questions. Each is
 * stored in VerifPrefs as a JSON VerificationRetry holding a timestamp and an error count. The
 * get*Retry methods read a record, create a zero-count one stamped now if none exists, and always
 * save it back. The is*Exhausted methods compare the count with a limit and reset it to zero once
 * 24 hours have passed since the stored timestamp. The isAll* methods combine these checks per
 * account type and, when all are exhausted, restamp the records so the media share one 24-hour
 * window from now.
 */
package ph.com.talribex.globeathome.login.util;

import android.util.Log;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.login.model.VerificationRetry;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public final class ExhaustionUtil {
    /**
     * One Gson instance is shared by every static method for reading and writing the JSON records.
     */
    private static Gson mGson = new Gson();

    private ExhaustionUtil() {
    }

    /**
     * Overwrites all three records with the current time and counts at their limits (6, 6 and 3),
     * so each medium stays exhausted for the same 24 hours from now. Exceptions are only logged,
     * which can leave some records written and others not.
     */
    private static void alignPostpaidAllExhaustionMediumTimeout(String accountNo) {
        try {
            VerificationRetry emailVR = new VerificationRetry(System.currentTimeMillis(), 6);
            VerifPrefs.saveOtpRetryEmail(accountNo, mGson.toJson(emailVR));
            VerificationRetry smsVR = new VerificationRetry(System.currentTimeMillis(), 6);
            VerifPrefs.saveOtpRetrySms(accountNo, mGson.toJson(smsVR));
            VerificationRetry secQuestionVR = new VerificationRetry(System.currentTimeMillis(), 3);
            VerifPrefs.saveOtpRetrySecQuestion(accountNo, mGson.toJson(secQuestionVR));
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * Never returns null: Gson yields null for a missing record, and that case or a
     * NullPointerException becomes count 0 stamped now. The record is saved back every time, so
     * the first call also persists that timestamp.
     */
    public static VerificationRetry getEmailRetry(String acct) {
        VerificationRetry verifRetry = null;
        try {
            verifRetry = mGson.fromJson(VerifPrefs.getOtpRetryEmail(acct), VerificationRetry.class);
            if (verifRetry == null) {
                verifRetry = new VerificationRetry(System.currentTimeMillis(), 0);
            }
        } catch (NullPointerException npe) {
            verifRetry = new VerificationRetry(System.currentTimeMillis(), 0);
        }
        VerifPrefs.saveOtpRetryEmail(acct, mGson.toJson(verifRetry));
        return verifRetry;
    }

    /**
     * Uses the same read-or-create-then-save steps as getEmailRetry, applied to the
     * security-question record.
     */
    public static VerificationRetry getSecurityQuestionsRetry(String acct) {
        VerificationRetry verifRetry = null;
        try {
            verifRetry = mGson.fromJson(VerifPrefs.getOtpRetrySecQuestion(acct), VerificationRetry.class);
            if (verifRetry == null) {
                verifRetry = new VerificationRetry(System.currentTimeMillis(), 0);
            }
        } catch (NullPointerException npe) {
            verifRetry = new VerificationRetry(System.currentTimeMillis(), 0);
        }
        VerifPrefs.saveOtpRetrySecQuestion(acct, mGson.toJson(verifRetry));
        return verifRetry;
    }

    /**
     * Uses the same read-or-create-then-save steps as getEmailRetry, applied to the SMS record.
     */
    public static VerificationRetry getSmsRetry(String acct) {
        VerificationRetry verifRetry = null;
        try {
            verifRetry = mGson.fromJson(VerifPrefs.getOtpRetrySms(acct), VerificationRetry.class);
            if (verifRetry == null) {
                verifRetry = new VerificationRetry(System.currentTimeMillis(), 0);
            }
        } catch (NullPointerException npe) {
            verifRetry = new VerificationRetry(System.currentTimeMillis(), 0);
        }
        VerifPrefs.saveOtpRetrySms(acct, mGson.toJson(verifRetry));
        return verifRetry;
    }

    /**
     * Elapsed time and span are compared in milliseconds. A span of 24 becomes 86,400,000 ms, and
     * exactly that much elapsed already counts as lapsed.
     */
    public static boolean hasLapsed(long timeElapsed, int spanInHours) {
        return timeElapsed >= TimeUnit.HOURS.toMillis(spanInHours);
    }

    /*
     *   Checks whether every available verification medium (email, mobile no and security
     *   questions) is exhausted. Email and mobile no are only checked when the account has them.
     *   If all are exhausted, their timeouts are aligned.
     */
    public static boolean isAllPostpaidVerMediumExhausted(String accountNo) {
        IntermediaryData intermediaryData;
        Account user;

        boolean hasEmail = true;
        boolean hasMobileNo = true;

        // Intermediary data is checked first for each medium, and the stored account is used only
        // when the intermediary value is absent or empty.
        intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        user = AccountDao.getUserById(accountNo);

        try {
            //check if has email account
            if (intermediaryData != null && !ValidationUtils.isEmpty(intermediaryData.getEmail())) {
                hasEmail = true;
            } else {
                if (user != null) {
                    hasEmail = (!ValidationUtils.isEmpty(user.getEmail()));
                } else {
                    hasEmail = false;
                }
            }
        } catch (Exception e) {
            hasEmail = false;
        }

        try {
            //check if has mobile no account
            if (intermediaryData != null && !ValidationUtils.isEmpty(intermediaryData.getMobileNumber())) {
                hasMobileNo = true;
            } else {
                if (user != null) {
                    hasMobileNo = (!ValidationUtils.isEmpty(user.getMobileNum()));
                } else {
                    hasMobileNo = false;
                }
            }
        } catch (Exception e) {
            hasMobileNo = false;
        }

        // A medium the account lacks counts as exhausted, while security questions are always
        // checked. Short-circuiting means isEmailExhausted, with its possible reset, runs only
        // when hasEmail is true, and later checks are skipped once a term is false. For example,
        // no email, questions at 3 and SMS at 6, both within 24 hours, gives true.
        boolean isAllPostpaidVerificationMediumExhausted = (!hasEmail || isEmailExhausted(accountNo))
                && isSecurityQuestionsExhausted(accountNo)
                && (!hasMobileNo || isSmsExhausted(accountNo));

        // Restamping restarts the 24-hour window for all three media, including any that the
        // account lacks.
        if (isAllPostpaidVerificationMediumExhausted)
            alignPostpaidAllExhaustionMediumTimeout(accountNo);

        return isAllPostpaidVerificationMediumExhausted;
    }


    /**
     * Prepaid accounts are checked by SMS only. When that is exhausted, the record is rewritten
     * with count 6 and the current time, which restarts its 24-hour window.
     */
    public static boolean isAllPrepaidVerMediumExhausted(String accountNo) {
        boolean isSmsExhausted = isSmsExhausted(accountNo);
        if (isSmsExhausted) {
            //align timeout
            VerificationRetry smsVR = new VerificationRetry(System.currentTimeMillis(), 6);
            VerifPrefs.saveOtpRetrySms(accountNo, mGson.toJson(smsVR));
        }
        return isSmsExhausted;
    }

    /**
     * Description : Method to check if invalid Email Address verification attempts reached 6, that is used for nominating in account pin.
     * The count is reset once 24 hours have lapsed.
     */
    public static boolean isEmailExhausted(String acct) {
        boolean hasExhausted = false;

        // One is added to the stored count before the comparison. A count of 4 gives 5 < 6, so it
        // is not exhausted, while a count of 5 gives 6 and is exhausted. getEmailRetry is called
        // again below, which re-reads and re-saves the record.
        if ((getEmailRetry(acct).getErrorCount() + 1) < 6) {
            hasExhausted = false;
        } else {
            VerificationRetry verificationRetry = getEmailRetry(acct);
            // Once 24 hours have passed since the last stamp, the count is reset to 0 and stamped
            // now, so the medium is usable again.
            if (hasLapsed(System.currentTimeMillis() - verificationRetry.getLastRequestTimeStamp(), 24)) {
                verificationRetry = new VerificationRetry(System.currentTimeMillis(), 0);
                VerifPrefs.saveOtpRetryEmail(acct, mGson.toJson(verificationRetry));
                hasExhausted = false;
            } else {
                hasExhausted = true;
            }
        }

        return hasExhausted;
    }

    /**
     * Works on a given record without reading or saving preferences. A stored count below 5 is not
     * exhausted, exactly 5 is always exhausted whatever the time, and above 5 is exhausted only
     * while less than 24 hours have passed.
     */
    public static boolean isEmailExhaustedWithVerificationRetry(VerificationRetry verificationRetry) {
        boolean hasExhausted = false;
        int errorCount = verificationRetry.getErrorCount() + 1;
        if (errorCount < 6) {
            hasExhausted = false;

        } else if (errorCount == 6) {
            hasExhausted = true;
            
        } else {
            hasExhausted = !hasLapsed(System.currentTimeMillis() - verificationRetry.getLastRequestTimeStamp(), 24);
        }

        return hasExhausted;
    }

    /**
     * Description : Method to check if invalid Security Questions verification attempts reached 3, that is used for nominating in account pin.
     * The count is reset once 24 hours have lapsed.
     */
    public static boolean isSecurityQuestionsExhausted(String acct) {
        boolean hasExhausted = false;

        // The limit is 3 stored failures: counts 0 to 2 pass, and 3 or more is exhausted until 24
        // hours lapse, when the count resets.
        if (getSecurityQuestionsRetry(acct).getErrorCount() < 3) {
            hasExhausted = false;
        } else {
            VerificationRetry verificationRetry = getSecurityQuestionsRetry(acct);
            if (hasLapsed(System.currentTimeMillis() - verificationRetry.getLastRequestTimeStamp(), 24)) {
                verificationRetry = new VerificationRetry(System.currentTimeMillis(), 0);
                VerifPrefs.saveOtpRetrySecQuestion(acct, mGson.toJson(verificationRetry));
                hasExhausted = false;
            } else {
                hasExhausted = true;
            }
        }

        return hasExhausted;
    }

    /**
     * Description : Method to check if invalid Mobile No verification attempts reached 6, that is used for nominating in account pin.
     * The count is reset once 24 hours have lapsed.
     */
    public static boolean isSmsExhausted(String acct) {
        boolean hasExhausted = false;

        // The limit is 6 stored failures with no offset, so counts 0 to 5 pass. The 24-hour reset
        // works the same way as in the email and question checks.
        if (getSmsRetry(acct).getErrorCount() < 6) {
            hasExhausted = false;
        } else {
            VerificationRetry verificationRetry = getSmsRetry(acct);
            if (hasLapsed(System.currentTimeMillis() - verificationRetry.getLastRequestTimeStamp(), 24)) {
                verificationRetry = new VerificationRetry(System.currentTimeMillis(), 0);
                VerifPrefs.saveOtpRetrySms(acct, mGson.toJson(verificationRetry));
                hasExhausted = false;
            } else {
                hasExhausted = true;
            }
        }

        return hasExhausted;
    }

}

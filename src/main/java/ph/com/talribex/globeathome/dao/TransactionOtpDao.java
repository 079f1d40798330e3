/*
 * Caches the send-OTP response per username and transaction id, so several transactions of one
 * user are held side by side. One lazily created instance is shared by all callers.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.http.model.TransactionSendOtpResponse;

public class TransactionOtpDao extends AbstractDao<TransactionSendOtpResponse> {
  private static final String PREF_TRANSACTION_OTP = "pref_transaction_otp";
  private static TransactionOtpDao transactionOtpDao;

  public static TransactionOtpDao createtransactionOtpDaoInstance() {
    if (transactionOtpDao == null) {
      transactionOtpDao = new TransactionOtpDao();
    }

    return transactionOtpDao;
  }

  public void saveTransactionOtpResponse(String username, String transactionId,
      TransactionSendOtpResponse transactionSendOtpResponse) {
    save(transactionSendOtpResponse, new TypeToken<TransactionSendOtpResponse>() {
    }.getType(), composePrefKey(username, transactionId));
  }

  /**
   * Save, read and clear all build their key here, so all three must get the same pair; user u1
   * with transaction t9 maps to pref_transaction_otp_u1_t9.
   */
  private String composePrefKey(String username, String transactionId) {
    return PREF_TRANSACTION_OTP + "_" + username + "_" + transactionId;
  }

  public TransactionSendOtpResponse getTransactionOtpReponse(String username, String transactionId) {
    return getPrefDataByKey(composePrefKey(username, transactionId), new TypeToken<TransactionSendOtpResponse>() {
    }.getType());
  }

  public void clear(String username, String transactionId) {
    clearData(composePrefKey(username, transactionId));
  }
}

package ph.com.talribex.globeathome.utils;

import java.util.Date;

/**
 * Builds "VERIFY <accountID> <transactionID> <validationPass>". The transaction ID comes before
 * the pass, not in parameter order.
 */
public class SMSVerifComposer {

    /**
     *
     * @param accountID - account ID
     * @param validationPass - nip
     * @param transactionID - transaction ID, unique
     * @return the verification SMS message
     */
    public static String composeSMS(String accountID, String validationPass, String transactionID) {
        String message = "VERIFY" + " " + accountID + " " + transactionID + " " + validationPass;

        return message;
    }


    /**
     * Generates Transaction ID based on current time
     *
     * @return transaction String
     */
    public static String generateTransactionID () {
        // "A" followed by epoch milliseconds. Two calls in the same millisecond give the same ID.
        String transID = "";

        StringBuilder sb = new StringBuilder();
        long milis = new Date().getTime();

        sb.append("A");
        sb.append(milis);

        transID = sb.toString();

        return transID;
    }

}

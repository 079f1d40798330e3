/*
 * Reads fields of a colon-separated verification reply: field 0 is the transaction ID, field 2 the
 * status and field 3 the eligibility, and only "1" counts as true. For example, "A1:x:1:0" gives
 * transaction "A1", success true and not eligible.
 */
package ph.com.talribex.globeathome.utils;

public class SMSVerifParser {
    private static int INDEX_REC_TRANS_ID = 0;
    private static int INDEX_REC_STATUS = 2;
    private static int INDEX_REC_ELIGIBILITY = 3;




    public static String getTransactionID(String recvData) {
        String[] tempData = recvData.split(":");

        return tempData[INDEX_REC_TRANS_ID];
    }

    public static boolean isVerifSuccess(String recvData) {
        boolean success = false;

        String[] tempData = recvData.split(":");
        String status = tempData[INDEX_REC_STATUS];

        if (status.equals("1")) {
            success = true;
        }

        return success;
    }

    public static boolean isFree10GBEligibile(String recvData) {
        boolean eligible = false;

        // split drops trailing empty fields, so a reply such as "A1:x:1:" has only three parts and
        // reading index 3 throws ArrayIndexOutOfBoundsException.
        String[] tempData = recvData.split(":");
        String eligibility = tempData[INDEX_REC_ELIGIBILITY];

        if (eligibility.equals("1")) {
            eligible = true;
        }

        return eligible;
    }
}

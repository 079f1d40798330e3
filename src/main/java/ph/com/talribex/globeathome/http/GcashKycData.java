/*
 * Gson model for the send-notification result counts; both counts stay strings and are null when
 * the keys are absent.
 */
package ph.com.talribex.globeathome.http;

import com.google.gson.annotations.SerializedName;

public class GcashKycData{
    @SerializedName("success_count")
    private String successCount;

    @SerializedName("fail_count")
    private String failCount;

    public String getSuccessCount(){
        return successCount;
    }

    public String getFailCount(){
        return failCount;
    }

    public void setSuccessCount(String successCount) {
        this.successCount = successCount;
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }
}

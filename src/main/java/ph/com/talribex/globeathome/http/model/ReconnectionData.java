/*
 * Maps a reconnection result whose JSON keys are capitalized, MessageId and ResponseMetadata, onto
 * camelCase fields, with the metadata parsed as a nested ResponseMetadata object.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ReconnectionData {
    /**
     * Key matching is case-sensitive, so only the capitalized MessageId fills this.
     */
    @SerializedName("MessageId")
    private String messageId;

    @SerializedName("ResponseMetadata")
    private ResponseMetadata responseMetadata;

    public String getMessageId() {
        return messageId;
    }

    public ResponseMetadata getResponseMetadata() {
        return responseMetadata;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setResponseMetadata(ResponseMetadata responseMetadata) {
        this.responseMetadata = responseMetadata;
    }
}

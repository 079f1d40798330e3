/*
 * Describes a server error as a code, a custom code, a display message, a plain message, a note
 * and a title, each read from its matching JSON key.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VBError {

    @SerializedName("code")
    private String code;

    @SerializedName("custom_code")
    private String customCode;

    @SerializedName("display_message")
    private String displayMessage;

    @SerializedName("message")
    private String message;

    @SerializedName("note")
    private String note;

    @SerializedName("title")
    private String title;

    public String getCode() {
        return code;
    }

    /**
     * Returns an empty string instead of null, so callers can compare custom codes with equals
     * without a null check; the other getters return their fields unchanged and may yield null.
     */
    public String getCustomCode() {
        return customCode == null ? "" : customCode;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

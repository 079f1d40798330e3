/*
 * Error reply from the server: a numeric code, several texts, a suppress flag, a lockout duration,
 * and a custom code and message. The constructor sets only the custom code and message; Gson or
 * the setters fill the rest. getCustomCode is the only getter that turns null into "", so callers
 * can compare it without a null check, while the other text getters may return null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class Error
{
    /**
     * A primitive, so an absent code reads as 0.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("title")
    private String title;

    @SerializedName("note")
    private String note;

    @SerializedName("message")
    private String message;

    @SerializedName("display_message")
    private String displayMessage;

    /**
     * Reads false when the key is absent.
     */
    @SerializedName("suppress")
    private boolean suppress;

    /**
     * Kept as text rather than a number; no unit is applied here.
     */
    @SerializedName("lockout_duration")
    private String lockoutDuration;

    @SerializedName("custom_code")
    private String customCode;

    @SerializedName("custom_message")
    private CustomMessage customMessage;

    /**
     * Sets only the custom fields; the code stays 0, suppress stays false and the texts stay null.
     */
    public Error(String customCode, CustomMessage customMessage)
    {
        this.customCode = customCode;
        this.customMessage = customMessage;
    }

    public int getCode()
    {
        return code;
    }

    public String getCustomCode()
    {
        if(customCode == null)
            return "";
        return customCode;
    }

    public CustomMessage getCustomMessage()
    {
        return customMessage;
    }

    public String getDisplayMessage()
    {
        return displayMessage;
    }

    public String getLockoutDuration()
    {
        return lockoutDuration;
    }

    public String getMessage()
    {
        return message;
    }

    public String getNote()
    {
        return note;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isSuppress()
    {
        return suppress;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setCustomCode(String customCode)
    {
        this.customCode = customCode;
    }

    public void setCustomMessage(CustomMessage customMessage)
    {
        this.customMessage = customMessage;
    }

    public void setDisplayMessage(String displayMessage)
    {
        this.displayMessage = displayMessage;
    }

    public void setLockoutDuration(String lockoutDuration)
    {
        this.lockoutDuration = lockoutDuration;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setSuppress(boolean suppress)
    {
        this.suppress = suppress;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}

/*
 * Innermost survey object, reached as results then survey, holding four string identifiers that
 * Gson reads from snake_case keys. The getters return the stored values unchanged, so a missing
 * key reads back as null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class MedalliaSurvey {

    @SerializedName("form_id")
    private String formId;

    @SerializedName("form_type")
    private String formType;

    /**
     * Stored as a string, so no numeric parsing or checking happens here.
     */
    @SerializedName("invitation_id")
    private String invitationId;

    @SerializedName("platform")
    private String platform;

    public String getFormId() {
        return formId;
    }

    public String getFormType() {
        return formType;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

}

/*
 * Base for campaign types, holding a name, invite data and raw trigger JSON parsed from a campaign
 * JSON object.
 */
package app.core;

import org.json.JSONObject;

public abstract class CampaignDefinition extends BaseCampaign {

    public String name;
    public InviteData invite;
    public JSONObject triggerData;

    public CampaignDefinition() {
    }

    /**
     * Each field is set only when its key is present and not JSON null; otherwise it stays null.
     * Parsing stops at the first exception, which is logged, so the fields after it also stay
     * null; a null json ends up there too.
     */
    public CampaignDefinition(JSONObject json) {
        try {
            if (json.has("name") && !json.isNull("name")) {
                name = json.getString("name");
            }
            if (json.has("inviteData") && !json.isNull("inviteData")) {
                invite = new InviteData(json.getJSONObject("inviteData"));
            }

            if(json.has("triggerData") && !json.isNull("triggerData")) {
                triggerData = json.getJSONObject("triggerData");
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public InviteData getInvite() {
        return invite;
    }

    public String getName() {
        return name;
    }

    public JSONObject getTriggerData() {
        return triggerData;
    }
}

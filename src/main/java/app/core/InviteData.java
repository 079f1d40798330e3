package app.core;

import org.json.JSONObject;

/**
 * The texts of an invitation; a missing text stays null.
 */
public class InviteData {

    public String title;
    public String message;

    public InviteData(JSONObject json) {
        if (json == null) {
            return;
        }
        title = json.optString("title", null);
        message = json.optString("message", null);
    }
}

package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A form as the server sends it:
 * {"formId": "1001", "engagementId": 1001, "formName": "...", "formType": "form", "title": "...",
 * "questions": [{"id": "nps", "type": "nps", "text": "..."}, {"id": "comment", "type": "text", "text": "..."}]}.
 * A question of type "nps" is answered 0 to 10, any other type with text.
 */
public class FormData {

    public static class Question {
        public String id;
        public String type;
        public String text;

        public Question(String id, String type, String text) {
            this.id = id;
            this.type = type;
            this.text = text;
        }
    }

    public String formId;
    public long engagementId;
    public String formName;
    public FormType formType;
    public String title;
    public ArrayList<Question> questions = new ArrayList<>();

    public FormData(JSONObject json) {
        formId = json.optString("formId");
        engagementId = json.optLong("engagementId");
        formName = json.optString("formName");
        formType = FormType.form;
        title = json.optString("title", formName);
        JSONArray items = json.optJSONArray("questions");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    questions.add(new Question(item.optString("id"), item.optString("type", "text"), item.optString("text")));
                }
            }
        }
    }
}

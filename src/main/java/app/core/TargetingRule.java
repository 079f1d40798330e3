package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * A campaign that invites the user to a form when the app's custom parameters meet every
 * condition of its triggerData:
 * {"name": "...", "formId": "1001", "engagementId": 1001, "inviteData": {"title": "...", "message": "..."},
 * "triggerData": {"conditions": [{"parameter": "vocTargeting", "operator": "equals", "value": "Check Bill"}]}}.
 * A rule without conditions never matches.
 */
public class TargetingRule extends CampaignDefinition {

    public String formId;
    public long engagementId;

    public TargetingRule(JSONObject json) {
        super(json);
        formId = json.optString("formId");
        engagementId = json.optLong("engagementId");
    }

    public boolean matches(Map<String, Object> parameters) {
        JSONArray conditions = triggerData != null ? triggerData.optJSONArray("conditions") : null;
        if (conditions == null || conditions.length() == 0) {
            return false;
        }
        for (int i = 0; i < conditions.length(); i++) {
            JSONObject condition = conditions.optJSONObject(i);
            if (condition == null) {
                return false;
            }
            ConditionOperator operator = ConditionOperator.fromKey(condition.optString("operator", null));
            Object actual = parameters.get(condition.optString("parameter"));
            if (!compare(operator, actual, condition.optString("value", null))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether a parameter's value meets one condition. Values compare as text; GREATER_THAN and
     * SMALLER_THAN, and EQUALS when both sides are numbers, compare as numbers. A missing value
     * meets only NOT_EQUALS and NOT_CONTAINS. An unknown operator, and DIFF, which no rule here
     * defines, meet nothing.
     */
    public static boolean compare(ConditionOperator operator, Object actual, String expected) {
        if (operator == null) {
            return false;
        }
        if (actual == null) {
            return operator == ConditionOperator.NOT_EQUALS || operator == ConditionOperator.NOT_CONTAINS;
        }
        String value = String.valueOf(actual);
        String target = expected != null ? expected : "";
        switch (operator) {
            case GREATER_THAN:
                return isNumber(value) && isNumber(target) && Double.parseDouble(value) > Double.parseDouble(target);
            case SMALLER_THAN:
                return isNumber(value) && isNumber(target) && Double.parseDouble(value) < Double.parseDouble(target);
            case EQUALS:
                return equal(value, target);
            case NOT_EQUALS:
                return !equal(value, target);
            case MATCH:
                try {
                    return value.matches(target);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                    return false;
                }
            case CONTAINS:
                return value.contains(target);
            case NOT_CONTAINS:
                return !value.contains(target);
            case HAS_VALUE:
                return !value.isEmpty();
            case START_WITH:
                return value.startsWith(target);
            case END_WITH:
                return value.endsWith(target);
            default:
                Logger.w("Unsupported condition operator " + operator);
                return false;
        }
    }

    public static boolean equal(String value, String target) {
        if (isNumber(value) && isNumber(target)) {
            return Double.parseDouble(value) == Double.parseDouble(target);
        }
        return value.equals(target);
    }

    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConditionOperatorTest {

    @Test
    public void keysMatchInCamelCaseOrConstantCaseOnly() {
        assertEquals(ConditionOperator.HAS_VALUE, ConditionOperator.fromKey("hasValue"));
        assertEquals(ConditionOperator.HAS_VALUE, ConditionOperator.fromKey("HAS_VALUE"));
        assertEquals(ConditionOperator.GREATER_THAN, ConditionOperator.fromKey("greaterThan"));
        assertEquals(ConditionOperator.NOT_CONTAINS, ConditionOperator.fromKey("notContains"));
        assertEquals(ConditionOperator.EQUALS, ConditionOperator.fromKey("equals"));
        assertNull(ConditionOperator.fromKey("hasvalue"));
        assertNull(ConditionOperator.fromKey("between"));
        assertNull(ConditionOperator.fromKey(null));
    }

    @Test
    public void comparisonsFollowTheOperator() {
        assertTrue(TargetingRule.compare(ConditionOperator.GREATER_THAN, 10, "9.5"));
        assertFalse(TargetingRule.compare(ConditionOperator.GREATER_THAN, "abc", "1"));
        assertTrue(TargetingRule.compare(ConditionOperator.SMALLER_THAN, "2", "10"));
        assertTrue(TargetingRule.compare(ConditionOperator.EQUALS, "5", "5.0"));
        assertFalse(TargetingRule.compare(ConditionOperator.EQUALS, "Check Bill", "check bill"));
        assertTrue(TargetingRule.compare(ConditionOperator.NOT_EQUALS, "Check Bill", "Plan Upgrade"));
        assertTrue(TargetingRule.compare(ConditionOperator.CONTAINS, "Pay Bill via GCash", "GCash"));
        assertTrue(TargetingRule.compare(ConditionOperator.START_WITH, "Postpaid Add-Ons", "Postpaid"));
        assertTrue(TargetingRule.compare(ConditionOperator.END_WITH, "Postpaid Add-Ons", "Add-Ons"));
        assertTrue(TargetingRule.compare(ConditionOperator.MATCH, "0917-123", "\\d{4}-\\d{3}"));
        assertFalse(TargetingRule.compare(ConditionOperator.HAS_VALUE, "", null));
        assertFalse(TargetingRule.compare(null, "x", "x"));
    }

    @Test
    public void aMissingValueMeetsOnlyTheNegations() {
        assertTrue(TargetingRule.compare(ConditionOperator.NOT_EQUALS, null, "x"));
        assertTrue(TargetingRule.compare(ConditionOperator.NOT_CONTAINS, null, "x"));
        assertFalse(TargetingRule.compare(ConditionOperator.HAS_VALUE, null, null));
        assertFalse(TargetingRule.compare(ConditionOperator.EQUALS, null, null));
    }

    @Test
    public void aRuleNeedsEveryCondition() throws Exception {
        TargetingRule rule = new TargetingRule(new JSONObject("{\"name\":\"Bill\",\"formId\":\"1001\",\"triggerData\":{\"conditions\":["
                + "{\"parameter\":\"vocTargeting\",\"operator\":\"equals\",\"value\":\"Check Bill\"},"
                + "{\"parameter\":\"vocBrand\",\"operator\":\"endWith\",\"value\":\"Postpaid\"}]}}"));
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("vocTargeting", "Check Bill");
        parameters.put("vocBrand", "Example Broadband Prepaid");
        assertFalse(rule.matches(parameters));
        parameters.put("vocBrand", "Example Broadband Postpaid");
        assertTrue(rule.matches(parameters));
        assertFalse(new TargetingRule(new JSONObject("{\"formId\":\"1001\"}")).matches(parameters));
    }
}

/*
 * Keyboard modes for form text input, each with a string key such as "char_only".
 */
package ph.com.talribex.globeathome.formbuilder.widget;

public enum FormKeyboardType {
    DEFAULT("default"),
    NUMBER("number"),
    CHARACTER_ONLY("char_only"),
    DECIMAL("decimal");

    public final String keyboardType;

    FormKeyboardType(String keyboardType) {
        this.keyboardType = keyboardType;
    }

}

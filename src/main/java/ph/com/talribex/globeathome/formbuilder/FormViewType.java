/*
 * Enumerates form widget kinds, each paired with the string identifier used for it.
 */
package ph.com.talribex.globeathome.formbuilder;

public enum FormViewType {
    DROPDOWN("drop-down"),
    TEXTFIELD("text-field"),
    TEXTAREA("text-area"),
    DATEPICKER("date-picker"),
    RADIOBUTTON("radio-button"),
    LABEL("label"),
    /**
     * Its identifier is "tick-button", not a checkbox name.
     */
    CHECKBOX("tick-button"),
    FILEBROWSER("file-browser"),;

    public final String viewType;

    FormViewType(String viewType) {
        this.viewType = viewType;
    }
}

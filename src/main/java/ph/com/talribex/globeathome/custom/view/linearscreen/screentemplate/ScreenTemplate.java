/*
 * Contract for screen factories: make builds a single fixed screen, and makeScreenTemplates builds
 * screens from deserialized descriptions, keyed by class name.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

import java.util.Map;

import ph.com.talribex.globeathome.custom.view.linearscreen.ScreenBuilder;

public interface ScreenTemplate {

    public ScreenBuilder make();

    public Map<String, ScreenBuilder> makeScreenTemplates(SerializableScreenTemplate[] screens, boolean isAssuranceTicket);
}

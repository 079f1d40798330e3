/*
 * Enumerates analytics keys for dismiss and load-now actions on two HomeSURF takeovers, returned
 * unchanged by getValue to meet the DictionaryInterface contract.
 */
package ph.com.talribex.globeathome.analytics.enums;

import ph.com.talribex.globeathome.analytics.DictionaryInterface;

public enum AuroraTakeOverDictionary implements DictionaryInterface {

    /**
     * Each constant has its own class body overriding eventName, so each one is compiled as an
     * anonymous subclass of the enum.
     */
    PLUS_599_DISMISSED("takeover_homesurf599+_dismissed"){
        @Override
        public String eventName() {
            return "";
        }
    },
    PLUS_599_LOADNOW("takeover_homesurf599+_load_now"){
        @Override
        public String eventName() {
            return "";
        }
    },

    PLUS_1499_DISMISSED("takeover_homesurf1499+_dismissed"){
        @Override
        public String eventName() {
            return "";
        }
    },
    PLUS_1499_LOADNOW("takeover_homesurf1499+_load_now"){
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * This lone semicolon closes the constant list so that the field and members can follow.
     */
    ;

    private final String value;

    AuroraTakeOverDictionary(String value) {
        this.value = value;
    }

    /**
     * Declared final so no constant body can override it; the string comes only from the
     * constructor argument.
     */
    public final String getValue() {
        return value;
    }
}

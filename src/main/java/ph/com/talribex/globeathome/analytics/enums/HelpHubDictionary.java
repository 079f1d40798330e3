/*
 * Enumerates help-hub and onboarding analytics keys, each returned unchanged by getValue to meet
 * DictionaryInterface alongside a per-constant eventName override. Every constant carries a class
 * body, so each is compiled as its own anonymous subclass of the enum. Most values share the
 * "bolt_helphub_" prefix, but KNOW_MORE and the two onboarding entries use other prefixes.
 */
package ph.com.talribex.globeathome.analytics.enums;

import ph.com.talribex.globeathome.analytics.DictionaryInterface;

public enum  HelpHubDictionary implements DictionaryInterface {
    DEVICE_101("bolt_helphub_device101") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * This value starts with "account_details_" and ends with a trailing underscore, unlike the
     * full help-hub keys.
     */
    KNOW_MORE("account_details_bolt_knowmore_") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Holds only the shared prefix with its trailing underscore, so this value is the opening part
     * of every other bolt_helphub_ value in the enum.
     */
    BOLT_HELPHUB_DEVICE("bolt_helphub_") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The constant is spelled BOX_INLUSIONS while its value says "inclusions"; name() and valueOf
     * use the constant spelling exactly as written.
     */
    BOX_INLUSIONS("bolt_helphub_box_inclusions") {
        @Override
        public String eventName() {
            return "";
        }
    }
    ,
    QUICK_SETUP("bolt_helphub_quick_setup") {
        @Override
        public String eventName() {
            return "";
        }
    }
    ,
    KEY_FEATURES("bolt_helphub_key_features") {
        @Override
        public String eventName() {
            return "";
        }
    }
    ,
    /**
     * FAQs is mixed case, so name() returns "FAQs" and valueOf needs that exact casing.
     */
    FAQs("bolt_helphub_faqs") {
        @Override
        public String eventName() {
            return "";
        }
    },
    BTS("bolt_helphub_basic_troubleshooting") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HOME_ENTERTAINMENT("bolt_helphub_home_entertainment") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * VOICE_ASSISTANT and VOICE_ASSISTANT_FEATURE are separate keys; the second value adds
     * "_feature".
     */
    VOICE_ASSISTANT("bolt_helphub_voice_assistant") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * SCREEN_MIRRORING and MIRROR_TV have distinct values ("screen_mirroring" versus
     * "mirror_phone_to_tv"), so they log as separate events.
     */
    SCREEN_MIRRORING("bolt_helphub_screen_mirroring") {
        @Override
        public String eventName() {
            return "";
        }
    },    BLUETOOTH_PAIRING("bolt_helphub_bluetooth_pairing") {
        @Override
        public String eventName() {
            return "";
        }
    },    WHOLE_WIFI_HOME("bolt_helphub_whole_home_wifi") {
        @Override
        public String eventName() {
            return "";
        }
    },    WIFI_SECURITY("bolt_helphub_wifi_security") {
        @Override
        public String eventName() {
            return "";
        }
    },
    USAGE_MONITORING("bolt_helphub_usage_monitoring") {
        @Override
        public String eventName() {
            return "";
        }
    },
    INSTALL_APPS("bolt_helphub_install_applications") {
        @Override
        public String eventName() {
            return "";
        }
    },
    SOFTWARE_UPDATES("bolt_helphub_software_updates") {
        @Override
        public String eventName() {
            return "";
        }
    },
    MIRROR_TV("bolt_helphub_mirror_phone_to_tv") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOICE_ASSISTANT_FEATURE("bolt_helphub_voice_assistant_feature") {
        @Override
        public String eventName() {
            return "";
        }
    },
    MESH_UNITS("bolt_helphub_mesh_units") {
        @Override
        public String eventName() {
            return "";
        }
    },
    SUITABLE_SPOT("bolt_helphub_suitable_spot") {
        @Override
        public String eventName() {
            return "";
        }
    },
    SETUP_PROFILE("bolt_helphub_setup_profiles") {
        @Override
        public String eventName() {
            return "";
        }
    },
    LIMIT_ACCESSIBLE_WEBSITES("bolt_helphub_limit_accessible_websites") {
        @Override
        public String eventName() {
            return "";
        }
    },
    LIMIT_INTERNET_USAGE_TIME("bolt_helphub_limit_internet_usage_time") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The two onboarding constants use an "onboarding_bolt_" prefix instead of the help-hub
     * prefix.
     */
    ONBOARDING_BOLT_ACCOUNT_DETAILS("onboarding_bolt_go_to_account_details") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ONBOARDING_BOLT_DISMISSED("onboarding_bolt_dismissed") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The semicolon ends the constant list; new constants go above it, and inserting one shifts
     * the ordinals of those after it.
     */
    ;

    private final String value;

    HelpHubDictionary(String value) {
        this.value = value;
    }

    /**
     * Final, so none of the constant bodies can replace the value set by the constructor.
     */
    public final String getValue() {
        return value;
    }
}

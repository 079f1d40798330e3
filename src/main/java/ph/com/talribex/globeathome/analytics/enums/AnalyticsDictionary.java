/*
 * Defines a fixed catalogue of analytics identifiers as enum constants, each pairing a value
 * string with an eventName string. The value is passed to the enum constructor from each
 * constant's declaration, stored in a final field and read through getValue. The eventName comes
 * from the class body that every constant carries. Most bodies return an empty eventName and a
 * small set return a non-empty one. Where two constants share a value, eventName or the constant
 * itself is the only thing that tells them apart.
 */
package ph.com.talribex.globeathome.analytics.enums;

import ph.com.talribex.globeathome.analytics.DictionaryInterface;

public enum AnalyticsDictionary implements DictionaryInterface {
    /**
     * Every entry has the same shape: a value string handed to the constructor, then a body
     * overriding eventName. A new constant follows that shape and goes before the semicolon that
     * closes the constant list. If anything relies on ordinal() or on the order of values(),
     * adding an entry in the middle shifts every later position.
     */
    HOME_VIEW("home_view") {
        @Override
        public String eventName() {
            // An empty eventName is what most constants return; only a few bodies below return a
            // non-empty string.
            return "";
        }
    },
    /**
     * For the home constants the value happens to be the constant name in lower case, but that
     * holds only for some entries. Many later constants carry values unrelated to their names, so
     * a value cannot be derived from name() or the reverse.
     */
    HOME_BUTTON_HELP_AND_SUPPORT("home_button_help_and_support") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HOME_BUTTON_NOTIFICATION("home_button_notification") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HOME_BUTTON_REFRESH("home_button_refresh") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HOME_BUTTON_HAMBURGER("home_button_hamburger") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HOME_BUTTON_PAY_NOW("home_button_pay_now") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HOME_BUTTON_VIEW_DETAILS("home_button_view_details") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HOME_BUTTON_GO_TO_DASHBOARD("home_button_go_to_dashboard") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HOME_BUTTON_GET_MORE_DATA("home_button_get_more_data") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Here name() gives CUSTOM_ERROR_DATA_USAGE while getValue() gives data_usage_unavailable.
     * Code that needs the stored string should read getValue() instead of transforming the
     * constant name.
     */
    CUSTOM_ERROR_DATA_USAGE("data_usage_unavailable") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CUSTOM_ERROR_AMOUNT_DUE("amount_due_unavailable") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CUSTOM_ERROR_BILL_UNAVAILABLE("bill_unavailable") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CUSTOM_ERROR_PAYMENT_SERVICES_GCASH("payment_services_gcash_turned_off") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CUSTOM_ERROR_PAYMENT_SERVICES_CC("payment_gateway_credit_card_turned_off") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The dashboard constants repeat several home actions (help and support, pay now, view
     * details, get more data) under a dashboard_ prefix. The same action on two screens therefore
     * yields two distinct values.
     */
    DASHBOARD_VIEW("dashboard_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DASHBOARD_BUTTON_GET_MORE_DATA("dashboard_button_get_more_data") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DASHBOARD_BUTTON_LEARN_HOW_TO_LOAD("dashboard_button_learn_how_to_load") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DASHBOARD_BUTTON_HELP_AND_SUPPORT("dashboard_button_help_and_support") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Back buttons get one constant per screen: dashboard, view details, help and support, account
     * list, account details, notifications, change pin and change alert. Each has a
     * screen-specific value, so there is no shared back value to reuse across screens.
     */
    DASHBOARD_BUTTON_BACK("dashboard_button_back") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DASHBOARD_BUTTON_PAY_NOW("dashboard_button_pay_now") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DASHBOARD_BUTTON_VIEW_DETAILS("dashboard_button_view_details") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DASHBOARD_BUTTON_VIEW_CURRENT_BILL("dashboard_button_view_current_bill") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DASHBOARD_BUTTON_VIEW_ACCOUNT_DETAILS("dashboard_button_view_account_details") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The get more data action exists with home_, dashboard_, view_details_ and drawer_ prefixes.
     * These are four separate constants with four separate values.
     */
    VIEW_DETAILS_BUTTON_GET_MORE_DATA("view_details_button_get_more_data") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VIEW_DETAILS_VIEW("view_details_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VIEW_DETAILS_BUTTON_BACK("view_details_button_back") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The drawer constants share the drawer_ prefix in both name and value, except where noted on
     * their own entries.
     */
    DRAWER_BUTTON_HOME("drawer_button_home") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DRAWER_VIEW("drawer_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DRAWER_BUTTON_ACCOUNT_DETAILS("drawer_button_account_details") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DRAWER_BUTTON_ACCOUNT_SERVICES("drawer_button_account_services") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DRAWER_BUTTON_GET_MORE_DATA("drawer_button_get_more_data") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * This is the first constant with a non-empty eventName. getValue() returns
     * drawer_button_my_vouchers and eventName() returns my_vouchers, so a caller reading both gets
     * two different strings from one constant.
     */
    DRAWER_BUTTON_MY_VOUCHERS("drawer_button_my_vouchers") {
        @Override
        public String eventName() {
            return "my_vouchers";
        }
    },
    DRAWER_BUTTON_HELP_AND_SUPPORT("drawer_button_help_and_support") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DRAWER_BUTTON_PRIVACY_POLICY("drawer_button_privacy_policy") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DRAWER_BUTTON_SETTINGS("drawer_button_settings") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DRAWER_BUTTON_LOGOUT("drawer_button_logout") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DRAWER_BUTTON_MANAGE_ACCOUNT("drawer_button_manage_account") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The help and support group mixes view, outcome and button entries under one
     * help_and_support_ prefix.
     */
    HELP_AND_SUPPORT_VIEW("help_and_support_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BASIC_TROUBLESHOOTING_SUCCESS("help_and_support_basic_troubleshooting_success") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BASIC_TROUBLESHOOTING_VIEW("help_and_support_basic_troubleshooting_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BUTTON_READ_FAQS("help_and_support_button_read_faqs") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BUTTON_NEW_ENTRY_POINT("help_and_support_button_new_entry_point") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BUTTON_TIPS_AND_REMINDERS("help_and_support_button_tips_and_reminders") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BUTTON_WATCH_HELP_VIDEOS("help_and_support_button_watch_help_videos") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BUTTON_VISIT_GLOBE_COMMUNITY("help_and_support_button_visit_globe_community") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Values are literal strings. This one writes trouble_shooting with an underscore, while the
     * two basic troubleshooting constants above write troubleshooting as one word. A search over
     * values for one spelling will not find the other.
     */
    HELP_AND_SUPPORT_BUTTON_PERFORM_BASIC_TROUBLE_SHOOTING("help_and_support_button_perform_basic_trouble_shooting") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BUTTON_LEVEL_UP("help_and_support_button_level_up") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BUTTON_CHAT_WITH_GIE("help_and_support_button_chat_with_gie") {
        @Override
        public String eventName() {
            return "";
        }
    },
    HELP_AND_SUPPORT_BUTTON_BACK("help_and_support_button_back") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The three BTS constants carry values without any group prefix, unlike their constant names.
     * The value alone does not show which group it belongs to.
     */
    BTS_SLOW_INTERNET("slow_internet") {
        @Override
        public String eventName() {
            return "";
        }
    },
    BTS_CANT_CONNECT_TO_THE_INTERNET("cant_connect_to_the_internet") {
        @Override
        public String eventName() {
            return "";
        }
    },
    BTS_NO_DIAL_TONE("no_dial_tone") {
        @Override
        public String eventName() {
            return "";
        }
    },
    SETTINGS_VIEW("settings_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    SETTINGS_BUTTON_CHANGE_APP_PIN("settings_button_change_app_pin") {
        @Override
        public String eventName() {
            return "";
        }
    },
    SETTINGS_BUTTON_CUSTOM_ALERT_SETTINGS("settings_button_custom_alert_settings") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * CUSTOM_ALERT_VIEW and the later CHANGE_ALERT_VIEW are separate constants with separate
     * values, custom_alert_view and change_alert_view.
     */
    CUSTOM_ALERT_VIEW("custom_alert_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The account list and account details groups each have a view entry and button entries. Every
     * value repeats its group prefix.
     */
    ACCOUNT_LIST_VIEW("account_list_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_LIST_BUTTON_ADD_ACCOUNT("account_list_button_add_account") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_LIST_BUTTON_EDIT("account_list_button_edit") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_LIST_BUTTON_CANCEL("account_list_button_cancel") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_LIST_BUTTON_DELETE("account_list_button_delete") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_LIST_BUTTON_BACK("account_list_button_back") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_DETAILS_VIEW("account_details_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_DETAILS_BUTTON_CHOOSE_PHOTO("account_details_button_choose_photo") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_DETAILS_BUTTON_EDIT_NICKNAME("account_details_button_edit_nickname") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_DETAILS_BUTTON_BACK("account_details_button_back") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_DETAILS_BUTTON_EDIT_EMAIL_ADDRESS("account_details_button_edit_email_address") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_DETAILS_BUTTON_EDIT_PHONE_NUMBER("account_details_button_edit_phone_number") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GET_MORE_DATA_GCASH_PAYMENT("get_more_data_gcash_payment") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value get_more_data_view is also used by REPAIR_BOOKING_NO_DATA_VIEW further down. Both
     * return an empty eventName, so the two constants produce identical string pairs. Anything
     * keyed only on these strings cannot tell them apart; only the constant itself can.
     */
    GET_MORE_DATA_VIEW("get_more_data_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GET_MORE_DATA_BUTTON_SUBSCRIBE("get_more_data_button_subscribe") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOUCHER_VIEW("voucher_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * getValue() returns voucher_copy_code and eventName() returns copy_code. This is one of the
     * few bodies that supplies a non-empty event name.
     */
    VOUCHER_COPY_CODE("voucher_copy_code") {
        @Override
        public String eventName() {
            return "copy_code";
        }
    },
    /**
     * The name starts with VOUCHER_ while the value starts with wah_, so the two do not line up as
     * they do for the voucher entries just above.
     */
    VOUCHER_VIEW_FAQS("wah_view_faqs") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Value wah_voucher_drawer and eventName voucher_drawer differ. This makes a second
     * voucher-related entry with a non-empty eventName, alongside DRAWER_BUTTON_MY_VOUCHERS.
     */
    VOUCHER_DRAWER("wah_voucher_drawer") {
        @Override
        public String eventName() {
            return "voucher_drawer";
        }
    },
    ACCOUNT_NOTIF_VIEW("account_notif_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ACCOUNT_NOTIF_BUTTON_BACK("account_notif_button_back") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The change pin and change alert entries each come as a view constant followed by a
     * back-button constant.
     */
    CHANGE_PIN_VIEW("change_pin_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CHANGE_PIN_BUTTON_BACK("change_pin_button_back") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CHANGE_ALERT_VIEW("change_alert_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CHANGE_ALERT_BUTTON_BACK("change_alert_button_back") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The four customize profile constants (view, skip, choose photo, next) all keep the
     * customize_your_profile_ prefix in their values.
     */
    CUSTOMIZE_YOUR_PROFILE_VIEW("customize_your_profile_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CUSTOMIZE_YOUR_PROFILE_BUTTON_SKIP("customize_your_profile_button_skip") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CUSTOMIZE_YOUR_PROFILE_BUTTON_CHOOSE_PHOTO("customize_your_profile_button_choose_photo") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CUSTOMIZE_YOUR_PROFILE_BUTTON_NEXT("customize_your_profile_button_next") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GO_TO_HOME_VIEW("go_to_home_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GO_TO_HOME_BUTTON("go_to_home_button") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Unlike the other back constants, this value has no _button_ segment: it is
     * get_more_data_back.
     */
    GET_MORE_DATA_BACK("get_more_data_back") {
        @Override
        public String eventName() {
            return "";
        }
    },
    FUNSHINE_CAROUSEL_BUTTON_DISMISS("funshine_carousel_button_dismiss") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value keeps mixed case, playLater, exactly as written. The constructor stores it
     * unchanged, so any case-sensitive comparison must use that exact casing; the next constant
     * does the same with dismissGame.
     */
    FUNSHINE_BUTTON_PLAYLATER("funshine_button_playLater") {
        @Override
        public String eventName() {
            return "";
        }
    },
    FUNSHINE_BUTTON_DISMISSGAME("funshine_button_dismissGame") {
        @Override
        public String eventName() {
            return "";
        }
    },
    FUNSHINE_TAKE_OVER("funshine_take_over") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value adds a _view suffix that the constant name lacks.
     */
    MIGRATION_OF_SERVICE("migration_of_service_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value writes addons as one word, while UPSELL_DEVICE_ADD_ONS_VIEW below writes add_ons.
     * The two spellings are distinct strings.
     */
    GET_ADD_ONS_VIEW("get_addons_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CONTENT_KNOW_MORE_VIEW("content_know_more_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CONTENT_MORE_INFO_VIEW("content_more_info_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CONTENT_LEARN_MORE_CLICK("content_learn_more_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ADDONS_SUMMARY_VIEW("addons_summary_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CONTENT_MORE_INFO_CLICK("content_more_info_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CONTENT_UNSUBSCRIBE_CLICK("content_unsubscribe_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * DASH_CONTENT_UNSUBSCRIBE_CLICK and CONTENT_UNSUBSCRIBE_CLICK are separate entries whose
     * values differ only by the dash_ prefix.
     */
    DASH_CONTENT_UNSUBSCRIBE_CLICK("dash_content_unsubscribe_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ADDONS_CONFIRM_AND_SUBSCRIBE("addons_confirm_and_subscribe") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CONTENT_SUBSCRIBE_CLICK("content_subscribe_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    FREEBIE_ACTIVATION_VIEW("freebie_activation_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The install tracker entries cover a send click, a QR click and a view. Each value repeats
     * the install_tracker_ prefix.
     */
    INSTALL_TRACKER_SEND_CLICK("install_tracker_send_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    INSTALL_TRACKER_QR_CLICK("install_tracker_qr_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    INSTALL_TRACKER_VIEW("install_tracker_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CHOOSE_PAYBILL_PAYMENT_OPTION_CREDIT_CARD("choose_paybill_payment_option_credit_card") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CHOOSE_PAYBILL_PAYMENT_OPTION_GCASH("choose_paybill_payment_option_gcash") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Pay now has three entry points, dashboard, wallet and disconnected, each with its own
     * constant and value.
     */
    PAYBILL_PAY_NOW_DASHBOARD("paybill_pay_now_dashboard") {
        @Override
        public String eventName() {
            return "";
        }
    },
    PAYBILL_PAY_NOW_WALLET("paybill_pay_now_wallet") {
        @Override
        public String eventName() {
            return "";
        }
    },
    PAYBILL_PAY_NOW_DISCONNECTED("paybill_pay_now_disconnected") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The constant name abbreviates button as BTN but the value spells out button. The same holds
     * for the next two constants.
     */
    PAYBILL_BTN_CONFIRM_AND_PAY("paybill_button_confirm_and_pay") {
        @Override
        public String eventName() {
            return "";
        }
    },
    PAYMENT_DETAILS_BTN_NEXT("payment_details_button_next") {
        @Override
        public String eventName() {
            return "";
        }
    },
    CREDIT_CARD_BTN_NEXT("credit_card_details_button_next") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value is the bare word paybill with no action or screen suffix.
     */
    PAYBILL("paybill") {
        @Override
        public String eventName() {
            return "";
        }
    },
    STATUS_FREE_10_GB("status_free_10_gb") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The repair tracker group covers QR, hotline, view, view details, dismiss, manage and check
     * status. All values share the repair_tracker_ prefix.
     */
    REPAIR_TRACKER_QR_CLICK("repair_tracker_qr_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_TRACKER_HOTLINE_CLICK("repair_tracker_hotline_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value repair_tracker_view is shared with REPAIR_BOOKING_TRACKER_VIEW. Both return an
     * empty eventName, so the string pair is identical for the two.
     */
    REPAIR_TRACKER_VIEW("repair_tracker_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_TRACKER_VIEW_DETAILS_CLICK("repair_tracker_view_details_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_TRACKER_DISMISS_CLICK("repair_tracker_dismiss_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_TRACKER_MANAGE_CLICK("repair_tracker_manage_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_TRACKER_CHECK_STATUS_CLICK("repair_tracker_check_status_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The constant name ends in _CLICK but the value, migration_from_repair, does not.
     */
    MIGRATION_FROM_REPAIR_CLICK("migration_from_repair") {
        @Override
        public String eventName() {
            return "";
        }
    },
    MIGRATION_TRACKER_CHECK_STATUS_CLICK("migration_tracker_check_status_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    MIGRATION_TRACKER_QR_CLICK("migration_tracker_qr_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    MIGRATION_TRACKER_VIEW("migration_tracker_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    MIGRATION_TRACKER_VIEW_DETAILS_CLICK("migration_tracker_view_details_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    MIGRATION_TRACKER_DISMISS_CLICK("migration_tracker_dismiss_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The upgrade voucher values drop the upgrade_ prefix and the _click suffix of their names.
     * For example, UPGRADE_VOUCHER_SELECTED_CLICK stores voucher_selected.
     */
    UPGRADE_VOUCHER_SELECTION_VIEW("voucher_selection_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPGRADE_VOUCHER_SELECTED_CLICK("voucher_selected") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPGRADE_VOUCHER_RESELECT_CLICK("voucher_reselect") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPGRADE_VOUCHER_EMPTY("voucher_empty") {
        @Override
        public String eventName() {
            return "";
        }
    },
    WHITELIST_OF_SERVICE_VIEW("whitelist_of_service_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * This constant and the next share the value get_plans_migration_bau, and only eventName
     * separates them. MIGRATION_SUCCESS yields (get_plans_migration_bau, get_plans_success) and
     * MIGRATION_FAILED yields (get_plans_migration_bau, get_plans_fail).
     */
    GET_PLANS_MIGRATION_SUCCESS_BAU("get_plans_migration_bau") {
        @Override
        public String eventName() {
            return "get_plans_success";
        }
    },
    /**
     * This is the failure half of the pair above: same value, eventName get_plans_fail.
     */
    GET_PLANS_MIGRATION_FAILED_BAU("get_plans_migration_bau") {
        @Override
        public String eventName() {
            return "get_plans_fail";
        }
    },
    /**
     * The upgrade pair repeats the migration pattern with the value get_plans_upgrade_bau.
     * get_plans_success and get_plans_fail each appear on two of these four constants, so neither
     * string identifies a constant alone; only the (value, eventName) pair does.
     */
    GET_PLANS_UPGRADE_SUCCESS_BAU("get_plans_upgrade_bau") {
        @Override
        public String eventName() {
            return "get_plans_success";
        }
    },
    GET_PLANS_UPGRADE_FAILED_BAU("get_plans_upgrade_bau") {
        @Override
        public String eventName() {
            return "get_plans_fail";
        }
    },
    REQUEST_SUMMARY_VIEW("request_summary_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REQUEST_SUCCESS_VIEW("request_success_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REQUEST_FAIL_VIEW("request_fail_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    MIGRATION_CLICK("migration_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPGRADE_PLAN_CLICK("upgrade_plan_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPGRADE_PLAN_SEND_REQUEST_CLICK("upgrade_plan_send_request") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value has_pending carries no group prefix at all.
     */
    UPGRADE_PLAN_PENDING_REQUEST("has_pending") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The transfer entries come in success-style and _failed variants. Each failure is its own
     * constant with its own value, unlike the get plans entries, which reuse one value and vary
     * eventName.
     */
    TRANSFER_DATE_REQUEST("transfer_date_request") {
        @Override
        public String eventName() {
            return "";
        }
    },
    TRANSFER_ADDRESS("transfer_address") {
        @Override
        public String eventName() {
            return "";
        }
    },
    TRANSFER_PLAN("transfer_plan") {
        @Override
        public String eventName() {
            return "";
        }
    },
    TRANSFER_DATE_REQUEST_FAILED("transfer_date_request_failed"){
        @Override
        public String eventName() {
            return "";
        }
    },
    TRANSFER_ADDRESS_FAILED("transfer_address_failed"){
        @Override
        public String eventName() {
            return "";
        }
    },
    TRANSFER_PLAN_FAILED("transfer_plan_failed"){
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The TOL entries keep the tol_ prefix in their values.
     */
    TOL_INTRO_VIEW("tol_intro_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    TOL_BUTTON_SEARCH_DIFFERENT_ADDRESS("tol_button_search_different_address") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The constant name begins REPAIR_BOOKING_ but the value begins tol_, so name and value belong
     * to different prefixes.
     */
    REPAIR_BOOKING_CONFIRM_LOCATION("tol_confirm_location_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * This constant and the next store answer phrases as values rather than button or view
     * identifiers.
     */
    REPAIR_BOOKING_C2M_POSITIVE("c2m_yes_this_is_my_address") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_C2M_NEGATIVE("c2m_i_have_new_address") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value is spelled out as temporary_disconnected_view rather than echoing the constant
     * name.
     */
    REPAIR_BOOKING_TD_VIEW("temporary_disconnected_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * This value duplicates REPAIR_TRACKER_VIEW's, with the same empty eventName.
     */
    REPAIR_BOOKING_TRACKER_VIEW("repair_tracker_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_OUTAGE_VIEW("outage_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_MIGRATION_VIEW("migration_to_renaissance") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_HAS_MIGRATION_BOOKING_VIEW("booked_migration_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_KQI_VIEW("kqi_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * This value duplicates GET_MORE_DATA_VIEW's, with the same empty eventName.
     */
    REPAIR_BOOKING_NO_DATA_VIEW("get_more_data_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The monthly and daily entries extend get_more_data_view with a suffix, so their values
     * differ from the shared one above.
     */
    REPAIR_BOOKING_GET_MORE_DATA_MONTHLY("get_more_data_view_monthly") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_GET_MORE_DATA_DAILY("get_more_data_view_daily") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_EMAIL("email_details") {
        @Override
        public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_REQUEST_SUBMISSION("request_submission_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Value and eventName are the same string, handyman_line_degraded.
     */
    REPAIR_BOOKING_HANDYMAN_LINE_DEGRADED("handyman_line_degraded") {
        @Override public String eventName() {
            return "handyman_line_degraded";
        }
    },
    /**
     * eventName is button_yes, the same as REPAIR_BOOKING_HANDYMAN_DEVICE_COUNT_YES. Here the
     * value handyman_modem_online_yes is what distinguishes them, the reverse of the get plans
     * pairs.
     */
    REPAIR_BOOKING_HANDYMAN_MODEM_ONLINE_YES("handyman_modem_online_yes") {
        @Override public String eventName() {
            return "button_yes";
        }
    },
    REPAIR_BOOKING_HANDYMAN_MODEM_ONLINE_NO("handyman_modem_online_no") {
        @Override public String eventName() {
            return "button_no";
        }
    },
    /**
     * The device count answers reuse button_yes and button_no as eventName. Example:
     * DEVICE_COUNT_NO yields (handyman_device_count_no, button_no) while MODEM_ONLINE_NO yields
     * (handyman_modem_online_no, button_no).
     */
    REPAIR_BOOKING_HANDYMAN_DEVICE_COUNT_YES("handyman_device_count_yes") {
        @Override public String eventName() {
            return "button_yes";
        }
    },
    REPAIR_BOOKING_HANDYMAN_DEVICE_COUNT_NO("handyman_device_count_no") {
        @Override public String eventName() {
            return "button_no";
        }
    },
    TOL_PENDING_REQUEST("tol_pending_request") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The handyman view and retry entries return an empty eventName, unlike the answer entries
     * above.
     */
    REPAIR_BOOKING_HANDYMAN_OFFLINE_DETECTION_VIEW("handyman_offline_detection_view") {
        @Override public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_HANDYMAN_OFFLINE_SECOND_DETECTION_VIEW("handyman_offline_second_detection_view") {
        @Override public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_HANDYMAN_ONLINE_DETECTION_VIEW("handyman_online_detection_view") {
        @Override public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_HANDYMAN_CONNECTED_DEVICES_VIEW("handyman_connected_devices_view") {
        @Override public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_HANDYMAN_HOW_TO_RESTART_MODEM_VIEW("handyman_how_to_restart_modem_view") {
        @Override public String eventName() {
            return "";
        }
    },
    REPAIR_BOOKING_HANDYMAN_OFFLINE_RETRY("handyman_offline_retry") {
        @Override public String eventName() {
            return "";
        }
    },
    /**
     * The upsell group covers views and clicks. Every value keeps the upsell_ prefix, and nothing
     * here enforces any order among them.
     */
    UPSELL_DEVICE_ADD_ONS_VIEW("upsell_device_add_ons_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_SHOPPING_CART_VIEW("upsell_shopping_cart_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_CHECKOUT_CLICK("upsell_checkout_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_SHIPPING_ADDRESS_VIEW("upsell_shipping_address_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_CONTINUE_CLICK("upsell_continue_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_PAYMENT_SUMMARY_VIEW("upsell_payment_summary_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_CONFIRM_ORDER_CLICK("upsell_confirm_order_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_SUCCESS_VIEW("upsell_success_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_ADD_TO_CART_CLICK("upsell_add_to_cart_click") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_KNOW_MORE_VIEW("upsell_know_more_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    UPSELL_PURCHASE_LIST_VIEW("upsell_purchase_list_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_BUTTON_SUBSCRIBE("volume_boost_button_subscribe") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_VIEW("volume_boost_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The volume boost status values drop the volume_boost_ prefix and start with status_. These
     * strings alone do not show which group they belong to.
     */
    VOLUME_BOOST_STATUS_OPEN_ORDERS("status_open_orders") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_STATUS_SUCCESS("status_success") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_STATUS_30_DAYS_4VB("status_30_days_4vb") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_STATUS_CREDIT_LIMIT("status_credit_limit") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value status_max_vb_no_freebie carries a suffix that the constant name lacks.
     */
    VOLUME_BOOST_STAUS_MAX_VB("status_max_vb_no_freebie") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_STATUS_FAILED("status_failed") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_STATUS_TIMEOUT("status_timeout") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_STATUS_PENDING_ORDER("status_pending_order") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_STATUS_CALENDAR_PERIOD("status_calendar_period") {
        @Override
        public String eventName() {
            return "";
        }
    },
    VOLUME_BOOST_STATUS_GENERIC_ERROR("status_generic_error") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * These six constants store upper-case values equal to their own constant names. name() and
     * getValue() return equal strings for them only because the literals match.
     */
    BBAPP_SYLVESTER_50_PREPAID("BBAPP_SYLVESTER_50_PREPAID") {
        @Override
        public String eventName() {
            return "";
        }
    },
    BBAPP_SYLVESTER_80_PREPAID("BBAPP_SYLVESTER_80_PREPAID") {
        @Override
        public String eventName() {
            return "";
        }
    },
    BBAPP_SYLVESTER_100_PREPAID("BBAPP_SYLVESTER_100_PREPAID") {
        @Override
        public String eventName() {
            return "";
        }
    },
    BBAPP_SYLVESTER_50_POSTPAID("BBAPP_SYLVESTER_50_POSTPAID") {
        @Override
        public String eventName() {
            return "";
        }
    },
    BBAPP_SYLVESTER_80_POSTPAID("BBAPP_SYLVESTER_80_POSTPAID") {
        @Override
        public String eventName() {
            return "";
        }
    },
    BBAPP_SYLVESTER_100_POSTPAID("BBAPP_SYLVESTER_100_POSTPAID") {
        @Override
        public String eventName() {
            return "";
        }
    },
    SIM_EXPIRY_BUTTON_LEARN_MORE("sim_expiry_button_learn_more") {
        @Override
        public String eventName() {
            return "";
        }
    },
    SIM_EXPIRY_BUTTON_LOAD_NOW_NA("sim_expiry_button_load_now_na") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The value ends with a trailing underscore and is returned exactly as written; nothing in
     * this enum appends to it.
     */
    SIM_EXPIRY_SHOW_DETAILS("sim_expiry_") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The activation success and failure constants store balance_inq_ values that do not share the
     * SIM_ACTIVATION wording of their names.
     */
    SIM_ACTIVATION_SUCCESS("balance_inq_success") {
        @Override
        public String eventName() {
            return "";
        }
    },
    SIM_ACTIVATION_FAILED("balance_inq_failed") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The email complaints view and status entries both keep the email_complaints_ prefix.
     */
    EMAIL_COMPLAINTS_VIEW("email_complaints_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    EMAIL_COMPLAINTS_STATUS("email_complaints_status") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * These nine constants share one prefix in both name and value, and all return an empty
     * eventName.
     */
    ATLAS_KYC_JOIN_NOW("atlas_kyc_join_now") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ATLAS_KYC_SUCCESS("atlas_kyc_success") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ATLAS_KYC_ERROR("atlas_kyc_error") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ATLAS_KYC_HAS_VOUCHER("atlas_kyc_has_voucher") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ATLAS_KYC_NOT_MODEM_VERIFIED("atlas_kyc_not_modem_verified") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ATLAS_KYC_VERIFY_INFO_VIEW("atlas_kyc_verify_info_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ATLAS_KYC_UPDATE_ADDRESS_VIEW("atlas_kyc_update_address_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ATLAS_KYC_MAP_VIEW("atlas_kyc_map_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    ATLAS_KYC_MOVE_MAP("atlas_kyc_move_map") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The GV view and button values drop the gv_ prefix and begin with view_ or btn_.
     */
    GV_VIEW_DEVICE_SALE("view_device_sale") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * getValue() returns btn_device_sale while eventName() returns device_sale_add_ons.
     */
    GV_BTN_DEVICE_SALE("btn_device_sale") {
        @Override
        public String eventName() {
            return "device_sale_add_ons";
        }
    },
    GV_VIEW_OPPA_RAFFLE("view_oppa_raffle") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GV_BTN_OPPA_RAFFLE("btn_oppa_raffle") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GV_VIEW_SPECIAL_ACQUI("view_special_acqui") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * This is the other GV button with a non-empty eventName, which differs from its value
     * btn_special_acqui.
     */
    GV_BTN_SPECIAL_ACQUI("btn_special_acqui") {
        @Override
        public String eventName() {
            return "special_acqui_globe_shop";
        }
    },
    /**
     * The two sticker values differ only in their last segment, fb or ig.
     */
    PROJECT_GV_STICKERS_FB("btn_sticker_social_fb") {
        @Override
        public String eventName() {
            return "";
        }
    },
    PROJECT_GV_STICKERS_IG("btn_sticker_social_ig") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Unlike the view and btn GV entries above, the stampcard entries keep the gv_ prefix in their
     * values.
     */
    GV_VIEW_STAMPCARD("gv_stampcard_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GV_VIEW_STAMPCARD_RUSH("gv_stampcard_rush_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GV_BUTTON_STAMPCARD_MMFF("gv_button_stampcard_mmff") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GV_BUTTON_GMOVIES_MMFF("gv_button_gmovies_mmff") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GV_BUTTON_GREWARDS("gv_button_grewards") {
        @Override
        public String eventName() {
            return "";
        }
    },
    GV_BUTTON_VIEW_MY_STAMPS("gv_button_view_my_stamps") {
        @Override
        public String eventName() {
            return "";
        }
    },
    DETAILED_NOTIFICATION_VIEW("detailed_notification_view") {
        @Override
        public String eventName() {
            return "";
        }
    },
    RENAISSANCE_PROCEED("renaissance_proceed") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * The send request success and failure outcomes are separate constants with separate values.
     */
    RENAISSANCE_REQUEST_SUCCESS("renaissance_send_request_success") {
        @Override
        public String eventName() {
            return "";
        }
    },
    RENAISSANCE_REQUEST_FAILED("renaissance_send_request_failed") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * Apart from view_compool_dashboard, the COMPOOL values carry no group word. btn_apply and
     * btn_cancel are used by no other constant here, yet the strings alone do not name their
     * screen.
     */
    COMPOOL_DASHBOARD("view_compool_dashboard") {
        @Override
        public String eventName() {
            return "";
        }
    },
    COMPOOL_DASHBOARD_SELECT_MEMBER("btn_select_member") {
        @Override
        public String eventName() {
            return "";
        }
    },
    COMPOOL_DASHBOARD_GET_GROUP_DATA("btn_get_group_data") {
        @Override
        public String eventName() {
            return "";
        }
    },
    COMPOOL_DASHBOARD_ADD_MEMBER("btn_add_member") {
        @Override
        public String eventName() {
            return "";
        }
    },
    COMPOOL_MEMBER_DETAIL("view_member_details") {
        @Override
        public String eventName() {
            return "";
        }
    },
    COMPOOL_MEMBER_DATA_LIMIT("btn_data_limit") {
        @Override
        public String eventName() {
            return "";
        }
    },
    COMPOOL_MEMBER_REMOVE("btn_remove_member") {
        @Override
        public String eventName() {
            return "";
        }
    },
    COMPOOL_DATA_LIMIT("view_data_limit") {
        @Override
        public String eventName() {
            return "";
        }
    },
    COMPOOL_DATA_LIMIT_VALUE("btn_selected_limit") {
        @Override
        public String eventName() {
            return "";
        }
    },
    COMPOOL_DATA_LIMIT_APPLY("btn_apply") {
        @Override
        public String eventName() {
            return "";
        }
    },
    /**
     * This is the last constant; the semicolon after its body ends the constant list, so new
     * entries go before it.
     */
    COMPOOL_DATA_LIMIT_CANCEL("btn_cancel") {
        @Override
        public String eventName() {
            return "";
        }
    };

    /**
     * Holds the string passed in each constant's declaration. It is final, so it never changes
     * once the constant exists. It is not unique across constants; get_more_data_view and
     * repair_tracker_view, for example, each belong to two.
     */
    private final String value;

    /**
     * Enum constructors are implicitly private and run once per constant when the enum is
     * initialized. The argument is stored unchanged: no trimming or case change, so upper-case or
     * mixed-case literals stay as written.
     */
    AnalyticsDictionary(String value) {
        this.value = value;
    }

    /**
     * Declared final, so no constant body can override it; each constant's value is always its
     * constructor argument. eventName is the only per-constant hook.
     */
    public final String getValue() {
        return value;
    }
}

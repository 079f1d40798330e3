/*
 * Maps drawable names to fixed int ids, grouped by name prefix. Most fields have initializers and
 * are compile-time constants, which the compiler copies into any class that reads them. Three
 * fields are blank finals that the static block at the end fills in, so they are read from this
 * class at run time. The class holds no state beyond these values and has no methods. The only
 * order it needs is that the static block runs before those three fields are read, and the JVM
 * does this on first access.
 */
package app.core;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so the compiler supplies a public
 * no-argument one, though every member is static and nothing needs an instance.
 */
public final class DrawableIds {

	/**
	 * Within each prefix group the values rise down the list, so no two fields share a value. For
	 * example, the abc_ group runs from 2131230749 here to 2131230834 at abc_vector_test. Callers
	 * can treat these ids as distinct keys but cannot assume they are contiguous.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230749;
	public static final int abc_action_bar_item_background_material = 2131230750;
	public static final int abc_btn_borderless_material = 2131230751;
	public static final int abc_btn_check_material = 2131230752;
	/**
	 * The numbering has gaps: abc_btn_check_material is 2131230752 and this field is 2131230754,
	 * so 2131230753 is skipped. The radio pair below skips 2131230759 the same way. Never derive
	 * one id from another by adding an offset.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230754;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230755;
	public static final int abc_btn_colored_material = 2131230756;
	public static final int abc_btn_default_mtrl_shape = 2131230757;
	public static final int abc_btn_radio_material = 2131230758;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230760;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230761;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230762;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230763;
	public static final int abc_cab_background_internal_bg = 2131230764;
	public static final int abc_cab_background_top_material = 2131230765;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230766;
	public static final int abc_control_background_material = 2131230767;
	public static final int abc_dialog_material_background = 2131230768;
	public static final int abc_edit_text_material = 2131230769;
	public static final int abc_ic_ab_back_material = 2131230770;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230771;
	public static final int abc_ic_clear_material = 2131230772;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230773;
	public static final int abc_ic_go_search_api_material = 2131230774;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230775;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230776;
	public static final int abc_ic_menu_overflow_material = 2131230777;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230778;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230779;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230780;
	public static final int abc_ic_search_api_material = 2131230781;
	public static final int abc_ic_star_black_16dp = 2131230782;
	public static final int abc_ic_star_black_36dp = 2131230783;
	public static final int abc_ic_star_black_48dp = 2131230784;
	public static final int abc_ic_star_half_black_16dp = 2131230785;
	public static final int abc_ic_star_half_black_36dp = 2131230786;
	public static final int abc_ic_star_half_black_48dp = 2131230787;
	public static final int abc_ic_voice_search_api_material = 2131230788;
	public static final int abc_item_background_holo_dark = 2131230789;
	public static final int abc_item_background_holo_light = 2131230790;
	public static final int abc_list_divider_material = 2131230791;
	public static final int abc_list_divider_mtrl_alpha = 2131230792;
	public static final int abc_list_focused_holo = 2131230793;
	public static final int abc_list_longpressed_holo = 2131230794;
	public static final int abc_list_pressed_holo_dark = 2131230795;
	public static final int abc_list_pressed_holo_light = 2131230796;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230797;
	public static final int abc_list_selector_background_transition_holo_light = 2131230798;
	public static final int abc_list_selector_disabled_holo_dark = 2131230799;
	public static final int abc_list_selector_disabled_holo_light = 2131230800;
	public static final int abc_list_selector_holo_dark = 2131230801;
	public static final int abc_list_selector_holo_light = 2131230802;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230803;
	public static final int abc_popup_background_mtrl_mult = 2131230804;
	public static final int abc_ratingbar_indicator_material = 2131230805;
	public static final int abc_ratingbar_material = 2131230806;
	public static final int abc_ratingbar_small_material = 2131230807;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230808;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230809;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230810;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230811;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230812;
	public static final int abc_seekbar_thumb_material = 2131230813;
	public static final int abc_seekbar_tick_mark_material = 2131230814;
	public static final int abc_seekbar_track_material = 2131230815;
	public static final int abc_spinner_mtrl_am_alpha = 2131230816;
	public static final int abc_spinner_textfield_background_material = 2131230817;
	public static final int abc_switch_thumb_material = 2131230818;
	public static final int abc_switch_track_mtrl_alpha = 2131230819;
	public static final int abc_tab_indicator_material = 2131230820;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230821;
	public static final int abc_text_cursor_material = 2131230822;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230823;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230824;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230825;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230826;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230827;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230828;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230829;
	public static final int abc_textfield_default_mtrl_alpha = 2131230830;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230831;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230832;
	public static final int abc_textfield_search_material = 2131230833;
	public static final int abc_vector_test = 2131230834;
	/**
	 * Field order, and the numbering with it, follows string sorting of the names rather than the
	 * z level. z10 to z18 take 2131231801 to 2131231809, and z1 comes after them at 2131231810, so
	 * an id cannot be computed from the z number.
	 */
	public static final int md_ambient_shadow_z10_x2 = 2131231801;
	public static final int md_ambient_shadow_z11_x2 = 2131231802;
	public static final int md_ambient_shadow_z12_x2 = 2131231803;
	public static final int md_ambient_shadow_z13_x2 = 2131231804;
	public static final int md_ambient_shadow_z14_x2 = 2131231805;
	public static final int md_ambient_shadow_z15_x2 = 2131231806;
	public static final int md_ambient_shadow_z16_x2 = 2131231807;
	public static final int md_ambient_shadow_z17_x2 = 2131231808;
	public static final int md_ambient_shadow_z18_x2 = 2131231809;
	public static final int md_ambient_shadow_z1_x2 = 2131231810;
	public static final int md_ambient_shadow_z2_x2 = 2131231811;
	public static final int md_ambient_shadow_z3_x2 = 2131231812;
	public static final int md_ambient_shadow_z4_x2 = 2131231813;
	public static final int md_ambient_shadow_z5_x2 = 2131231814;
	public static final int md_ambient_shadow_z6_x2 = 2131231815;
	public static final int md_ambient_shadow_z7_x2 = 2131231816;
	public static final int md_ambient_shadow_z8_x2 = 2131231817;
	public static final int md_ambient_shadow_z9_x2 = 2131231818;
	/**
	 * Has no initializer. Java requires a blank static final to be assigned exactly once before
	 * class initialization completes, and the static block does that. Its value, 2131231819, sits
	 * between md_ambient_shadow_z9_x2 (2131231818) and md_form_x_button (2131231820).
	 */
	public static final int md_close_banner;
	public static final int md_form_x_button = 2131231820;
	public static final int md_logo_power_by = 2131231821;
	public static final int md_place_holder_image = 2131231822;
	/**
	 * Uses the same name-sorted numbering as the ambient group: z10 is 2131231823 and z1 is
	 * 2131231832.
	 */
	public static final int md_spot_shadow_z10_x2 = 2131231823;
	public static final int md_spot_shadow_z11_x2 = 2131231824;
	public static final int md_spot_shadow_z12_x2 = 2131231825;
	public static final int md_spot_shadow_z13_x2 = 2131231826;
	public static final int md_spot_shadow_z14_x2 = 2131231827;
	public static final int md_spot_shadow_z15_x2 = 2131231828;
	public static final int md_spot_shadow_z16_x2 = 2131231829;
	public static final int md_spot_shadow_z17_x2 = 2131231830;
	public static final int md_spot_shadow_z18_x2 = 2131231831;
	public static final int md_spot_shadow_z1_x2 = 2131231832;
	public static final int md_spot_shadow_z2_x2 = 2131231833;
	public static final int md_spot_shadow_z3_x2 = 2131231834;
	public static final int md_spot_shadow_z4_x2 = 2131231835;
	public static final int md_spot_shadow_z5_x2 = 2131231836;
	public static final int md_spot_shadow_z6_x2 = 2131231837;
	public static final int md_spot_shadow_z7_x2 = 2131231838;
	public static final int md_spot_shadow_z8_x2 = 2131231839;
	public static final int md_spot_shadow_z9_x2 = 2131231840;
	/**
	 * Like md_close_banner, these two are blank finals. The static block gives them 2131231841 and
	 * 2131231842, right after md_spot_shadow_z9_x2 at 2131231840. Because they are not constants,
	 * they cannot be switch case labels, while the initialized fields can.
	 */
	public static final int medallia_bottom_shadow;
	public static final int medallia_top_shadow;
	/**
	 * The values jump from 2131231842 to 2131231883 here, and no field in this class has a value
	 * in between.
	 */
	public static final int notification_action_background = 2131231883;
	public static final int notification_bg = 2131231884;
	public static final int notification_bg_low = 2131231885;
	public static final int notification_bg_low_normal = 2131231886;
	public static final int notification_bg_low_pressed = 2131231887;
	public static final int notification_bg_normal = 2131231888;
	public static final int notification_bg_normal_pressed = 2131231889;
	public static final int notification_icon_background = 2131231890;
	public static final int notification_template_icon_bg = 2131231891;
	public static final int notification_template_icon_low_bg = 2131231892;
	public static final int notification_tile_bg = 2131231893;
	public static final int notify_panel_notification_icon_bg = 2131231894;
	/**
	 * These last two ids, 2131232017 and 2131232018, are the largest in the class.
	 */
	public static final int tooltip_frame_dark = 2131232017;
	public static final int tooltip_frame_light = 2131232018;

	// Assigned at class initialization, so these are not compile-time constants
	static {
		// Reading one of these three fields from another class is a field access at run time and
		// triggers this class's initialization if it has not run yet; reading a constant does not.
		// Changing one of these values needs only this class recompiled, whereas callers keep
		// their own copies of the constants.
		md_close_banner = 2131231819;
		medallia_bottom_shadow = 2131231841;
		medallia_top_shadow = 2131231842;
	}
}

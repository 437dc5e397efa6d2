/*
 * Holds the same app resource identifiers as R, grouped into static nested holder classes for
 * style, string, layout, id, drawable and color, so code can refer to a resource by name instead
 * of a raw integer. Every constant whose name also appears in R carries the same value as that R
 * field, so the two classes stay interchangeable only while both are kept equal. The class has no
 * methods and no state; callers only read its static final ints. Because these are compile-time
 * constants, a caller built against a value keeps that value until it is rebuilt.
 */
package com.tencent.mobileqq.memcard;

public final class ResourceIds {
  /**
   * The private constructor keeps the outer holder from being instantiated; only its static nested
   * classes are read.
   */
  private ResourceIds() {}

  /**
   * These theme ids have the same values as R.style, and AppTheme is one above AppBaseTheme.
   */
  public static final class style {
    public static final int AppBaseTheme = 2030436352;
    public static final int AppTheme = 2030436353;
  }

  /**
   * These string ids have the same order and values as R.string and rise by one from app_name to
   * troop_member_card_admin_setting with no gaps.
   */
  public static final class string {
    public static final int app_name = 2030370816;
    public static final int qb_group_gag_setting_pannel_button = 2030370817;
    public static final int qb_group_gag_setting_pannel_cancel = 2030370818;
    public static final int qb_group_gag_setting_pannel_confirm = 2030370819;
    public static final int qb_group_gag_setting_pannel_unit_day = 2030370820;
    public static final int qb_group_gag_setting_pannel_unit_hour = 2030370821;
    public static final int qb_group_gag_setting_pannel_unit_minute = 2030370822;
    public static final int qb_troop_hw_identify_config_tips = 2030370823;
    public static final int qb_troop_member_card_other_info = 2030370824;
    public static final int qb_troop_member_recent_said_hint_bar = 2030370825;
    public static final int qb_troop_member_recent_said_hint_bar_close = 2030370826;
    public static final int troop_member_card_admin_setting = 2030370827;
  }

  /**
   * These layout ids match R.layout one for one, plus layoutAlias, which has no counterpart in
   * R.layout.
   */
  public static final class layout {
    /**
     * This holds the same value as id.layout below, which lies outside the run of consecutive
     * values that the other constants in this class form.
     */
    public static final int layoutAlias = 2030239771;
    public static final int qb_groop_gag_duration_setting_pannel = 2030305280;
    public static final int qb_group_gag_duration_setting_popup = 2030305281;
    public static final int qb_troop_member_card_title_item = 2030305282;
    public static final int qb_troop_member_recent_said = 2030305283;
    public static final int qb_troop_member_recent_said_footer = 2030305284;
    public static final int qb_troop_member_recent_said_list_group_divider = 2030305285;
    public static final int qb_troop_member_recent_said_list_item = 2030305286;
    public static final int qb_troop_member_recent_said_tips_bar = 2030305287;
    public static final int qb_troop_title_tag_item = 2030305288;
    public static final int troop_gag_activity = 2030305289;
    public static final int troop_gag_config_item = 2030305290;
    public static final int troop_member_card_more_info_activity = 2030305291;
  }

  /**
   * These view ids have the same values as R.id but are listed starting from item_title_extra, so
   * the values rise by one down to userCuntomizeDuration, drop back at add_troop_date_item, and
   * rise again up to item_title.
   */
  public static final class id {
    public static final int item_title_extra = 2030239770;
    public static final int layout = 2030239771;
    public static final int line_down = 2030239772;
    public static final int line_up = 2030239773;
    public static final int listView = 2030239774;
    public static final int list_group_name = 2030239775;
    public static final int main_list_view = 2030239776;
    public static final int member_level_item = 2030239777;
    public static final int minutepicker = 2030239778;
    public static final int minutetextview = 2030239779;
    public static final int msg_hw_identify = 2030239780;
    public static final int msg_text = 2030239781;
    public static final int msg_time = 2030239782;
    public static final int msg_tip_setting_item = 2030239783;
    public static final int msg_tip_setting_item_tip = 2030239784;
    public static final int msg_tip_troop_org_item_tip = 2030239785;
    public static final int other_info_tag = 2030239786;
    public static final int pannel = 2030239787;
    public static final int profile_card_item = 2030239788;
    public static final int relativeItem = 2030239789;
    public static final int report = 2030239790;
    public static final int root = 2030239791;
    public static final int root_container = 2030239792;
    public static final int text1 = 2030239793;
    public static final int textTime = 2030239794;
    public static final int tips_bar = 2030239795;
    public static final int topBorder = 2030239796;
    public static final int troop_member_card_item = 2030239797;
    public static final int troop_org_department_item = 2030239798;
    public static final int troop_org_layout = 2030239799;
    public static final int troop_org_position_item = 2030239800;
    public static final int troop_org_tel_item = 2030239801;
    public static final int userCuntomizeArrow = 2030239802;
    public static final int userCuntomizeDuration = 2030239803;
    /**
     * The list continues here with the lowest id values; item_title at the end sits one below
     * item_title_extra at the top, so the whole block covers an unbroken range with no gaps and no
     * duplicates.
     */
    public static final int add_troop_date_item = 2030239744;
    public static final int admin_setting_layout = 2030239745;
    public static final int admin_setting_switch = 2030239746;
    public static final int admin_setting_tag = 2030239747;
    public static final int border = 2030239748;
    public static final int bottomBorder = 2030239749;
    public static final int btnOK = 2030239750;
    public static final int cancelbutton = 2030239751;
    public static final int canceltextView = 2030239752;
    public static final int center_text_hint = 2030239753;
    public static final int close = 2030239754;
    public static final int confirmbutton = 2030239755;
    public static final int confirmtextView = 2030239756;
    public static final int daypicker = 2030239757;
    public static final int daytextview = 2030239758;
    public static final int del_member_btn = 2030239759;
    public static final int footer_text_hint = 2030239760;
    public static final int gag_msg_setting_item = 2030239761;
    public static final int hourpicker = 2030239762;
    public static final int hourtextview = 2030239763;
    public static final int hw_config_tag = 2030239764;
    public static final int hw_info_tag = 2030239765;
    public static final int imageCheck = 2030239766;
    public static final int item_info = 2030239767;
    public static final int item_right_icon = 2030239768;
    public static final int item_title = 2030239769;
  }

  /**
   * This is the single drawable id, with the same value as in R.drawable.
   */
  public static final class drawable {
    public static final int skin_setting_strip_bottom_pressed = 2030174208;
  }

  /**
   * This is the single color id, with the same value as in R.color.
   */
  public static final class color {
    public static final int text_black = 2030108672;
  }
}

/*
 * Maps each layout name the app can refer to onto a fixed int resource ID, so Java code names a
 * layout by a compile-checked field rather than a raw number. Only public static final int fields
 * appear here: no methods, no mutable state and no call order to keep. All 322 values share the
 * upper half 0x7f04, and their lower half counts up from 0x0000 to 0x0141 without a gap, in the
 * same order as the names. Android calls such as LayoutInflater.inflate or Activity.setContentView
 * take one of these IDs and resolve it through the app's resource table.
 */
package cn.norvibex.snowonline;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-arg one, but nothing here needs an instance because every member is static. The dollar sign
 * is an ordinary identifier character, so code must spell the type as R$layout.
 */
public final class R$layout {
    /**
     * Android packs a resource ID as 0xPPTTEEEE: PP is the package byte, 0x7f here, TT is the
     * resource type, 0x04 for this table, and EEEE is the entry index, so this first field is
     * entry 0. Each value is a compile-time constant, which Java inlines into every class that
     * reads it, so changing a number here without recompiling those classes leaves them using the
     * old one.
     */
    public static final int abc_action_bar_title_item=0x7f040000;
    public static final int abc_action_bar_up_container=0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f040002;
    public static final int abc_action_menu_item_layout=0x7f040003;
    public static final int abc_action_menu_layout=0x7f040004;
    public static final int abc_action_mode_bar=0x7f040005;
    public static final int abc_action_mode_close_item_material=0x7f040006;
    public static final int abc_activity_chooser_view=0x7f040007;
    public static final int abc_activity_chooser_view_list_item=0x7f040008;
    public static final int abc_alert_dialog_material=0x7f040009;
    public static final int abc_dialog_title_material=0x7f04000a;
    public static final int abc_expanded_menu_layout=0x7f04000b;
    public static final int abc_list_menu_item_checkbox=0x7f04000c;
    public static final int abc_list_menu_item_icon=0x7f04000d;
    public static final int abc_list_menu_item_layout=0x7f04000e;
    public static final int abc_list_menu_item_radio=0x7f04000f;
    public static final int abc_popup_menu_item_layout=0x7f040010;
    public static final int abc_screen_content_include=0x7f040011;
    public static final int abc_screen_simple=0x7f040012;
    public static final int abc_screen_simple_overlay_action_mode=0x7f040013;
    public static final int abc_screen_toolbar=0x7f040014;
    public static final int abc_search_dropdown_item_icons_2line=0x7f040015;
    public static final int abc_search_view=0x7f040016;
    public static final int abc_select_dialog_material=0x7f040017;
    public static final int abc_simple_dropdown_hint=0x7f040018;
    /**
     * Field names are the only handle callers have, so they must be used exactly as spelled,
     * including acticity_unpay_order. This one is entry 0x19, that is 25: it follows 25 names that
     * sort before it, and acticity sorts ahead of activiti because c comes before v at the fifth
     * letter.
     */
    public static final int acticity_unpay_order=0x7f040019;
    public static final int activiti_gather_topic_comment_item=0x7f04001a;
    public static final int activity_add_adress=0x7f04001b;
    public static final int activity_add_coupon=0x7f04001c;
    public static final int activity_all_caterory=0x7f04001d;
    public static final int activity_bind_phone=0x7f04001e;
    public static final int activity_cart=0x7f04001f;
    public static final int activity_comment_commodity=0x7f040020;
    /**
     * A name that another name starts with sorts first: activity_commodity at 0x21 precedes
     * activity_commodity_list at 0x22, which precedes activity_commodity_list_gridview at 0x23.
     */
    public static final int activity_commodity=0x7f040021;
    public static final int activity_commodity_list=0x7f040022;
    public static final int activity_commodity_list_gridview=0x7f040023;
    public static final int activity_debug=0x7f040024;
    public static final int activity_edit_address=0x7f040025;
    public static final int activity_emergncy=0x7f040026;
    public static final int activity_fill_indent=0x7f040027;
    public static final int activity_find_password=0x7f040028;
    public static final int activity_gather_circle=0x7f040029;
    public static final int activity_gather_topicdatails=0x7f04002a;
    public static final int activity_gather_topicdatails_scrollview_item=0x7f04002b;
    /**
     * The underscore sorts before lowercase letters: activity_gather_topicdatails_scrollview_item
     * at 0x2b comes before activity_gathercircle_more at 0x2c, because where the two names part, _
     * (0x5f) is smaller than c (0x63).
     */
    public static final int activity_gathercircle_more=0x7f04002c;
    public static final int activity_guide=0x7f04002d;
    public static final int activity_hot_events=0x7f04002e;
    public static final int activity_hot_scene=0x7f04002f;
    public static final int activity_image_preview=0x7f040030;
    public static final int activity_invoice_info=0x7f040031;
    public static final int activity_juju_selector_adderess=0x7f040032;
    public static final int activity_location=0x7f040033;
    public static final int activity_login=0x7f040034;
    public static final int activity_logisticsmessage=0x7f040035;
    /**
     * activity_main is entry 0x36, that is 54. Adding a position in this list to 0x7f040000 gives
     * back its ID, for example 54 + 0x7f040000 = 0x7f040036, and masking an ID with 0xffff gives
     * the position.
     */
    public static final int activity_main=0x7f040036;
    public static final int activity_modify_password=0x7f040037;
    public static final int activity_my_coupon=0x7f040038;
    public static final int activity_my_message=0x7f040039;
    public static final int activity_my_order=0x7f04003a;
    public static final int activity_myidea=0x7f04003b;
    public static final int activity_myorder_comment=0x7f04003c;
    public static final int activity_order_details=0x7f04003d;
    public static final int activity_personal_info=0x7f04003e;
    public static final int activity_photopicker=0x7f04003f;
    public static final int activity_picture_preview=0x7f040040;
    public static final int activity_qrcode_scan=0x7f040041;
    public static final int activity_register=0x7f040042;
    public static final int activity_select_commodity=0x7f040043;
    public static final int activity_select_coupon=0x7f040044;
    public static final int activity_select_payment=0x7f040045;
    public static final int activity_setting=0x7f040046;
    public static final int activity_showtop_listview_item=0x7f040047;
    public static final int activity_snow_splash=0x7f040048;
    public static final int activity_snowtop=0x7f040049;
    public static final int activity_splash=0x7f04004a;
    public static final int activity_start_topic=0x7f04004b;
    public static final int activity_system_message=0x7f04004c;
    public static final int activity_user_address_management=0x7f04004d;
    public static final int activity_webview=0x7f04004e;
    public static final int activity_write_comment=0x7f04004f;
    /**
     * activiy_new_image_preview sorts after every activity_ name because y comes after t at the
     * seventh letter. It closes this run at entry 0x50, that is 80, so 81 entries, 0x00 through
     * 0x50, come before the blank line.
     */
    public static final int activiy_new_image_preview=0x7f040050;

    /**
     * The blank lines carry no meaning: numbering runs straight across them, from 0x50 above to
     * 0x51 here, and again across the later gaps.
     */
    public static final int add_address_spinear_iadapter_tem=0x7f040051;
    public static final int add_adress_popwindow=0x7f040052;
    public static final int add_fav_to_wx=0x7f040053;
    public static final int alert_dialog_menu_layout=0x7f040054;
    public static final int alert_dialog_menu_list_layout=0x7f040055;
    public static final int alert_dialog_menu_list_layout_cancel=0x7f040056;
    public static final int alert_dialog_menu_list_layout_special=0x7f040057;
    public static final int alert_dialog_menu_list_layout_title=0x7f040058;
    /**
     * app_guide_view1 to app_guide_view5 take 0x59 through 0x5d, with a blank line after view3.
     * Each step in the trailing digit matches one step in the entry index.
     */
    public static final int app_guide_view1=0x7f040059;
    public static final int app_guide_view2=0x7f04005a;
    public static final int app_guide_view3=0x7f04005b;

    public static final int app_guide_view4=0x7f04005c;
    public static final int app_guide_view5=0x7f04005d;

    /**
     * From autofill_suggestion_item at 0x5e the values run without a break to 0x141 at the end.
     * Because the numbering is contiguous and one value is given per field, no two fields share a
     * value.
     */
    public static final int autofill_suggestion_item=0x7f04005e;
    public static final int avtivity_coupon_canbuse_commodity=0x7f04005f;
    public static final int bc_pay=0x7f040060;
    public static final int channel_item=0x7f040061;
    public static final int chat_face_container=0x7f040062;
    public static final int circle_footview=0x7f040063;
    public static final int circle_list_item_layout=0x7f040064;
    public static final int commodity_evaluation_listview_item=0x7f040065;
    public static final int commodity_gridview_item=0x7f040066;
    public static final int commodity_style_linerlayout=0x7f040067;
    public static final int common_error_layout=0x7f040068;
    public static final int common_promotion_layout=0x7f040069;
    public static final int date_time_picker_dialog=0x7f04006a;
    public static final int date_time_suggestion=0x7f04006b;
    /**
     * The design_navigation_ names sit together at 0x6c to 0x70 only because of the sort order.
     * Nothing in the class groups them, and a caller sees one flat set of fields.
     */
    public static final int design_navigation_item=0x7f04006c;
    public static final int design_navigation_item_header=0x7f04006d;
    public static final int design_navigation_item_separator=0x7f04006e;
    public static final int design_navigation_item_subheader=0x7f04006f;
    public static final int design_navigation_menu=0x7f040070;
    public static final int dialog_edit=0x7f040071;
    public static final int dialog_empty_loading_layout=0x7f040072;
    public static final int dialog_home_ad=0x7f040073;
    public static final int dialog_list=0x7f040074;
    public static final int dialog_listview_item_text=0x7f040075;
    public static final int dialog_normal_loading_layout=0x7f040076;
    public static final int dialog_report_edit=0x7f040077;
    public static final int dialog_selector=0x7f040078;
    public static final int dialog_text=0x7f040079;
    public static final int dialog_upverson=0x7f04007a;
    public static final int dialog_webview=0x7f04007b;
    public static final int dropdown_item=0x7f04007c;
    /**
     * entry is a one-word name at 0x7d, that is 125. Its value alone says nothing about the layout
     * it selects, so only the name links a call site to this field.
     */
    public static final int entry=0x7f04007d;
    public static final int face_circle_indicator_imageview=0x7f04007e;
    public static final int face_gridview=0x7f04007f;
    public static final int face_image=0x7f040080;
    public static final int fragment_buy=0x7f040081;
    public static final int fragment_cart=0x7f040082;
    public static final int fragment_commodity_comment=0x7f040083;
    public static final int fragment_commodity_details=0x7f040084;
    public static final int fragment_commodity_show=0x7f040085;
    public static final int fragment_coupon=0x7f040086;
    public static final int fragment_gather_scolview_itemview=0x7f040087;
    public static final int fragment_gather_scrolview_include_item=0x7f040088;
    public static final int fragment_gathing=0x7f040089;
    /**
     * fragment_home at 0x8a is followed by fragment_home_list_hotaction_item at 0x8b.
     * fragment_homelist_alllinearlayout_item comes five entries after fragment_home, at 0x8f,
     * because the underscore after home sorts before the l of homelist, so the whole
     * fragment_home_list_ run comes first.
     */
    public static final int fragment_home=0x7f04008a;
    public static final int fragment_home_list_hotaction_item=0x7f04008b;
    public static final int fragment_home_list_image1_item=0x7f04008c;
    public static final int fragment_home_list_image2_item=0x7f04008d;
    public static final int fragment_home_list_title_item=0x7f04008e;
    public static final int fragment_homelist_alllinearlayout_item=0x7f04008f;
    public static final int fragment_homelist_hocaterory_griditem=0x7f040090;
    public static final int fragment_meorder_comment_fragment_item=0x7f040091;
    public static final int fragment_myall_order=0x7f040092;
    public static final int fragment_myorder_havecomment=0x7f040093;
    public static final int fragment_myorder_uncomment=0x7f040094;
    public static final int fragment_personal=0x7f040095;
    public static final int gather_circle_scrowview_itemview=0x7f040096;
    public static final int gather_fragment_circle_footview=0x7f040097;
    public static final int gather_fragment_gridview_adapter_item=0x7f040098;
    public static final int gather_fragment_listview_adapter=0x7f040099;
    public static final int get_from_wx=0x7f04009a;
    public static final int gridview_item_commodity_category=0x7f04009b;
    public static final int gridview_item_commodity_list=0x7f04009c;
    public static final int head_upload_select_layout=0x7f04009d;
    public static final int home_hot_circle_indicator_imageview=0x7f04009e;
    public static final int home_listviewforscrollview_adapter_item=0x7f04009f;
    public static final int home_more_pop_window=0x7f0400a0;
    public static final int image_button=0x7f0400a1;
    public static final int item_camera=0x7f0400a2;
    public static final int item_folder=0x7f0400a3;
    public static final int item_image_photo=0x7f0400a4;
    public static final int item_preview=0x7f0400a5;
    public static final int item_select_image=0x7f0400a6;
    public static final int jpush_popwin_layout=0x7f0400a7;
    public static final int jpush_webview_layout=0x7f0400a8;
    public static final int layout_snackbar=0x7f0400a9;
    public static final int layout_snackbar_include=0x7f0400aa;
    public static final int list_header_top_viewpager=0x7f0400ab;
    public static final int listview_item_cart=0x7f0400ac;
    public static final int listview_item_commodity_list=0x7f0400ad;
    public static final int listview_item_history_search=0x7f0400ae;
    public static final int listview_item_member_draw=0x7f0400af;
    public static final int listview_item_poi_search_result=0x7f0400b0;
    public static final int location_city_gridview_item=0x7f0400b1;
    public static final int logistics_message_activity_adapter_item=0x7f0400b2;
    /**
     * mm_activity begins a run that ends with mm_title at 0xc6. Counting 0xc6 − 0xb3 + 1 = 20
     * matches the 20 fields between them, so no index in the run is skipped.
     */
    public static final int mm_activity=0x7f0400b3;
    public static final int mm_example_ui=0x7f0400b4;
    public static final int mm_preference=0x7f0400b5;
    public static final int mm_preference_catalog=0x7f0400b6;
    public static final int mm_preference_checkbox=0x7f0400b7;
    public static final int mm_preference_child=0x7f0400b8;
    public static final int mm_preference_content_choice=0x7f0400b9;
    public static final int mm_preference_content_domainmail=0x7f0400ba;
    public static final int mm_preference_content_domainmaillist=0x7f0400bb;
    public static final int mm_preference_content_keyvalue=0x7f0400bc;
    public static final int mm_preference_dialog_edittext=0x7f0400bd;
    public static final int mm_preference_image=0x7f0400be;
    public static final int mm_preference_info=0x7f0400bf;
    public static final int mm_preference_list_content=0x7f0400c0;
    public static final int mm_preference_null=0x7f0400c1;
    public static final int mm_preference_screen=0x7f0400c2;
    public static final int mm_preference_self_vuser=0x7f0400c3;
    public static final int mm_preference_submenu=0x7f0400c4;
    public static final int mm_preference_widget_empty=0x7f0400c5;
    public static final int mm_title=0x7f0400c6;
    public static final int multi_field_time_picker_dialog=0x7f0400c7;
    public static final int my_float_view=0x7f0400c8;
    public static final int my_order_allfragment_adapter_item=0x7f0400c9;
    public static final int myorder_havecomment_adapter_item=0x7f0400ca;
    /**
     * The nim_ names run from 0xcb to 0xef, that is 0xef − 0xcb + 1 = 37 entries. Their position
     * in the list follows from the sort alone.
     */
    public static final int nim_action_bar_custom_view=0x7f0400cb;
    public static final int nim_action_bar_right_clickable_tv=0x7f0400cc;
    public static final int nim_action_bar_right_picker_preview=0x7f0400cd;
    public static final int nim_actions_item_layout=0x7f0400ce;
    public static final int nim_custom_dialog_list_item=0x7f0400cf;
    public static final int nim_easy_alert_dialog_bottom_button=0x7f0400d0;
    public static final int nim_easy_alert_dialog_default_layout=0x7f0400d1;
    public static final int nim_easy_alert_dialog_title=0x7f0400d2;
    public static final int nim_easy_alert_dialog_with_listview=0x7f0400d3;
    public static final int nim_emoji_item=0x7f0400d4;
    public static final int nim_emoji_layout=0x7f0400d5;
    public static final int nim_listview_refresh=0x7f0400d6;
    public static final int nim_message_activity_actions_layout=0x7f0400d7;
    public static final int nim_message_activity_bottom_layout=0x7f0400d8;
    public static final int nim_message_activity_text_layout=0x7f0400d9;
    /**
     * Each field here is a constant expression, so it can serve as a case label in a switch over
     * an int layout ID, as nim_message_item at 0xda can.
     */
    public static final int nim_message_item=0x7f0400da;
    public static final int nim_message_item_audio=0x7f0400db;
    public static final int nim_message_item_name_layout=0x7f0400dc;
    public static final int nim_message_item_notification=0x7f0400dd;
    public static final int nim_message_item_picture=0x7f0400de;
    public static final int nim_message_item_text=0x7f0400df;
    public static final int nim_message_item_thumb_progress_bar_text=0x7f0400e0;
    public static final int nim_message_item_unknown=0x7f0400e1;
    public static final int nim_new_message_tip_layout=0x7f0400e2;
    public static final int nim_pick_image_activity=0x7f0400e3;
    public static final int nim_picker_album_activity=0x7f0400e4;
    public static final int nim_picker_image_folder_activity=0x7f0400e5;
    public static final int nim_picker_image_preview_activity=0x7f0400e6;
    public static final int nim_picker_images_fragment=0x7f0400e7;
    public static final int nim_picker_photo_grid_item=0x7f0400e8;
    public static final int nim_picker_photofolder_item=0x7f0400e9;
    public static final int nim_preview_image_from_camera_activity=0x7f0400ea;
    public static final int nim_preview_image_layout_multi_touch=0x7f0400eb;
    public static final int nim_preview_image_layout_zoom_control=0x7f0400ec;
    public static final int nim_screen_lock_layout=0x7f0400ed;
    public static final int nim_watch_media_download_progress_layout=0x7f0400ee;
    public static final int nim_watch_picture_activity=0x7f0400ef;
    public static final int no_title_dialog_list=0x7f0400f0;
    public static final int normal_viewpager_indicator_imageview=0x7f0400f1;
    public static final int notification_media_action=0x7f0400f2;
    public static final int notification_media_cancel_action=0x7f0400f3;
    public static final int notification_template_big_media=0x7f0400f4;
    public static final int notification_template_big_media_narrow=0x7f0400f5;
    public static final int notification_template_lines=0x7f0400f6;
    public static final int notification_template_media=0x7f0400f7;
    public static final int notification_template_part_chronometer=0x7f0400f8;
    public static final int notification_template_part_time=0x7f0400f9;
    public static final int order_commodity_item=0x7f0400fa;
    public static final int pay_result=0x7f0400fb;
    public static final int photopicker_activity_image_preview=0x7f0400fc;
    public static final int photopicker_activity_photopicker=0x7f0400fd;
    public static final int photopicker_item_camera=0x7f0400fe;
    public static final int photopicker_item_folder=0x7f0400ff;
    /**
     * photopicker_item_preview reaches 0x100, that is 256, the first entry that needs a third hex
     * digit. The index has 16 bits and so could go up to 0xffff; this table ends at 0x141 and uses
     * a small part of that range.
     */
    public static final int photopicker_item_preview=0x7f040100;
    public static final int photopicker_item_select_image=0x7f040101;
    public static final int photopicker_toolbar=0x7f040102;
    public static final int pop_window=0x7f040103;
    public static final int pull_refresh_layout=0x7f040104;
    public static final int pull_refresh_webview=0x7f040105;
    public static final int pull_to_load_footer=0x7f040106;
    public static final int pull_to_refresh_header=0x7f040107;
    public static final int pull_to_refresh_header2=0x7f040108;
    public static final int scrollview_cart=0x7f040109;
    public static final int scrollview_commodity_list=0x7f04010a;
    public static final int security_image=0x7f04010b;
    public static final int select_dialog_item_material=0x7f04010c;
    public static final int select_dialog_multichoice_material=0x7f04010d;
    public static final int select_dialog_singlechoice_material=0x7f04010e;
    public static final int send_to_wx=0x7f04010f;
    public static final int sendrequest_dialog=0x7f040110;
    public static final int share_menu_layout=0x7f040111;
    public static final int share_popwindow=0x7f040112;
    public static final int show_from_wx=0x7f040113;
    public static final int single_imageview_layout=0x7f040114;
    public static final int snow_juju_popwindow_layout=0x7f040115;
    public static final int special_top_image_layout=0x7f040116;
    public static final int start_party=0x7f040117;
    /**
     * support_simple_spinner_dropdown_item, at 0x118 (280), lands between start_party and
     * systemmessage_activity_adapter_item purely by sort order.
     */
    public static final int support_simple_spinner_dropdown_item=0x7f040118;
    public static final int systemmessage_activity_adapter_item=0x7f040119;
    public static final int tb_munion_aditem=0x7f04011a;
    public static final int tb_munion_adview=0x7f04011b;
    public static final int titlebar1_layout=0x7f04011c;
    public static final int titlebar2_layout=0x7f04011d;
    public static final int titlebar3_layout=0x7f04011e;
    public static final int topic_news_adapter_item=0x7f04011f;
    public static final int two_field_date_picker=0x7f040120;
    /**
     * The umeng_ names span 0x121 to 0x136, that is 22 entries. umeng_bak_ sorts before
     * umeng_common_ and umeng_socialize_ because b comes before c and s.
     */
    public static final int umeng_bak_at_list=0x7f040121;
    public static final int umeng_bak_at_list_item=0x7f040122;
    public static final int umeng_bak_platform_item_simple=0x7f040123;
    public static final int umeng_bak_platform_selector_dialog=0x7f040124;
    public static final int umeng_common_download_notification=0x7f040125;
    public static final int umeng_socialize_at_item=0x7f040126;
    public static final int umeng_socialize_at_overlay=0x7f040127;
    public static final int umeng_socialize_at_view=0x7f040128;
    public static final int umeng_socialize_base_alert_dialog=0x7f040129;
    public static final int umeng_socialize_base_alert_dialog_button=0x7f04012a;
    public static final int umeng_socialize_bind_select_dialog=0x7f04012b;
    public static final int umeng_socialize_composer_header=0x7f04012c;
    public static final int umeng_socialize_failed_load_page=0x7f04012d;
    public static final int umeng_socialize_full_alert_dialog=0x7f04012e;
    public static final int umeng_socialize_full_alert_dialog_item=0x7f04012f;
    public static final int umeng_socialize_full_curtain=0x7f040130;
    public static final int umeng_socialize_oauth_dialog=0x7f040131;
    public static final int umeng_socialize_post_share=0x7f040132;
    public static final int umeng_socialize_shareboard_item=0x7f040133;
    public static final int umeng_socialize_simple_spinner_item=0x7f040134;
    public static final int umeng_socialize_titile_bar=0x7f040135;
    public static final int umeng_update_dialog=0x7f040136;
    /**
     * user_coupon_fragemnr_adapter_item at 0x137 comes ahead of useraddress_manager_listview_item
     * at 0x138, again because the underscore after user sorts before the letter a.
     */
    public static final int user_coupon_fragemnr_adapter_item=0x7f040137;
    public static final int useraddress_manager_listview_item=0x7f040138;
    public static final int validation_message_bubble=0x7f040139;
    public static final int viewpager_home_top_item=0x7f04013a;
    public static final int webalert=0x7f04013b;
    public static final int webview_more_pop_window=0x7f04013c;
    /**
     * ysf_evaluation_dialog at 0x13d precedes ysf_evaluation_layout at 0x13e because d sorts
     * before l.
     */
    public static final int ysf_evaluation_dialog=0x7f04013d;
    public static final int ysf_evaluation_layout=0x7f04013e;
    public static final int ysf_message_activity=0x7f04013f;
    public static final int ysf_message_fragment=0x7f040140;
    /**
     * ysf_title_bar is the last entry, 0x141, that is 321. Indices 0 through 321 are all taken,
     * which gives the 322 layout IDs in this table.
     */
    public static final int ysf_title_bar=0x7f040141;
}

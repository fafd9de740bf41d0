/*
 * Holds integer resource ids, grouped by kind into nested classes for layouts, views and strings,
 * which the activities in this package pass to Android calls such as setContentView, findViewById,
 * inflate, getString and Toast.makeText. The classes carry no state or logic. Each member is a
 * public static final int, so the Java compiler copies its value into every class that reads it,
 * and a changed value only takes effect once those classes are recompiled. Inside each nested
 * class the values rise in declaration order, and the three classes use ranges that do not
 * overlap, so no id here is shared by two names.
 */
package com.RalriNor.ShareDataSocial;

/**
 * Generated file that provides R.* values.
 */
public final class Resources {
    /**
     * Layout ids used with setContentView and LayoutInflater.inflate. Android inflates the layout
     * whose packaged id equals the value. A value that matches no layout makes the call throw
     * Resources.NotFoundException instead of showing a screen.
     */
    public static final class LayoutIds {
        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_menu_item_layout = 2131361794;
        public static final int abc_action_menu_layout = 2131361795;
        public static final int abc_action_mode_bar = 2131361796;
        public static final int abc_action_mode_close_item_material = 2131361797;
        public static final int abc_activity_chooser_view = 2131361798;
        public static final int abc_activity_chooser_view_list_item = 2131361799;
        public static final int abc_alert_dialog_button_bar_material = 2131361800;
        public static final int abc_alert_dialog_material = 2131361801;
        public static final int abc_alert_dialog_title_material = 2131361802;
        public static final int abc_dialog_title_material = 2131361803;
        public static final int abc_expanded_menu_layout = 2131361804;
        public static final int abc_list_menu_item_checkbox = 2131361805;
        public static final int abc_list_menu_item_icon = 2131361806;
        public static final int abc_list_menu_item_layout = 2131361807;
        public static final int abc_list_menu_item_radio = 2131361808;
        public static final int abc_popup_menu_header_item_layout = 2131361809;
        public static final int abc_popup_menu_item_layout = 2131361810;
        public static final int abc_screen_content_include = 2131361811;
        public static final int abc_screen_simple = 2131361812;
        public static final int abc_screen_simple_overlay_action_mode = 2131361813;
        public static final int abc_screen_toolbar = 2131361814;
        public static final int abc_search_dropdown_item_icons_2line = 2131361815;
        public static final int abc_search_view = 2131361816;
        public static final int abc_select_dialog_material = 2131361817;
        public static final int com_facebook_activity_layout = 2131361823;
        public static final int com_facebook_device_auth_dialog_fragment = 2131361824;
        public static final int com_facebook_login_fragment = 2131361825;
        public static final int com_facebook_smart_device_dialog_fragment = 2131361826;
        public static final int com_facebook_tooltip_bubble = 2131361827;
        public static final int messenger_button_send_blue_large = 2131361850;
        public static final int messenger_button_send_blue_round = 2131361851;
        public static final int messenger_button_send_blue_small = 2131361852;
        public static final int messenger_button_send_white_large = 2131361853;
        public static final int messenger_button_send_white_round = 2131361854;
        public static final int messenger_button_send_white_small = 2131361855;
        public static final int notification_action = 2131361858;
        public static final int notification_action_tombstone = 2131361859;
        public static final int notification_media_action = 2131361860;
        public static final int notification_media_cancel_action = 2131361861;
        public static final int notification_template_big_media = 2131361862;
        public static final int notification_template_big_media_custom = 2131361863;
        public static final int notification_template_big_media_narrow = 2131361864;
        public static final int notification_template_big_media_narrow_custom = 2131361865;
        public static final int notification_template_custom_big = 2131361866;
        public static final int notification_template_icon_group = 2131361867;
        public static final int notification_template_lines_media = 2131361868;
        public static final int notification_template_media = 2131361869;
        public static final int notification_template_media_custom = 2131361870;
        public static final int notification_template_part_chronometer = 2131361871;
        public static final int notification_template_part_time = 2131361872;
        public static final int select_dialog_item_material = 2131361878;
        public static final int select_dialog_multichoice_material = 2131361879;
        public static final int select_dialog_singlechoice_material = 2131361880;
        /**
         * ShareDataSocial.onCreate sets this as its content view after applying the theme. The
         * layout must hold a view with the buttonCopyClipboard id, because onCreate casts it to
         * Button and attaches a listener straight away. As the content of a ListActivity, it also
         * needs a ListView with the android list id.
         */
        public static final int sharedatasocial = 2131361881;
        /**
         * Row layout for each share app. ShareAppAdapter passes it to the ArrayAdapter constructor
         * and inflates it in newView with attachToRoot false. It inflates only when no recycled
         * row is offered, and bindView then fills the label and icon_image views of whichever row
         * is used.
         */
        public static final int sharedatasocial_row = 2131361882;
        /**
         * ShareOnFacebook sets this as its content view after applying the theme from the intent
         * and then the dialog theme. Only after that does it write the message to the clipboard
         * and build the link share.
         */
        public static final int shareonfacebook = 2131361883;
        public static final int support_simple_spinner_dropdown_item = 2131361885;
        public static final int tooltip = 2131361886;
    }

    /**
     * View ids looked up with findViewById, either on the whole activity or on one inflated row. A
     * lookup returns null when the searched tree has no view with that id. The callers here use
     * the result directly, so each id must be present in the layout they search.
     */
    public static final class ViewIds {
        public static final int action0 = 2131230736;
        public static final int action_bar = 2131230737;
        public static final int action_bar_activity_content = 2131230738;
        public static final int action_bar_container = 2131230739;
        public static final int action_bar_root = 2131230740;
        public static final int action_bar_spinner = 2131230741;
        public static final int action_bar_subtitle = 2131230742;
        public static final int action_bar_title = 2131230743;
        public static final int action_container = 2131230744;
        public static final int action_context_bar = 2131230745;
        public static final int action_divider = 2131230746;
        public static final int action_image = 2131230747;
        public static final int action_menu_divider = 2131230748;
        public static final int action_menu_presenter = 2131230749;
        public static final int action_mode_bar = 2131230750;
        public static final int action_mode_bar_stub = 2131230751;
        public static final int action_mode_close_button = 2131230752;
        public static final int action_text = 2131230753;
        public static final int actions = 2131230754;
        public static final int activity_chooser_view_content = 2131230755;
        public static final int add = 2131230757;
        public static final int alertTitle = 2131230760;
        public static final int async = 2131230775;
        public static final int automatic = 2131230778;
        public static final int blocking = 2131230785;
        public static final int bottom = 2131230786;
        public static final int box_count = 2131230787;
        public static final int button = 2131230788;
        /**
         * Copy button in the sharedatasocial layout. Its listener writes the current shareText to
         * the clipboard on every click, whichever list entry is later chosen. The write happens
         * only when getSystemService returns a clipboard manager.
         */
        public static final int buttonCopyClipboard = 2131230791;
        public static final int buttonPanel = 2131230797;
        public static final int cancel_action = 2131230806;
        public static final int cancel_button = 2131230807;
        public static final int center = 2131230810;
        public static final int checkbox = 2131230811;
        public static final int chronometer = 2131230812;
        public static final int com_facebook_body_frame = 2131230816;
        public static final int com_facebook_button_xout = 2131230817;
        public static final int com_facebook_device_auth_instructions = 2131230818;
        public static final int com_facebook_fragment_container = 2131230819;
        public static final int com_facebook_login_fragment_progress_bar = 2131230820;
        public static final int com_facebook_smart_instructions_0 = 2131230821;
        public static final int com_facebook_smart_instructions_or = 2131230822;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230823;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131230824;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230825;
        public static final int confirmation_code = 2131230826;
        public static final int contentPanel = 2131230827;
        public static final int custom = 2131230829;
        public static final int customPanel = 2131230830;
        public static final int decor_content_parent = 2131230841;
        public static final int default_activity_button = 2131230842;
        public static final int display_always = 2131230844;
        public static final int edit_query = 2131230846;
        public static final int end_padder = 2131230848;
        public static final int expand_activities_button = 2131230867;
        public static final int expanded_menu = 2131230868;
        public static final int forever = 2131230880;
        public static final int home = 2131230881;
        public static final int icon = 2131230883;
        public static final int icon_group = 2131230884;
        /**
         * Row image view. bindView calls ResolveInfo.loadIcon with the adapter's PackageManager
         * and sets the drawable only when the result is non-null.
         */
        public static final int icon_image = 2131230885;
        public static final int image = 2131230888;
        public static final int info = 2131230889;
        public static final int inline = 2131230890;
        public static final int italic = 2131230891;
        /**
         * Row text view that bindView fills with the app's display name from
         * ResolveInfo.loadLabel. onListItemClick reads the text back and compares it to facebook,
         * ignoring case. An app labelled Facebook or FACEBOOK therefore gets the reminder dialog,
         * and any other label launches that app's ACTION_SEND activity directly.
         */
        public static final int label = 2131230894;
        public static final int large = 2131230895;
        public static final int left = 2131230896;
        public static final int line1 = 2131230898;
        public static final int line3 = 2131230899;
        public static final int listMode = 2131230911;
        public static final int list_item = 2131230912;
        public static final int media_actions = 2131230924;
        public static final int message = 2131230965;
        public static final int messenger_send_button = 2131230966;
        public static final int multiply = 2131230973;
        public static final int never_display = 2131230975;
        public static final int none = 2131230976;
        public static final int normal = 2131230977;
        public static final int notification_background = 2131230978;
        public static final int notification_main_column = 2131230979;
        public static final int notification_main_column_container = 2131230980;
        public static final int open_graph = 2131230985;
        public static final int page = 2131230986;
        public static final int parentPanel = 2131230987;
        public static final int progress_bar = 2131230988;
        public static final int progress_circular = 2131230989;
        public static final int progress_horizontal = 2131230990;
        public static final int radio = 2131230995;
        public static final int right = 2131230997;
        public static final int right_icon = 2131230998;
        public static final int right_side = 2131230999;
        public static final int screen = 2131231003;
        public static final int scrollIndicatorDown = 2131231004;
        public static final int scrollIndicatorUp = 2131231005;
        public static final int scrollView = 2131231006;
        public static final int search_badge = 2131231008;
        public static final int search_bar = 2131231009;
        public static final int search_button = 2131231010;
        public static final int search_close_btn = 2131231011;
        public static final int search_edit_frame = 2131231012;
        public static final int search_go_btn = 2131231013;
        public static final int search_mag_icon = 2131231014;
        public static final int search_plate = 2131231015;
        public static final int search_src_text = 2131231016;
        public static final int search_voice_btn = 2131231017;
        public static final int select_dialog_listview = 2131231019;
        public static final int shortcut = 2131231020;
        public static final int small = 2131231025;
        public static final int spacer = 2131231026;
        public static final int split_action_bar = 2131231029;
        public static final int src_atop = 2131231030;
        public static final int src_in = 2131231031;
        public static final int src_over = 2131231032;
        public static final int standard = 2131231033;
        public static final int status_bar_latest_event_content = 2131231034;
        public static final int submenuarrow = 2131231035;
        public static final int submit_area = 2131231036;
        public static final int tabMode = 2131231038;
        public static final int tag_transition_group = 2131231039;
        public static final int text = 2131231040;
        public static final int text2 = 2131231041;
        public static final int textSpacerNoButtons = 2131231046;
        public static final int textSpacerNoTitle = 2131231047;
        public static final int time = 2131231050;
        public static final int title = 2131231051;
        public static final int titleDividerNoCustom = 2131231052;
        public static final int title_template = 2131231053;
        public static final int top = 2131231055;
        public static final int topPanel = 2131231056;
        public static final int uniform = 2131231066;
        public static final int unknown = 2131231067;
        public static final int up = 2131231068;
        public static final int wrap_content = 2131231098;
    }

    /**
     * String ids passed to getString, AlertDialog.Builder.setTitle and Toast.makeText. The builder
     * and toast overloads take the id and resolve the text themselves. setMessage and
     * setPositiveButton here receive text already resolved through getString on the activity.
     */
    public static final class StringIds {
        public static final int abc_action_bar_home_description = 2131492866;
        public static final int abc_action_bar_up_description = 2131492867;
        public static final int abc_action_menu_overflow_description = 2131492868;
        public static final int abc_action_mode_done = 2131492869;
        public static final int abc_activity_chooser_view_see_all = 2131492870;
        public static final int abc_activitychooserview_choose_application = 2131492871;
        public static final int abc_capital_off = 2131492872;
        public static final int abc_capital_on = 2131492873;
        public static final int abc_font_family_body_1_material = 2131492874;
        public static final int abc_font_family_body_2_material = 2131492875;
        public static final int abc_font_family_button_material = 2131492876;
        public static final int abc_font_family_caption_material = 2131492877;
        public static final int abc_font_family_display_1_material = 2131492878;
        public static final int abc_font_family_display_2_material = 2131492879;
        public static final int abc_font_family_display_3_material = 2131492880;
        public static final int abc_font_family_display_4_material = 2131492881;
        public static final int abc_font_family_headline_material = 2131492882;
        public static final int abc_font_family_menu_material = 2131492883;
        public static final int abc_font_family_subhead_material = 2131492884;
        public static final int abc_font_family_title_material = 2131492885;
        public static final int abc_search_hint = 2131492886;
        public static final int abc_searchview_description_clear = 2131492887;
        public static final int abc_searchview_description_query = 2131492888;
        public static final int abc_searchview_description_search = 2131492889;
        public static final int abc_searchview_description_submit = 2131492890;
        public static final int abc_searchview_description_voice = 2131492891;
        public static final int abc_shareactionprovider_share_with = 2131492892;
        public static final int abc_shareactionprovider_share_with_application = 2131492893;
        public static final int abc_toolbar_collapse_description = 2131492894;
        public static final int app_id = 2131492901;
        public static final int cancel = 2131492914;
        public static final int com_facebook_device_auth_instructions = 2131492929;
        public static final int com_facebook_image_download_unknown_error = 2131492930;
        public static final int com_facebook_internet_permission_error_message = 2131492931;
        public static final int com_facebook_internet_permission_error_title = 2131492932;
        public static final int com_facebook_like_button_liked = 2131492933;
        public static final int com_facebook_like_button_not_liked = 2131492934;
        public static final int com_facebook_loading = 2131492935;
        public static final int com_facebook_loginview_cancel_action = 2131492936;
        public static final int com_facebook_loginview_log_in_button = 2131492937;
        public static final int com_facebook_loginview_log_in_button_continue = 2131492938;
        public static final int com_facebook_loginview_log_in_button_long = 2131492939;
        public static final int com_facebook_loginview_log_out_action = 2131492940;
        public static final int com_facebook_loginview_log_out_button = 2131492941;
        public static final int com_facebook_loginview_logged_in_as = 2131492942;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131492943;
        public static final int com_facebook_send_button_text = 2131492944;
        public static final int com_facebook_share_button_text = 2131492945;
        public static final int com_facebook_smart_device_instructions = 2131492946;
        public static final int com_facebook_smart_device_instructions_or = 2131492947;
        public static final int com_facebook_smart_login_confirmation_cancel = 2131492948;
        public static final int com_facebook_smart_login_confirmation_continue_as = 2131492949;
        public static final int com_facebook_smart_login_confirmation_title = 2131492950;
        public static final int com_facebook_tooltip_default = 2131492951;
        public static final int facebook_app_id = 2131493012;
        public static final int messenger_send_button_text = 2131493070;
        /**
         * Label of the Facebook reminder's positive button. Pressing it starts ShareOnFacebook
         * with the theme, app id, subject, text, URL and picture extras, then finishes
         * ShareDataSocial. The subject is sent both as facebookName and as appName.
         */
        public static final int ok = 2131493080;
        public static final int search_menu_title = 2131493101;
        public static final int share_app_name = 2131493103;
        public static final int share_copy_clipboard = 2131493104;
        /**
         * Message text of the Facebook reminder dialog, resolved with getString before the dialog
         * is built. ShareOnFacebook.onCreate later writes the forwarded message to the clipboard,
         * but only when TextUtils.isEmpty reports it non-empty.
         */
        public static final int share_facebook_copy = 2131493105;
        public static final int share_header = 2131493106;
        public static final int share_none_available = 2131493107;
        /**
         * Shown as a long toast by ShareOnFacebook whenever the facebookPicture extra is non-null.
         * The ShareLinkContent it then builds carries only a title, a URL and possibly a
         * description, never the picture.
         */
        public static final int share_picture = 2131493108;
        /**
         * Title of the reminder dialog that onListItemClick builds only for a row whose label
         * equals facebook, ignoring case. It is passed as an id, so the builder resolves it when
         * the dialog is created.
         */
        public static final int share_reminder = 2131493109;
        public static final int status_bar_notification_info_overflow = 2131493114;
    }
}

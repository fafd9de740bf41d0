/*
 * Holds fixed integer Android resource ids, grouped into nested classes by resource kind, that the
 * more apps screen passes to platform calls. The activity reads the layout id, the title id and
 * the per-app string and drawable ids when it builds its lists. The adapter reads the card layout
 * id and the card's view ids when it creates and binds each row. Every field is a static final int
 * set from a literal, so the Java compiler copies the value into each class that uses it, and a
 * changed number here only takes effect once those classes are recompiled.
 */
package com.RalriNor.MoreAppsByDeveloper;

/**
 * Resource ids used by the more apps screen.
 */
public final class AppResources {
    /**
     * Drawable ids. The activity puts one of the ids ending in 72 into iconIds for each app, and
     * the adapter hands it to ImageView.setImageResource when that card is bound. Which icon
     * belongs to which app is decided only by the order of entries in the activity, not by these
     * names.
     */
    public static final class DrawableRes {

        public static final int notification_template_icon_bg = 2131165471;
        public static final int notification_tile_bg = 2131165473;
        public static final int notify_panel_notification_icon_bg = 2131165474;
        public static final int notification_action_background = 2131165463;
        public static final int notification_bg = 2131165464;
        public static final int notification_bg_low = 2131165465;
        public static final int notification_bg_low_normal = 2131165466;
        public static final int notification_bg_low_pressed = 2131165467;
        public static final int notification_bg_normal = 2131165468;
        public static final int notification_bg_normal_pressed = 2131165469;
        public static final int notification_icon_background = 2131165470;
        public static final int notification_template_icon_low_bg = 2131165472;

        public static final int bizvizauto72 = 2131165301;
        public static final int drawnamesfromahat72 = 2131165369;
        public static final int gothere72 = 2131165387;
        public static final int invoiceauto72 = 2131165405;
        /**
         * lotto_loot72 is the icon the activity pairs with title_lotto_tastic and
         * desc_lotto_tastic, so an icon and its strings can be matched without sharing a name.
         */
        public static final int lotto_loot72 = 2131165411;
        public static final int mythoughts72 = 2131165462;
        public static final int seek72 = 2131165485;
        public static final int stoplight72 = 2131165502;
        public static final int redcard72 = 2131165481;
        public static final int wheel72 = 2131165512;
        public static final int athletes72 = 2131165288;
        public static final int buddha72 = 2131165307;
        public static final int chinese72 = 2131165313;
        public static final int confucius72 = 2131165364;
        public static final int fitness72 = 2131165382;
        public static final int funnysexy72 = 2131165383;

        public static final int gandhi72 = 2131165384;
        public static final int happiness72 = 2131165388;
        public static final int india72 = 2131165403;
        public static final int inspirational72 = 2131165404;
        public static final int leadership72 = 2131165406;
        public static final int life72 = 2131165407;
        public static final int military72 = 2131165443;
        public static final int motivational72 = 2131165461;
        public static final int parenting72 = 2131165475;
        public static final int positive72 = 2131165476;

        public static final int selfimprovement72 = 2131165486;
        public static final int sports72 = 2131165497;
        public static final int weightloss72 = 2131165511;



    }
    /**
     * String ids. The activity turns each title and description into text with Context.getString
     * while it builds its lists. That call throws Resources.NotFoundException for an id the app
     * does not contain, so a wrong value here makes onCreate fail instead of showing a blank card.
     */
    public static final class StringRes
    {
        public static final int more_app_name = 2131493072;
        public static final int more_button_free = 2131493073;
        public static final int more_button_pro = 2131493074;

        public static final int desc_bizvizauto = 2131492972;
        public static final int desc_draw_names = 2131492973;
        public static final int desc_fitness_quotes = 2131492974;
        public static final int desc_invoice_auto = 2131492976;
        public static final int desc_stoplight = 2131492998;
        public static final int desc_lotto_tastic = 2131492977;
        public static final int desc_mythoughts = 2131492978;
        public static final int desc_go_there = 2131492975;
        public static final int desc_red_card = 2131492996;
        public static final int desc_seek = 2131492997;
        public static final int title_bizviz_auto = 2131493119;
        public static final int title_draw_names = 2131493123;
        public static final int title_go_there = 2131493127;
        /**
         * title_text is given straight to Activity.setTitle(int), which looks the string up
         * itself, so it is not read through getString like the per-app entries.
         */
        public static final int title_text = 2131493145;
        public static final int title_invoice_auto = 2131493131;
        public static final int title_lotto_tastic = 2131493134;
        public static final int title_mythoughts = 2131493137;
        public static final int title_seek = 2131493141;
        public static final int title_stoplight = 2131493144;
        public static final int title_red_card = 2131493140;

        public static final int desc_wheel_decision = 2131493000;

        public static final int desc_quotes_athletes = 2131492979;
        public static final int desc_quotes_buddha = 2131492980;
        public static final int desc_quotes_chinese = 2131492981;
        public static final int desc_quotes_confucius = 2131492982;
        public static final int desc_quotes_gandhi = 2131492983;
        public static final int desc_quotes_happiness = 2131492984;
        public static final int desc_quotes_india = 2131492986;
        public static final int desc_quotes_inspirational = 2131492987;
        public static final int desc_quotes_leadership = 2131492988;
        public static final int desc_quotes_life = 2131492989;
        public static final int desc_quotes_military = 2131492990;
        public static final int desc_quotes_motivational = 2131492991;
        public static final int desc_quotes_parenting = 2131492992;
        public static final int desc_quotes_positive = 2131492993;
        /**
         * Description and title names do not always line up: the activity pairs
         * desc_quotes_improvement with title_self_improvement_quotes and desc_quotes_sexy with
         * title_funny_sexy_quotes, so find a pair by where buildAppList uses it.
         */
        public static final int desc_quotes_improvement = 2131492985;
        public static final int desc_quotes_sports = 2131492995;
        public static final int desc_quotes_sexy = 2131492994;
        public static final int desc_weight_loss_quotes = 2131492999;

        // titles
        public static final int title_athletes_quotes = 2131493118;
        public static final int title_buddha_quotes = 2131493120;
        public static final int title_chinese_sayings = 2131493121;
        public static final int title_confucius_quotes = 2131493122;
        public static final int title_fitness_quotes = 2131493124;
        public static final int title_funny_sexy_quotes = 2131493125;
        public static final int title_gandhi = 2131493126;
        public static final int title_happiness_quotes = 2131493128;
        public static final int title_india_quotes = 2131493129;
        public static final int title_inspirational_quotes = 2131493130;
        public static final int title_leadership_quotes = 2131493132;
        public static final int title_life_quotes = 2131493133;
        public static final int title_wheel_decision = 2131493147;
        public static final int title_military_quotes = 2131493135;
        public static final int title_motivational_quotes = 2131493136;
        public static final int title_parenting_quotes = 2131493138;
        public static final int title_positive = 2131493139;
        public static final int title_self_improvement_quotes = 2131493142;
        public static final int title_sports_quotes = 2131493143;
        public static final int title_weight_loss_quotes = 2131493146;


        public static final int status_bar_notification_info_overflow = 2131493114;
    }

    /**
     * Layout ids. more_apps is the activity's content view and must contain the view with
     * IdRes.rvMoreApps. more_apps_cardview is inflated by the adapter once for each row it
     * creates, with attachToRoot false, so the RecyclerView adds it itself.
     */
    public static final class LayoutRes
    {
        public static final int more_apps = 2131361856;
        public static final int more_apps_cardview = 2131361857;
        public static final int notification_template_part_chronometer = 2131361871;
        public static final int notification_template_part_time = 2131361872;

        public static final int notification_action_tombstone = 2131361859;
        public static final int notification_template_icon_group = 2131361867;
        public static final int notification_template_custom_big = 2131361866;
        public static final int notification_action = 2131361858;

    }

    /**
     * View ids looked up with findViewById. The activity finds rvMoreApps in the more_apps layout
     * and casts it to RecyclerView, and AppViewHolder finds the card's views inside each inflated
     * card.
     */
    public static final class IdRes
    {
        //Main activity
        public static final int rvMoreApps = 2131231002;
        //Cardview
        public static final int cvMoreApps = 2131230831;
        /**
         * AppViewHolder looks up these five ids once per inflated card. findViewById returns null
         * for an id the card layout lacks, and the first setText, setImageResource or setTag on
         * that field during binding then throws NullPointerException.
         */
        public static final int applicationDescription = 2131230772;
        public static final int applicationImage = 2131230773;
        public static final int applicationName = 2131230774;
        public static final int buttonFree = 2131230794;
        public static final int buttonPro = 2131230799;

        public static final int item_touch_helper_previous_elevation = 2131230892;

        public static final int async = 2131230775;
        public static final int blocking = 2131230785;
        public static final int chronometer = 2131230812;
        public static final int forever = 2131230880;
        public static final int icon_group = 2131230884;
        public static final int info = 2131230889;
        public static final int italic = 2131230891;
        public static final int line1 = 2131230898;
        public static final int line3 = 2131230899;
        public static final int normal = 2131230977;
        public static final int right_icon = 2131230998;
        public static final int right_side = 2131230999;
        public static final int time = 2131231050;
        public static final int action_container = 2131230744;
        public static final int action_divider = 2131230746;
        public static final int action_image = 2131230747;
        public static final int action_text = 2131230753;

        public static final int actions = 2131230754;
        public static final int notification_background = 2131230978;

        public static final int tag_transition_group = 2131231039;

        /**
         * Buttons keeps its capital first letter. Fields here are referred to by their exact
         * names, so renaming one means changing every use as well.
         */
        public static final int Buttons = 2131230723;
        public static final int icon = 2131230883;
        public static final int notification_main_column= 2131230979;
        public static final int text= 2131231040;
        public static final int text2= 2131231041;
        public static final int rl1= 2131231000;



        public static final int notification_main_column_container= 2131230980;
        public static final int title= 2131231051;

    }
}

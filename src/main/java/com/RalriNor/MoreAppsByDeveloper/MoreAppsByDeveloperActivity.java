/*
 * Shows a scrolling list of other apps, each as a card with a title, description, icon and store
 * links, and opens a store page when one of a card's buttons is tapped. onCreate first reads
 * optional intent extras to choose the store link prefix and a theme. It then sets the layout and
 * title, fills five parallel lists in buildAppList, and finally hands those same list objects to
 * MoreAppsAdapter on a vertical LinearLayoutManager. The order matters: the store flag must be
 * known before the lists are built, because each link is made once from the prefix, and the lists
 * must exist before the adapter is created.
 */
package com.RalriNor.MoreAppsByDeveloper;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.RalriNor.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreAppsByDeveloperActivity extends Activity
{
    //Basic array map of the app information
    ArrayList<HashMap<String,String>> appInfoMaps;
    /**
     * Five parallel lists, where index i in each describes the same app, in the order buildAppList
     * adds them. The adapter keeps these same objects, counts rows with titles.size() and reads
     * the other lists at the row's position. Every list must therefore get exactly one entry per
     * app, or binding throws IndexOutOfBoundsException. An empty string in proLinks is the marker
     * the adapter checks to hide that card's pro button.
     */
    ArrayList<String> titles;//we use these to pass the info to the recylcer view
    ArrayList<String> descriptions;
    ArrayList<Integer> iconIds;
    ArrayList<String> freeLinks;
    ArrayList<String> proLinks;

    //what type of store are we looking for?
    //is it Amazon or Google Play
    boolean isAmazonStore = false;

    //initialize the basic widgets
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //listen for flags
        final Bundle extras = getIntent().getExtras();
        // getExtras returns null when the launching intent carries no extras. The store flag then
        // stays false, so links use the default market prefix, and ThemeUtils.applyTheme is not
        // called at all.
        if (extras != null)
        {
            // getString yields null when the key is missing. Calling equalsIgnoreCase on the
            // literal rather than on appStore keeps that case from throwing and simply leaves the
            // flag false. The match ignores letter case.
            String appStore = extras.getString("Application Store");
            if ("Amazon".equalsIgnoreCase(appStore))
            {
                isAmazonStore = true;
            }
            // getInt returns 0 when the key is absent, so an intent that has other extras but no
            // theme value still calls applyTheme, passing 0.
            int chosen_theme = extras.getInt("Application Theme");
            ThemeUtils.applyTheme(this,chosen_theme);
        }

        // super.onCreate and setContentView run after applyTheme, so whatever it changes on this
        // activity is in place before the layout's views are created.
        super.onCreate(savedInstanceState);

        //set the content
        setContentView(AppResources.LayoutRes.more_apps);
        setTitle(AppResources.StringRes.title_text);

        //BUILD THE LISTS FOR THE APPS DATA INFO: NAME, DESCRIPTION, ICON, FREE AND PRO LINKS.
        this.buildAppList();

        // The cast assumes that the view with this id in more_apps is a RecyclerView. If the id is
        // missing, recyclerView is null and the next line throws NullPointerException.
        recyclerView = (RecyclerView) findViewById(AppResources.IdRes.rvMoreApps);
        // The lists are filled once before this point and this class never changes them afterward,
        // which is what the fixed-size setting relies on.
        recyclerView.setHasFixedSize(true);//for better performance if we know that the number of items will not alter during runtime.
        //use linear layout
        layoutManager = new LinearLayoutManager(this);//using linearLayoutManager
        recyclerView.setLayoutManager(layoutManager);

        //SETUP THE RECYCLER VIEW PASSING THE DATA.
        adapter = new MoreAppsAdapter(this, titles,descriptions,iconIds,freeLinks,proLinks);
        // From here the adapter handles the taps: each button click builds an ACTION_VIEW intent
        // from the link stored at that row's index.
        recyclerView.setAdapter(adapter);
    }

    /**
     * PUT THE APP INFO INTO LISTS TO BE LOADED INTO THE RECYCLER VIEW.
     */
    private void buildAppList()
    {
        //set the Google Play Store link
        String app_link = "market://details?id=";
        // The prefix is chosen once, and every link below is that prefix followed by a package
        // name. The default prefix ends in id= and the other ends in p=, so appending a package
        // name such as com.SampleAppMaker.GoThere fills in that query parameter.
        if (this.isAmazonStore)
        {
            //or set it to the Amazon link
            app_link = "http://www.amazon.com/gp/mas/dl/android?p=";
        }
        //fill up the app array
        appInfoMaps = new ArrayList<HashMap<String, String>>();//will not need this for here

        // New list objects are made on every call, so calling buildAppList again after the adapter
        // exists would leave the adapter holding the old lists.
        titles = new ArrayList<String>();
        descriptions = new ArrayList<String>();
        iconIds = new ArrayList<Integer>();
        freeLinks = new ArrayList<String>();
        proLinks = new ArrayList<String>();

        //BizViz Auto
        this.titles.add(this.getString(AppResources.StringRes.title_bizviz_auto));
        // Each entry adds to all five lists in the same order. The title and description text are
        // looked up now through getString, while the icon stays a resource id that the adapter
        // resolves when it binds the card.
        this.descriptions.add(this.getString(AppResources.StringRes.desc_bizvizauto));
        this.iconIds.add(AppResources.DrawableRes.bizvizauto72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.BizVizAuto");
        // An empty pro link marks an app with no paid version. The adapter hides that card's pro
        // button, and its click handler ignores such an entry.
        this.proLinks.add("");

        //Draw Names From A Hat
        this.titles.add(this.getString(AppResources.StringRes.title_draw_names));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_draw_names));
        this.iconIds.add(AppResources.DrawableRes.drawnamesfromahat72);
        this.freeLinks.add(app_link + "com.SAM_DrawNamesFromHat.DrawNames");
        // A non-empty pro link makes the card show its pro button. Its value is the same prefix
        // followed by the paid package name.
        this.proLinks.add(app_link + "com.SAM_DrawNamesFromHat.DrawNames.Pro");

        //Go There
        this.titles.add(this.getString(AppResources.StringRes.title_go_there));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_go_there));
        this.iconIds.add(AppResources.DrawableRes.gothere72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.GoThere");
        this.proLinks.add("");

        //Invoice Auto
        this.titles.add(this.getString(AppResources.StringRes.title_invoice_auto));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_invoice_auto));
        this.iconIds.add(AppResources.DrawableRes.invoiceauto72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.InvoiceAuto");
        this.proLinks.add("");

        //Lotto Tastic
        this.titles.add(this.getString(AppResources.StringRes.title_lotto_tastic));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_lotto_tastic));
        // The icon here is lotto_loot72 and the package ends in LottoLoot, while the strings use
        // the lotto_tastic ids. Entries are matched only by position, so their names need not
        // agree.
        this.iconIds.add(AppResources.DrawableRes.lotto_loot72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.LottoLoot");
        this.proLinks.add("");

        //My Thoughts
        this.titles.add(this.getString(AppResources.StringRes.title_mythoughts));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_mythoughts));
        this.iconIds.add(AppResources.DrawableRes.mythoughts72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.myThoughts");
        this.proLinks.add("");

        //SEEK
        this.titles.add(this.getString(AppResources.StringRes.title_seek));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_seek));
        this.iconIds.add(AppResources.DrawableRes.seek72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.seek");
        this.proLinks.add("");

        //STOPLIGHT
        this.titles.add(this.getString(AppResources.StringRes.title_stoplight));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_stoplight));
        this.iconIds.add(AppResources.DrawableRes.stoplight72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.StopLight");
        this.proLinks.add("");

        //FOOTBALL RED CARD
        this.titles.add(this.getString(AppResources.StringRes.title_red_card));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_red_card));
        this.iconIds.add(AppResources.DrawableRes.redcard72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.redcard");
        this.proLinks.add("");

        //Wheel Of Decision App
        this.titles.add(this.getString(AppResources.StringRes.title_wheel_decision));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_wheel_decision));
        // From this entry to the end of the list, every app has both a free and a pro link, so
        // each of these cards shows both buttons.
        this.iconIds.add(AppResources.DrawableRes.wheel72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.WheelOfDecision");
        this.proLinks.add(app_link + "com.SampleAppMaker.WheelOfDecision.Pro");

        //Athletes Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_athletes_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_athletes));
        this.iconIds.add(AppResources.DrawableRes.athletes72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.QuotesAthletes");
        this.proLinks.add(app_link + "com.SampleAppMaker.QuotesAthletes.Pro");

        //Buddha Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_buddha_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_buddha));
        this.iconIds.add(AppResources.DrawableRes.buddha72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.QuotesBuddha");
        this.proLinks.add(app_link + "com.SampleAppMaker.QuotesBuddha.Pro");

        //Chinese Sayings
        this.titles.add(this.getString(AppResources.StringRes.title_chinese_sayings));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_chinese));
        this.iconIds.add(AppResources.DrawableRes.chinese72);
        // Package names do not share one base: some entries use com.SampleAppMaker and others
        // com.Quotes, and each link is written out in full for its entry.
        this.freeLinks.add(app_link + "com.Quotes.ChineseSayings");
        this.proLinks.add(app_link + "com.Quotes.ChineseSayings.Pro");

        //Confucius Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_confucius_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_confucius));
        this.iconIds.add(AppResources.DrawableRes.confucius72);
        this.freeLinks.add(app_link + "com.Quotes.ConfuciusQuotes");
        this.proLinks.add(app_link + "com.Quotes.ConfuciusQuotes.Pro");

        //Fitness Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_fitness_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_fitness_quotes));
        this.iconIds.add(AppResources.DrawableRes.fitness72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.QuotesFitness");
        this.proLinks.add(app_link + "com.SampleAppMaker.QuotesFitness.Pro");

        //Funny Sexy Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_funny_sexy_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_sexy));
        this.iconIds.add(AppResources.DrawableRes.funnysexy72);
        this.freeLinks.add(app_link + "com.Quotes.FunnySexy");
        this.proLinks.add(app_link + "com.Quotes.FunnySexy.Pro");

        //Gandhi Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_gandhi));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_gandhi));
        this.iconIds.add(AppResources.DrawableRes.gandhi72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.QuotesGandhi");
        this.proLinks.add(app_link + "com.SampleAppMaker.QuotesGandhi.Pro");

        //Happiness Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_happiness_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_happiness));
        this.iconIds.add(AppResources.DrawableRes.happiness72);
        this.freeLinks.add(app_link + "com.Quotes.Happiness");
        this.proLinks.add(app_link + "com.Quotes.Happiness.Pro");

        //India Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_india_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_india));
        this.iconIds.add(AppResources.DrawableRes.india72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.QuotesIndia");
        this.proLinks.add(app_link + "com.SampleAppMaker.QuotesIndia.Pro");

        //Inspirational Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_inspirational_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_inspirational));
        this.iconIds.add(AppResources.DrawableRes.inspirational72);
        this.freeLinks.add(app_link + "com.Quotes.Inspirational");
        this.proLinks.add(app_link + "com.Quotes.Inspirational.Pro");

        //Leadership Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_leadership_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_leadership));
        this.iconIds.add(AppResources.DrawableRes.leadership72);
        this.freeLinks.add(app_link + "com.Quotes.Leadership");
        this.proLinks.add(app_link + "com.Quotes.Leadership.Pro");

        //Life Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_life_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_life));
        this.iconIds.add(AppResources.DrawableRes.life72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.QuotesLife");
        this.proLinks.add(app_link + "com.SampleAppMaker.QuotesLife.Pro");

        //Military Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_military_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_military));
        this.iconIds.add(AppResources.DrawableRes.military72);
        this.freeLinks.add(app_link + "com.Quotes.MilitaryQuotes");
        this.proLinks.add(app_link + "com.Quotes.MilitaryQuotes.Pro");

        //Motivational Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_motivational_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_motivational));
        this.iconIds.add(AppResources.DrawableRes.motivational72);
        this.freeLinks.add(app_link + "com.Quotes.Motivational");
        this.proLinks.add(app_link + "com.Quotes.Motivational.Pro");

        //Parenting Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_parenting_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_parenting));
        this.iconIds.add(AppResources.DrawableRes.parenting72);
        this.freeLinks.add(app_link + "com.Quotes.ParentingQuotes");
        this.proLinks.add(app_link + "com.Quotes.Parenting.Pro");

        //Positive Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_positive));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_positive));
        this.iconIds.add(AppResources.DrawableRes.positive72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.QuotesPositiveThinking");
        this.proLinks.add(app_link + "com.SampleAppMaker.QuotesPositiveThinking.Pro");

        //Self Improvement Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_self_improvement_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_improvement));
        this.iconIds.add(AppResources.DrawableRes.selfimprovement72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.QuotesSelfImprovement");
        this.proLinks.add(app_link + "com.Quotes.SelfImprovement.Pro");

        //Sports Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_sports_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_quotes_sports));
        this.iconIds.add(AppResources.DrawableRes.sports72);
        this.freeLinks.add(app_link + "com.Quotes.Sports");
        this.proLinks.add(app_link + "com.Quotes.Sports.Pro");

        //Weight Loss Quotes App
        this.titles.add(this.getString(AppResources.StringRes.title_weight_loss_quotes));
        this.descriptions.add(this.getString(AppResources.StringRes.desc_weight_loss_quotes));
        this.iconIds.add(AppResources.DrawableRes.weightloss72);
        this.freeLinks.add(app_link + "com.SampleAppMaker.QuotesWeightLoss");
        // The list ends with 29 entries, and their order here is the order of the cards on screen,
        // from top to bottom.
        this.proLinks.add(app_link + "com.SampleAppMaker.QuotesWeightLoss.Pro");

    }
}

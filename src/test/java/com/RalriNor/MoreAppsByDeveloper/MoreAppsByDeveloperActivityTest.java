/*
 * Exercises MoreAppsByDeveloperActivity under Robolectric: the list of app cards, which of each
 * card's store buttons show, and the store links they open for each value of the Application Store
 * extra, including none, and for a link that nothing can open.
 */
package com.RalriNor.MoreAppsByDeveloper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsByDeveloperActivityTest {

    private MoreAppsByDeveloperActivity activity;
    private RecyclerView list;

    /**
     * Passing null leaves the store extra out entirely, which
     * aThemeWithNoStoreKeepsGooglePlayLinks relies on.
     */
    private void open(String store) {
        Intent start = new Intent().putExtra("Application Theme", 0);
        if (store != null) {
            start.putExtra("Application Store", store);
        }
        activity = Robolectric.buildActivity(MoreAppsByDeveloperActivity.class, start).setup().visible().get();
        list = (RecyclerView) activity.findViewById(AppResources.IdRes.rvMoreApps);
        // A screen tall enough for every card, so that each is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        // A RecyclerView only creates holders for rows inside its laid-out area, so without this
        // tall layout card() would get no holder for later positions such as 28.
        list.layout(0, 0, 1080, 100000);
    }

    private View card(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the button and returns the data of the intent it started; it fails if nothing was
     * started or if the action is not ACTION_VIEW.
     */
    private String tap(int position, int buttonId) {
        card(position).findViewById(buttonId).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    @Test
    public void listsTheAppsInOrderAndTheFreeButtonOpensTheStore() {
        open("Google");
        // Twenty-nine children means every card was laid out, in the adapter order checked below.
        assertEquals(29, list.getChildCount());
        assertEquals("BizViz Auto", ((TextView) card(0).findViewById(AppResources.IdRes.applicationName)).getText());
        assertEquals("Business card maker.", ((TextView) card(0).findViewById(AppResources.IdRes.applicationDescription)).getText());
        assertEquals("Draw Names From A Hat", ((TextView) card(1).findViewById(AppResources.IdRes.applicationName)).getText());
        assertEquals("Weight Loss Quotes", ((TextView) card(28).findViewById(AppResources.IdRes.applicationName)).getText());
        assertEquals("market://details?id=com.SampleAppMaker.BizVizAuto", tap(0, AppResources.IdRes.buttonFree));
    }

    @Test
    public void proButtonShowsOnlyForAnAppWithAProLink() {
        open("Google");
        assertEquals(View.GONE, card(0).findViewById(AppResources.IdRes.buttonPro).getVisibility());
        // performClick fires the listener even on a gone view, so this checks that nothing is
        // started for a card without a pro link.
        card(0).findViewById(AppResources.IdRes.buttonPro).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals(View.VISIBLE, card(1).findViewById(AppResources.IdRes.buttonPro).getVisibility());
        assertEquals("market://details?id=com.SAM_DrawNamesFromHat.DrawNames.Pro", tap(1, AppResources.IdRes.buttonPro));
    }

    @Test
    public void amazonStoreGivesAmazonLinks() {
        open("amazon");
        // Position 27 has a pro link, and with the store value "amazon" that link is a web store
        // address rather than a market: one.
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.Quotes.Sports.Pro", tap(27, AppResources.IdRes.buttonPro));
    }

    @Test
    public void aThemeWithNoStoreKeepsGooglePlayLinks() {
        open(null);
        assertEquals("market://details?id=com.SAM_DrawNamesFromHat.DrawNames.Pro", tap(1, AppResources.IdRes.buttonPro));
    }

    @Test
    public void tappingALinkNoAppOpensLeavesTheScreenOpen() {
        open("Google");
        // As on a phone with no store app: a link that nothing handles is not started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        card(0).findViewById(AppResources.IdRes.buttonFree).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}

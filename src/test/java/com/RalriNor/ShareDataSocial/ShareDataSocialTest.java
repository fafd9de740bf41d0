/*
 * Exercises ShareDataSocial with two fake share targets registered for plain-text ACTION_SEND. The
 * list shows one row per target, and tapping an ordinary target sends it the subject and text and
 * finishes the activity. The copy button fills the clipboard. The Facebook row first shows a
 * reminder dialog, then starts ShareOnFacebook with the share data and theme. Each test starts the
 * activity through open, which registers the targets before the activity builds its list.
 */
package com.RalriNor.ShareDataSocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareDataSocialTest {

    private ShareDataSocial activity;
    private ListView list;

    /**
     * A ResolveInfo like the package manager returns for a share target. nonLocalizedLabel gives
     * the row its label, and the activity name is the package plus .ShareActivity, which the sent
     * intent must name.
     */
    private static ResolveInfo shareApp(String label, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = packageName + ".ShareActivity";
        info.activityInfo.packageName = packageName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    private void open(int theme) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Targets go in before the activity starts, because it queries them while building the
        // list; Mail is registered first.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, shareApp("Mail", "org.example.mail"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, shareApp("Facebook", "org.example.facebook"));
        // The extras ShareDataSocial reads; only the theme varies between tests.
        Intent start = new Intent()
                .putExtra(Intent.EXTRA_SUBJECT, "Quotes")
                .putExtra(Intent.EXTRA_TEXT, "Be kind.\n- Ann")
                .putExtra("facebookAppId", "42")
                .putExtra("facebookURL", "http://quotes.example/app")
                .putExtra("Application Theme", theme);
        // visible() lays out the ListView so its rows exist as children.
        activity = Robolectric.buildActivity(ShareDataSocial.class, start).setup().visible().get();
        list = activity.getListView();
    }

    private String label(int position) {
        return ((TextView) list.getChildAt(position).findViewById(Resources.ViewIds.label)).getText().toString();
    }

    @Test
    public void tappedAppIsSentTheSubjectAndText() {
        open(0);
        assertEquals(2, list.getChildCount());
        // Facebook heads the list although Mail was registered first.
        assertEquals("Facebook", label(0));
        assertEquals("Mail", label(1));

        // Position 1 is Mail.
        shadowOf(list).performItemClick(1);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("org.example.mail.ShareActivity", sent.getComponent().getClassName());
        assertEquals("Quotes", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Be kind.\n- Ann", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The activity finishes once the chosen target is started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyButtonPutsTheTextOnTheClipboard() {
        open(0);
        activity.findViewById(Resources.ViewIds.buttonCopyClipboard).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Be kind.\n- Ann", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private Intent facebookAfterReminder(int theme) {
        open(theme);
        // Row 0 is Facebook, which shows a dialog instead of sharing at once.
        shadowOf(list).performItemClick(0);
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reminder's message is the share_facebook_copy string.
        assertEquals(activity.getString(Resources.StringIds.share_facebook_copy), shadowOf(reminder).getMessage().toString());
        reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper before looking for the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareOnFacebook.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void facebookRowRemindsThenOpensShareOnFacebookWithTheExtras() {
        Intent next = facebookAfterReminder(1);
        // The share text becomes facebookMessage, and the subject serves as both facebookName and
        // appName; URL, app id and theme pass through unchanged.
        assertEquals("Be kind.\n- Ann", next.getStringExtra("facebookMessage"));
        assertEquals("Quotes", next.getStringExtra("facebookName"));
        assertEquals("Quotes", next.getStringExtra("appName"));
        assertEquals("http://quotes.example/app", next.getStringExtra("facebookURL"));
        assertEquals("42", next.getStringExtra("facebookAppId"));
        assertEquals(1, next.getIntExtra("Application Theme", 0));
    }

    @Test
    public void themeThatNamesNoneIsPassedOnAsNone() {
        // Theme 7 reaches ShareOnFacebook as -1. The 0 default shows the extra is present, since a
        // missing extra would read 0.
        assertEquals(-1, facebookAfterReminder(7).getIntExtra("Application Theme", 0));
    }
}

/*
 * Starts ShareOnFacebook with a message and checks that the message lands on the clipboard. The
 * activity must start the Facebook SDK's FacebookActivity for result, with a feed dialog carrying
 * the link when one is given. A test without a URL checks that the link is left out, and one with
 * a picture extra checks that a toast refuses it.
 */
package com.RalriNor.ShareDataSocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareOnFacebookTest {

    @Before
    public void installedAsOnAPhone() {
        // What a phone does at install and start: grant the manifest's permission, create its provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.RalriNor.QuotesLibrary.FacebookInitProvider");
    }

    private ShareOnFacebook share(Intent start) {
        // Every activity built here gets the same message and link; callers add any other extras
        // first.
        start.putExtra("facebookMessage", "Be kind.\n- Ann").putExtra("facebookURL", "http://quotes.example/app");
        return Robolectric.buildActivity(ShareOnFacebook.class, start).setup().get();
    }

    private static Bundle dialogOf(ShareOnFacebook activity) {
        // The SDK opens its dialog by starting FacebookActivity for result, and the dialog's
        // request sits in that intent's extras.
        Intent facebook = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        return facebook.getExtras();
    }

    @Test
    public void messageGoesToTheClipboardAndTheLinkToAFeedDialog() {
        ShareOnFacebook activity = share(new Intent());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Be kind.\n- Ann", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Bundle dialog = dialogOf(activity);
        // The protocol action names the feed dialog, and the link sits in the params bundle inside
        // METHOD_ARGS.
        assertEquals("feed", dialog.getString("com.facebook.platform.protocol.PROTOCOL_ACTION"));
        assertEquals("http://quotes.example/app", dialog.getBundle("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link"));
        // A null here means no toast was shown, so nothing was refused.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoUrlTheFeedDialogOpensWithoutALink() {
        // Built directly rather than through share, so that no facebookURL extra is set.
        Intent start = new Intent().putExtra("facebookMessage", "Be kind.\n- Ann");
        ShareOnFacebook activity = Robolectric.buildActivity(ShareOnFacebook.class, start).setup().get();
        Bundle params = dialogOf(activity).getBundle("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertFalse(params.containsKey("link"));
    }

    @Test
    public void pictureIsRefusedWithAToast() {
        ShareOnFacebook activity = share(new Intent().putExtra("facebookPicture", "http://quotes.example/p.png"));
        // A facebookPicture extra brings up the share_picture toast.
        assertEquals(activity.getString(Resources.StringIds.share_picture), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives FeedbackActivity under Robolectric: it fills in the form, presses send and checks the
 * mail intent wrapped in the chooser the activity starts, including each line of the body and
 * whether the response line is added.
 */
package com.RalriNor.Feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Returns the ACTION_SEND intent inside the chooser; it also asserts that the activity
     * finishes once the chooser starts.
     */
    private Intent send(boolean response) {
        Intent start = new Intent().putExtra("Application Theme", 1);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, start).setup().get();
        ((EditText) activity.findViewById(ResourceIds.ViewIds.FeedbackUserName)).setText("Ann Lee");
        ((EditText) activity.findViewById(ResourceIds.ViewIds.FeedbackBody)).setText("The widget is great");
        ((Spinner) activity.findViewById(ResourceIds.ViewIds.FeedbackType)).setSelection(1);
        ((CheckBox) activity.findViewById(ResourceIds.ViewIds.FeedbackResponse)).setChecked(response);

        activity.findViewById(ResourceIds.ViewIds.ButtonSendFeedback).performClick();

        assertTrue(activity.isFinishing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels in the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sendButtonMailsTheFeedbackThroughAChooser() {
        Intent mail = send(true);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Spinner position 1 is expected to give the Suggestion type, shown in brackets in the
        // subject.
        assertEquals("Android App Feedback (Suggestion)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the typed feedback and then the app name, and further down it
        // carries the version, device model and SDK lines, then the user name and, when ticked,
        // the response line.
        assertTrue(text, text.startsWith("Feedback: The widget is great\n\nApp: Quotes\n"));
        assertTrue(text, text.contains("Version code: 1\nVersion name: 1.0\n\n"));
        assertTrue(text, text.contains("Model: " + Build.MODEL + "\n"));
        assertTrue(text, text.contains("SDK: " + Build.VERSION.SDK_INT + "\n\nAnn Lee\n\nA response is requested."));
    }

    @Test
    public void responseLineOnlyWhenTicked() {
        String text = send(false).getStringExtra(Intent.EXTRA_TEXT);
        // When the box is unticked, the body ends at the user name with no trailing text.
        assertTrue(text, text.endsWith("Ann Lee"));
        assertFalse(text, text.contains("A response is requested."));
    }
}

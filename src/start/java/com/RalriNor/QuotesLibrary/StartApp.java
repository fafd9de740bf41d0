package com.RalriNor.QuotesLibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone does, with Robolectric as the host: the launcher activity, then the
 * activity it opens, printing what each screen shows and its options menu. Run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Robolectric only records the started intent, so the loop builds that activity itself
		// with the same intent.
		Intent next = shadowOf(screen).getNextStartedActivity();
		while (true) {
			System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
			print(screen.getWindow().getDecorView(), "  ");
			// The menu is null until the screen has created one.
			Menu menu = shadowOf(screen).getOptionsMenu();
			for (int i = 0; menu != null && i < menu.size(); i++) {
				System.out.println("  MenuItem #" + screen.getResources().getResourceEntryName(menu.getItem(i).getItemId())
						+ ": \"" + menu.getItem(i).getTitle() + "\"");
			}
			if (next == null) {
				break;
			}
			System.out.println("-> starts " + next.getComponent().getClassName());
			// setup runs create, start and resume, so work done in onCreate, such as
			// MainActivity's database opening, happens here.
			screen = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
			next = shadowOf(screen).getNextStartedActivity();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Prints each shown view that has an id or a text. */
	private static void print(View view, String indent) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only positive ids with top byte 0x7f, the app's own resource ids, are looked up by name;
		// other ids print without a name.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
		if (id != null || view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
					+ (view instanceof TextView ? ": \"" + ((TextView) view).getText() + "\"" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}

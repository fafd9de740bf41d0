/*
 * Drives QuoteWidgetService the way a widget host does: it gets the factory for widget 7, calls
 * onCreate, then asks for row 0 and inflates it to read what the row shows. Each test first seeds
 * widget 7's own file, QuotePreferences7, with the saved quote, author, font size, colour or
 * background id, because the factory reads them from there. Text sizes are compared in pixels
 * after converting the expected sp value.
 */
package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuoteWidgetServiceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** The factory that the widget host gets from the service for widget 7. */
	private RemoteViewsService.RemoteViewsFactory factory() {
		QuoteWidgetService service = Robolectric.setupService(QuoteWidgetService.class);
		// The widget id travels in the intent extra. onCreate is called by hand because a host
		// calls it before asking for any row.
		RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
		factory.onCreate();
		return factory;
	}

	private TextView shown(RemoteViews row, int id) {
		// RemoteViews only describe a layout, so the row is applied into a throwaway FrameLayout
		// to get real views whose text, size and colour can be read.
		return (TextView) row.apply(context, new FrameLayout(context)).findViewById(id);
	}

	private static float sp(TextView view, float size) {
		// getTextSize returns pixels, so the expected sp size is converted with the same display
		// metrics.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, view.getResources().getDisplayMetrics());
	}

	@Test
	public void rowShowsTheWidgetsSavedQuoteAtItsSizeAndColour() {
		context.getSharedPreferences("QuotePreferences7", Context.MODE_PRIVATE).edit()
				.putString("SAVED QUOTE", "<b>Be</b> kind").putString("SAVED AUTHOR", "Ann")
				.putInt("WidgetQuoteTextFontSize", 3).putInt("WidgetQuoteTextColorIndex", Color.RED).commit();

		RemoteViews row = factory().getViewAt(0);

		TextView quote = shown(row, AppResources.IdResources.tv_widget_quote);
		TextView author = shown(row, AppResources.IdResources.tv_widget_author);
		// The HTML tags of the saved quote are stripped for display.
		assertEquals("Be kind", quote.getText().toString());
		assertEquals("Ann", author.getText().toString());
		// Font size 3 shows both the quote and the author at 26sp.
		assertEquals(sp(quote, 26), quote.getTextSize(), 0.01);
		assertEquals(sp(author, 26), author.getTextSize(), 0.01);
		assertEquals(Color.RED, quote.getCurrentTextColor());
	}

	@Test
	public void withNoSavedQuoteNothingIsApplied() {
		context.getSharedPreferences("QuotePreferences7", Context.MODE_PRIVATE).edit()
				.putInt("WidgetQuoteTextFontSize", 3).putInt("WidgetQuoteTextColorIndex", Color.RED).commit();
		TextView quote = shown(factory().getViewAt(0), AppResources.IdResources.tv_widget_quote);
		TextView plain = new TextView(context);
		// With no SAVED QUOTE the row stays empty, and the saved size and red colour are not
		// applied, so the view matches a plain TextView's defaults.
		assertEquals("", quote.getText().toString());
		assertEquals(plain.getTextSize(), quote.getTextSize(), 0.01);
		assertEquals(plain.getCurrentTextColor(), quote.getCurrentTextColor());
	}

	@Test
	public void unknownSizeAndBackgroundFallBack() {
		context.getSharedPreferences("QuotePreferences7", Context.MODE_PRIVATE).edit()
				.putString("SAVED QUOTE", "Be kind").putString("SAVED AUTHOR", "Ann")
				.putInt("WidgetQuoteTextFontSize", 9).putInt("WidgetQuoteBackgroundId", 3).commit();
		QuoteWidgetFactory factory = (QuoteWidgetFactory) factory();
		TextView quote = shown(factory.getViewAt(0), AppResources.IdResources.tv_widget_quote);
		// Size 9 is unknown and falls back to 14sp.
		assertEquals(sp(quote, 14), quote.getTextSize(), 0.01);
		// Background id 3 falls back to background_blue, read from the factory's field after a row
		// is built.
		assertEquals(R.drawable.background_blue, factory.backgroundResId);
	}
}

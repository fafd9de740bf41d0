/*
 * Supplies a one-row collection widget showing the saved quote and author for a single app widget
 * instance. The instance id comes from the Intent's EXTRA_APPWIDGET_ID extra and defaults to 0.
 * Each call to getViewAt rereads that instance's SharedPreferences file through loadPreferences
 * before styling the row, so newly saved values appear on the next refresh. Taps on the quote or
 * author add a COMMAND=STARTQUOTEAPP extra to the widget's click intent.
 */
package com.RalriNor.QuotesLibrary;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

public class QuoteWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
	private Context context = null;
	/**
	 * The fields below act as a cache that loadPreferences overwrites on every call. Their initial
	 * values only matter before the first load.
	 */
	int fontStyle = Typeface.NORMAL;
	int fontNameIndex = 0;
	float textSize = 14;
	int backgroundResId = 0;
	int showFavorites = 0;
	int textColor = Color.BLACK;
	boolean loaded = false;
	int updateIntervalMinutes = 60;
	int serviceCount = 0;
	String savedQuote = null;
	String savedAuthor = null;
	private int appWidgetId;
	
	
	public QuoteWidgetFactory(Context context, Intent intent) {
		this.context = context;
		appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
				0);
	}

	@Override
	public int getCount() {
		// The widget always shows exactly one row.
		return 1;
	}

	@Override
	public long getItemId(int position) {
		// With a single row, using the position as the id keeps ids stable, which matches
		// hasStableIds.
		return position;
	}

	@Override
	public RemoteViews getViewAt(int position) {		
		
		RemoteViews view = new RemoteViews(context.getPackageName(),
				AppResources.LayoutResources.widget_list_row);

		applyToViews(view);

		Bundle extras = new Bundle();
		// A fill-in intent only takes effect when it is merged into a pending intent template set
		// on the collection view by the widget host code.
		extras.putString("COMMAND", "STARTQUOTEAPP");
		Intent fillIntent = new Intent();
		fillIntent.putExtras(extras);
		view.setOnClickFillInIntent(AppResources.IdResources.tv_widget_quote, fillIntent);
		view.setOnClickFillInIntent(AppResources.IdResources.tv_widget_author, fillIntent);
		
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public void onCreate() {		
		
	}

	@Override
	public void onDataSetChanged() {
		RemoteViews view = new RemoteViews(context.getPackageName(), AppResources.LayoutResources.widget_list_row);
		applyToViews(view);
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public RemoteViews getLoadingView() {
		// Use the default loading view
		return null;
	}
	
	void applyToViews(RemoteViews views) {		
		loadPreferences(context, appWidgetId);
		
		// Only apply when a quote has been saved
		if(savedQuote != null) {
			views.setFloat(AppResources.IdResources.tv_widget_quote, "setTextSize", textSize);
			views.setFloat(AppResources.IdResources.tv_widget_author, "setTextSize", textSize);
			views.setTextColor(AppResources.IdResources.tv_widget_quote, textColor);
			views.setTextColor(AppResources.IdResources.tv_widget_author, textColor);
			views.setTextViewText(AppResources.IdResources.tv_widget_quote, Html.fromHtml(savedQuote));
			views.setTextViewText(AppResources.IdResources.tv_widget_author, Html.fromHtml(savedAuthor));
		}
	}

	public void loadPreferences(Context context, int appWidgetId) {
		// Each widget has its own preferences based on its instance id
		String prefsName = "QuotePreferences" + appWidgetId;
		// MODE_MULTI_PROCESS makes the file be reread, so values written by another process are
		// picked up.
		SharedPreferences savedSettings = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);

		savedQuote = savedSettings.getString("SAVED QUOTE", null);
		savedAuthor = savedSettings.getString("SAVED AUTHOR", null);
		serviceCount = savedSettings.getInt("SERVICE COUNT", 0); // Service count is default 0			

		fontNameIndex = savedSettings.getInt("WidgetQuoteFontNameIndex", 0);		
		
		int fontSizeIndex = savedSettings.getInt("WidgetQuoteTextFontSize", 1);
		int fontStyleIndex = savedSettings.getInt("WidgetQuoteTextFontStyle", 0);
		showFavorites = savedSettings.getInt("WidgetShowFavorites1", 0);
		int backgroundIndex = savedSettings.getInt("WidgetQuoteBackgroundId", 0);
		String[] backgroundNames = context.getResources().getStringArray(AppResources.ArrayResources.widget_backgrounds_array);
		// A stored index outside the array, for example 9 when there are 5 names, falls back to
		// the first background.
		if(backgroundIndex < 0 || backgroundIndex >= backgroundNames.length) {
			backgroundIndex = 0;
		}
		// getIdentifier returns 0 when no drawable has that name.
		backgroundResId = context.getResources().getIdentifier(backgroundNames[backgroundIndex], "drawable", context.getPackageName());
		// The stored value is used directly as a colour int despite the key's name. It defaults to
		// black.
		textColor = savedSettings.getInt("WidgetQuoteTextColorIndex", Color.BLACK);

       
		// Style indexes 1 to 3 map to italic, bold and bold italic. Every other value gives
		// normal.
		switch (fontStyleIndex) {
		case 1:
			fontStyle = Typeface.ITALIC;
			break;
		case 2:
			fontStyle = Typeface.BOLD;
			break;
		case 3:
			fontStyle = Typeface.BOLD_ITALIC;
			break;
		case 0:
		default:
			fontStyle = Typeface.NORMAL;
			break;
		}

		// Size indexes 0 to 4 map to 10, 14, 20, 26 and 36. Any other value, such as -1 or 7,
		// falls to the default of 14.
		switch (fontSizeIndex) {
		case 0:
			textSize = 10;	// SMALL
			break;
		case 1:
		default:
			textSize = 14;
			break;
		case 2:
			textSize = 20;
			break;
		case 3:
			textSize = 26;
			break;
		case 4:
			textSize = 36;
			break;
		}
	}
}

/*
 * Holds the quote app's display, search, widget, reminder and ad-interval settings in memory,
 * loading the stored values from the private "QuotePreferences" SharedPreferences file in the
 * constructor and using a default for each missing key. Setters only change the in-memory field; a
 * value reaches storage through its matching save method, through saveSettings for the main
 * display group, or through the widget save methods. The font size level feeds four derived layout
 * values and the font face number feeds a Typeface style, so the update methods must run after
 * those source fields change. Widget settings can go to the main file or to a separate file per
 * widget id.
 */
package com.RalriNor.QuotesLibrary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;

public class QuoteSettings {

	/**
	 * Loaded from "NextReminderTime" with default 0 and persisted only by saveNextReminderTime.
	 */
	long nextReminderTime = 0;
	/**
	 * The initializer is overwritten in the constructor, which treats a missing "FirstTimeAppRun"
	 * key as true, so a fresh install reports a first run until false is saved.
	 */
	boolean firstTimeAppRun = false;
	/**
	 * The constructor loads these two counts and counter with defaults 3, 1 and 1, replacing the
	 * zero initializers here.
	 */
	int interstitialCountQuote = 0;
	int interstitialNextPrevCount = 0;
	int counter = 0;
	boolean showEntireQuoteInList = false;
	int showFavorites = 0;
	int lastActivity = 0;
	String lastQuote = null;
	String lastAuthor = null;
	boolean searchByQuote = true;
	boolean searchByAuthor = true;
	int quoteOrder = 0;

	/**
	 * The initializers in this group are replaced by the constructor's defaults, for example
	 * widgetUpdateFrequency becomes 30 and widgetTextFontSize becomes 1 when nothing is stored;
	 * the group is written together by putWidgetSettings.
	 */
	int widgetTextFontSize = 0;
	int widgetTextFontStyle = 0;
	int widgetShowFavorites = 0;
	int widgetBackgroundId = 0;
	int widgetUpdateFrequency = 0;
	int widgetTimePeriod = 0;
	int widgetQuoteOrder = 0;
	int widgetFontNameIndex = 1;
	/**
	 * Initialized with a packed ARGB color constant, and the constructor falls back to the same
	 * Color.WHITE.
	 */
	int widgetTextColorIndex = Color.WHITE;
	
	/**
	 * Not stored; updateFontFaceStyle is the only code that changes it, mapping textFontFace to a
	 * Typeface style constant.
	 */
	private int fontFaceStyle = Typeface.NORMAL;
	
	int backgroundIndex;
	
	int textColorIndex;
	int textColorIndex2;
	
	int textFontSize;
	/**
	 * charsPerLine, textSpacing, textMargin and wrapWidth are never read from or written to
	 * preferences; they are recomputed from textFontSize by the update methods.
	 */
	int charsPerLine;
	int textSpacing;
	int textMargin;
	
	int wrapWidth;
	int textFontName;
	int textFontFace;
	
	/**
	 * Loaded with defaults true, 0 and 5 and written by saveSettings or by the individual save
	 * methods below.
	 */
	boolean randomBackground;
	int randomBackgroundCount;
	int randomBackgroundMax;

	public int getInterstitialCountQuote() {
		return interstitialCountQuote;
	}

	public void setInterstitialCountQuote(int interstitialCountQuote) {
		this.interstitialCountQuote = interstitialCountQuote;
	}

	/**
	 * Every single-value save method follows this pattern: open an editor on the main file, put
	 * one key, and commit, which writes synchronously before returning, so call the setter first
	 * or the old value is stored.
	 */
	public void saveInterstitialCountQuote(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("InterstitialCountQuote", interstitialCountQuote);
		editor.commit();
	}

	public int getInterstitialNextPrevCount() {
		return interstitialNextPrevCount;
	}

	public void setInterstitialNextPrevCount(int interstitialNextPrevCount) {
		this.interstitialNextPrevCount = interstitialNextPrevCount;
	}

	public void saveInterstitialNextPrevCount(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("InterstitialNextPrevCount", interstitialNextPrevCount);
		editor.commit();
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public void saveCounter(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("Counter", counter);
		editor.commit();
	}

	public boolean isFirstTimeAppRun() {
		return firstTimeAppRun;
	}

	public void setFirstTimeAppRun(boolean firstTimeAppRun) {
		this.firstTimeAppRun = firstTimeAppRun;
	}

	public void saveFirstTimeAppRun(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putBoolean("FirstTimeAppRun", firstTimeAppRun);
		editor.commit();
	}

	public long getNextReminderTime() {
		return nextReminderTime;
	}

	public void setNextReminderTime(long nextReminderTime) {
		this.nextReminderTime = nextReminderTime;
	}

	public void saveNextReminderTime(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putLong("NextReminderTime", nextReminderTime);
		editor.commit();
	}

	/**
	 * Reads each persisted field from the main preferences file; derived layout values and
	 * fontFaceStyle are computed right after their source fields are read.
	 */
	public QuoteSettings(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE);
		
		// The default background index comes from a string resource that must hold a decimal
		// integer, otherwise Integer.parseInt throws NumberFormatException and construction fails.
		String defaultIndex = context.getString(AppResources.StringResources.font_default_index);
		backgroundIndex = settings.getInt("QuoteBackgroundIndex", Integer.parseInt(defaultIndex));
		
		nextReminderTime = settings.getLong("NextReminderTime", 0);
		
		// Both text colors fall back to Color.BLACK when no value is stored.
		textColorIndex = settings.getInt("QuoteTextColorIndex1", Color.BLACK);
		textColorIndex2 = settings.getInt("QuoteTextColorIndex1", Color.BLACK);
		
		// textFontSize must be read before the four update calls, since each switches on it; with
		// the default 2 they yield 17 chars per line, spacing 13, wrap width 34 and margin 26.
		textFontSize = settings.getInt("QuoteTextFontSize", 2);
		updateCharsPerLine();
		updateTextSpacing();
		updateWrapWidth();
		updateTextMargin();

		textFontName = settings.getInt("QuoteTextFontName", 1);
		textFontFace = settings.getInt("QuoteTextFontFace", 0);
		// Runs after textFontFace is loaded, so a stored face of 1 gives an italic style from the
		// start.
		updateFontFaceStyle();
		widgetFontNameIndex = settings.getInt("WidgetQuoteFontNameIndex", 1);
		widgetTextColorIndex = settings.getInt("WidgetQuoteTextColorIndex", Color.WHITE);
		widgetTextFontSize = settings.getInt("WidgetQuoteTextFontSize", 1);
		widgetTextFontStyle = settings.getInt("WidgetQuoteTextFontStyle", Typeface.NORMAL);
		widgetShowFavorites = settings.getInt("WidgetShowFavorites1", 0);
		widgetBackgroundId = settings.getInt("WidgetQuoteBackgroundId", 0);
		widgetUpdateFrequency = settings.getInt("WidgetQuoteUpdateFrequency",
				30);
		widgetTimePeriod = settings.getInt("WidgetQuoteTimePeriod",
				0);
		widgetQuoteOrder = settings.getInt("WidgetQuoteOrder",
				0);
		quoteOrder = settings.getInt("QuoteOrder",
				0);
		searchByQuote = settings.getBoolean("QuoteSearchByQuote", true);
		searchByAuthor = settings.getBoolean("QuoteSearchByAuthor", true);
		showEntireQuoteInList = settings.getBoolean("QuoteShowEntireQuoteInList", false);
		lastActivity = settings.getInt("LastActivity", 0);
		lastQuote = settings.getString("LastQuogte", null);
		lastAuthor = settings.getString("LastAuthor", null);
		showFavorites = settings.getInt("ShowFavorites1", 0);
		firstTimeAppRun = settings.getBoolean("FirstTimeAppRun", true);
		interstitialCountQuote = settings.getInt("InterstitialCountQuote", 3);
		interstitialNextPrevCount = settings.getInt("InterstitialNextPrevCount", 1);
		counter = settings.getInt("Counter", 1);
		randomBackground = settings.getBoolean("QuoteRandomBackground", true);
		randomBackgroundCount = settings.getInt("QuoteRandomBackgroundCount", 0);
		randomBackgroundMax = settings.getInt("QuoteRandomBackgroundMax", 5);
	}

	public int getFontFaceStyle() {
		return fontFaceStyle;
	}
	
	/**
	 * Maps backgroundIndex to a drawable id by looking up the name at that position in the
	 * backgrounds string array and resolving it in this package's drawable resources.
	 */
	public int getBackgroundResourceId(Context context) {
		String[] backgrounds = context.getResources().getStringArray(
				AppResources.ArrayResources.backgrounds_array);
		// An out-of-range index is reset to 0 in memory only, not saved; with a five-entry array,
		// index 7 or -1 becomes 0, and the array must be non-empty because entry 0 is then read
		// unchecked.
		if (this.backgroundIndex < 0 || this.backgroundIndex >= backgrounds.length) {
			this.backgroundIndex = 0;
		}
		// Resources.getIdentifier returns 0 when no drawable with that name exists, so callers can
		// receive 0 rather than an exception.
		int resourceId = context.getResources().getIdentifier(
				backgrounds[this.backgroundIndex], "drawable",
				context.getPackageName());
		
		return resourceId;
	}

	public int getTextFontName() {
		return textFontName;
	}

	public void setTextFontName(int textFontName) {
		this.textFontName = textFontName;
	}

	public String getLastQuote() {
		return lastQuote;
	}

	public void setLastQuote(String lastQuote) {
		this.lastQuote = lastQuote;
	}

	public void saveLastQuote(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		// Uses the same key the constructor reads for lastQuote, so a saved value is restored on
		// the next construction.
		editor.putString("LastQuogte", lastQuote);
		editor.commit();
	}

	public String getLastAuthor() {
		return lastAuthor;

	}

	public void setLastAuthor(String lastAuthor) {
		this.lastAuthor = lastAuthor;
	}

	public void saveLastAuthor(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putString("LastAuthor", lastAuthor);
		editor.commit();
	}

	public int getShowFavorites() {
		return showFavorites;
	}

	public void setShowFavorites(int showFavorites) {
		this.showFavorites = showFavorites;
	}

	public void saveShowFavorites(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("ShowFavorites1", showFavorites);
		editor.commit();
	}

	public boolean isShowEntireQuoteInList() {
		return showEntireQuoteInList;
	}

	public void setShowEntireQuoteInList(boolean showEntireQuoteInList) {
		this.showEntireQuoteInList = showEntireQuoteInList;
	}

	public int getCharsPerLine() {
		return charsPerLine;
	}

	public int getQuoteOrder() {
		return quoteOrder;
	}

	public void setQuoteOrder(int quoteOrder) {
		this.quoteOrder = quoteOrder;
	}
	
	public void saveQuoteOrder(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("QuoteOrder", quoteOrder);
		editor.commit();
	}

	public void saveShowEntireQuoteInList(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putBoolean("QuoteShowEntireQuoteInList", showEntireQuoteInList);
		editor.commit();
	}

	public boolean isSearchByQuote() {
		return searchByQuote;
	}

	public void setSearchByQuote(boolean searchByQuote) {
		this.searchByQuote = searchByQuote;
	}

	public boolean isSearchByAuthor() {
		return searchByAuthor;
	}

	public void saveSearchByQuote(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putBoolean("QuoteSearchByQuote", searchByQuote);
		editor.commit();
	}

	public void saveSearchByAuthor(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putBoolean("QuoteSearchByAuthor", searchByAuthor);
		editor.commit();
	}

	public void saveLastActivity(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("LastActivity", lastActivity);
		editor.commit();
	}

	public int getLastActivity() {
		return lastActivity;
	}

	public void setLastActivity(int lastActivity) {
		this.lastActivity = lastActivity;
	}

	public void setSearchByAuthor(boolean searchByAuthor) {
		this.searchByAuthor = searchByAuthor;
	}

	public int getWidgetQuoteOrder() {
		return widgetQuoteOrder;
	}

	public void setWidgetQuoteOrder(int widgetQuoteOrder) {
		this.widgetQuoteOrder = widgetQuoteOrder;
	}

	public void setBackgroundIndex(int backgroundIndex) {
		this.backgroundIndex = backgroundIndex;
	}

	public int getBackgroundIndex() {
		return backgroundIndex;
	}

	public void saveBackgroundIndex(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("QuoteBackgroundIndex", backgroundIndex);
		editor.commit();
	}

	public int getWidgetTextColorIndex() {
		return widgetTextColorIndex;
	}

	public void setWidgetTextColorIndex(int widgetTextColorIndex) {
		this.widgetTextColorIndex = widgetTextColorIndex;
	}

	public int getWidgetTextFontSize() {
		return widgetTextFontSize;
	}

	public void setWidgetTextFontSize(int widgetTextFontSize) {
		this.widgetTextFontSize = widgetTextFontSize;
	}

	public int getWidgetTextFontStyle() {
		return widgetTextFontStyle;
	}

	public void setWidgetTextFontStyle(int widgetTextFontStyle) {
		this.widgetTextFontStyle = widgetTextFontStyle;
	}

	public int getWidgetShowFavorites() {
		return widgetShowFavorites;
	}

	public void setWidgetShowFavorites(int widgetShowFavorites) {
		this.widgetShowFavorites = widgetShowFavorites;
	}

	public void saveWidgetShowFavorites(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("WidgetShowFavorites1", widgetShowFavorites);
		editor.commit();
	}

	public int getWidgetBackgroundId() {
		return widgetBackgroundId;
	}

	public void setWidgetBackgroundId(int widgetBackgroundId) {
		this.widgetBackgroundId = widgetBackgroundId;
	}

	public int getWidgetUpdateFrequency() {
		return widgetUpdateFrequency;
	}

	public void setWidgetUpdateFrequency(int widgetUpdateFrequency) {
		this.widgetUpdateFrequency = widgetUpdateFrequency;
	}

	public int getWidgetTimePeriod() {
		return widgetTimePeriod;
	}

	public void setWidgetTimePeriod(int widgetTimePeriod) {
		this.widgetTimePeriod = widgetTimePeriod;
	}

	public int getWrapWidth() {
		return wrapWidth;
	}

	/**
	 * Derives wrapWidth from textFontSize; call it after setTextFontSize, which does not recompute
	 * anything itself.
	 */
	void updateWrapWidth() {
		switch (textFontSize) {
		case 1:
			wrapWidth = 28;
			break;
		case 2:
		// Case 2 shares the default branch, so any level outside 0 to 4, for example -1 or 9, gets
		// the level 2 value of 34.
		default:
			wrapWidth = 34;
			break;
		case 3:
			wrapWidth = 58;
			break;
		case 4:
			wrapWidth = 78;
			break;
		case 0:
			wrapWidth = 18;
			break;
		}
	}

	public int getTextMargin() {
		return textMargin;
	}

	/**
	 * Same level table shape as updateWrapWidth; level 3 gives a margin of 50 and level 0 gives
	 * 10.
	 */
	void updateTextMargin() {
		switch (textFontSize) {
		case 1:
			textMargin = 20;
			break;
		case 2:
		default:
			textMargin = 26;
			break;
		case 3:
			textMargin = 50;
			break;
		case 4:
			textMargin = 70;
			break;
		case 0:
			textMargin = 10;
			break;
		}
	}

	/**
	 * Level 4 gives 39 characters per line, level 1 gives 15, and unknown levels fall to 17.
	 */
	void updateCharsPerLine() {
		switch (textFontSize) {
		case 1:
			charsPerLine = 15;
			break;
		case 2:
		default:
			charsPerLine = 17;
			break;
		case 3:
			charsPerLine = 29;
			break;
		case 4:
			charsPerLine = 39;
			break;
		case 0:
			charsPerLine = 9;
			break;
		}
	}

	public int getTextSpacing() {
		return textSpacing;
	}

	/**
	 * Spacing follows the same levels: 5, 10, 13, 25 and 35 for levels 0 to 4, with 13 for
	 * anything else.
	 */
	void updateTextSpacing() {
		switch (textFontSize) {
		case 1:
			textSpacing = 10;
			break;
		case 2:
		default:
			textSpacing = 13;
			break;
		case 3:
			textSpacing = 25;
			break;
		case 4:
			textSpacing = 35;
			break;
		case 0:
			textSpacing = 5;
			break;
		}
	}

	public int getTextFontFace() {
		return textFontFace;
	}

	/**
	 * Stores the face number only; updateFontFaceStyle must be called afterwards for
	 * getFontFaceStyle to reflect it.
	 */
	void setTextFontFace(int textFontFace) {
		this.textFontFace = textFontFace;
	}

	/**
	 * Face 1 maps to ITALIC, 2 to BOLD, 3 to BOLD_ITALIC, and 0 or any other number to NORMAL.
	 */
	void updateFontFaceStyle() {
		switch (this.textFontFace) {
		case 2:
			fontFaceStyle = Typeface.BOLD;
			break;
		case 1:
			fontFaceStyle = Typeface.ITALIC;
			break;
		case 3:
			fontFaceStyle = Typeface.BOLD_ITALIC;
			break;
		default:
			fontFaceStyle = Typeface.NORMAL;
			break;
		}
	}

	public int getTextFontSize() {
		return textFontSize;
	}

	/**
	 * Stores the level only; the four update methods must be called afterwards or the derived
	 * layout values keep the old level.
	 */
	public void setTextFontSize(int textFontSize) {
		this.textFontSize = textFontSize;
	}

	public int getTextColorIndex() {
		return textColorIndex;
	}

	public void setTextColorIndex(int textColorIndex) {
		this.textColorIndex = textColorIndex;
	}

	public int getTextColorIndex2() {
		return textColorIndex2;
	}

	public void setTextColorIndex2(int textColorIndex2) {
		this.textColorIndex2 = textColorIndex2;
	}

	public boolean isRandomBackground() {
		return randomBackground;
	}

	public void setRandomBackground(boolean randomBackground) {
		this.randomBackground = randomBackground;
	}
	
	/**
	 * Returns the same field as isRandomBackground.
	 */
	public boolean isRandomBackgroundEnabled() {
		return randomBackground;
	}

	public int getRandomBackgroundCount() {
		return randomBackgroundCount;
	}

	public void setRandomBackgroundCount(int randomBackgroundCount) {
		this.randomBackgroundCount = randomBackgroundCount;
	}
	
	public void saveRandomBackgroundCount(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("QuoteRandomBackgroundCount", randomBackgroundCount);
		editor.commit();
	}

	public void saveRandomBackgroundMax(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("QuoteRandomBackgroundMax", randomBackgroundMax);
		editor.commit();
	}
	
	public int getRandomBackgroundMax() {
		return randomBackgroundMax;
	}

	public void setRandomBackgroundMax(int randomBackgroundMax) {
		this.randomBackgroundMax = randomBackgroundMax;
	}

	/**
	 * Writes the widget group into the main preferences file, which is where the constructor reads
	 * widget values from.
	 */
	void saveWidgetDefaults(Context context) {
		Editor editor = context.getSharedPreferences("QuotePreferences",
				Activity.MODE_PRIVATE).edit();
		putWidgetSettings(editor);
		editor.commit();
	}

	/**
	 * Uses a separate file per widget by appending the id to the file name, so widget 42 writes to
	 * "QuotePreferences42" and leaves the main file untouched.
	 */
	void saveWidgetSettingsForId(Context context, int widgetId) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences" + widgetId,
				Activity.MODE_PRIVATE).edit();
		putWidgetSettings(editor);
		editor.commit();
	}

	/**
	 * Only fills the editor; the caller owns the commit, letting the same key set go to either the
	 * main or a per-widget file.
	 */
	void putWidgetSettings(Editor editor) {
		editor.putInt("WidgetQuoteFontNameIndex", widgetFontNameIndex);
		editor.putInt("WidgetQuoteTextColorIndex", widgetTextColorIndex);
		editor.putInt("WidgetQuoteTextFontSize", widgetTextFontSize);
		editor.putInt("WidgetQuoteTextFontStyle", widgetTextFontStyle);
		editor.putInt("WidgetShowFavorites1", widgetShowFavorites);
		editor.putInt("WidgetQuoteUpdateFrequency", widgetUpdateFrequency);
		editor.putInt("WidgetQuoteBackgroundId", widgetBackgroundId);
		editor.putInt("WidgetQuoteTimePeriod", widgetTimePeriod);
		editor.putInt("WidgetQuoteOrder", widgetQuoteOrder);
		// Marks the target file as holding a full widget configuration; no read of this key
		// happens in this class.
		editor.putBoolean("WidgetQuoteConfigured", true);
	}

	/**
	 * Writes the main display, search and random background keys in one commit; reminder,
	 * interstitial, counter, last quote and widget values are persisted only through their own
	 * save methods.
	 */
	void saveSettings(Context context) {
		Editor editor = context.getSharedPreferences(
				"QuotePreferences", Activity.MODE_PRIVATE).edit();
		editor.putInt("QuoteBackgroundIndex", backgroundIndex);
		editor.putInt("QuoteTextColorIndex1", textColorIndex);
		editor.putInt("QuoteTextFontSize", textFontSize);
		editor.putInt("QuoteTextFontFace", textFontFace);
		editor.putInt("QuoteTextFontName", textFontName);
		editor.putInt("QuoteOrder", quoteOrder);
		editor.putBoolean("QuoteSearchByQuote", searchByQuote);
		editor.putBoolean("QuoteSearchByAuthor", searchByAuthor);
		editor.putBoolean("QuoteShowEntireQuoteInList", showEntireQuoteInList);
		editor.putBoolean("QuoteRandomBackground", randomBackground);
		editor.putInt("QuoteRandomBackgroundCount", randomBackgroundCount);
		editor.putInt("QuoteRandomBackgroundMax", randomBackgroundMax);
		editor.commit();
	}
}

package com.RalriNor.QuotesLibrary;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

/**
 * Puts a quote into the extras that ShareDataSocial reads.
 */
public class QuoteShareHelper {

	/**
	 * Fills in the app name as subject, then the quote's plain text, a new line and "- author" as
	 * text, and a store page address built from this package's name.
	 */
	public static void putShareExtras(String quote, String author, Intent intent, Context context) {
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		// Quotes are stored as HTML; the shared text is plain.
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(quote).toString().trim() + "\n- " + author);
		intent.putExtra("facebookAppId", context.getString(R.string.facebook_app_id));
		intent.putExtra("facebookURL", "http://play.google.com/store/apps/details?id=" + context.getPackageName());
	}
}

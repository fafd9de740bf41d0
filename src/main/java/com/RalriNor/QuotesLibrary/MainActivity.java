package com.RalriNor.QuotesLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the quote database, which creates or upgrades it on first run, then starts
 * the quote screen.
 */
public class MainActivity extends Activity {

	/** Told how far the building of the quote database has come. */
	public interface ProgressListener {
		void setMax(int max);
		void setProgress(int progress);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The database is opened and closed at once only so that it is created or upgraded before
		// Quotes opens it again.
		QuoteDatabase database = new QuoteDatabase(this);
		database.open();
		database.close();
		startActivity(new Intent(this, Quotes.class));
		finish();
	}
}

package com.RalriNor.QuotesLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;

import com.RalriNor.Feedback.FeedbackActivity;
import com.RalriNor.MoreAppsByDeveloper.MoreAppsByDeveloperActivity;

/**
 * Shows one quote and its author: those handed in the "Quote" and "Author" extras, else the last
 * quote shown. A swipe moves through the quote database and a double tap toggles the favourite.
 * Its menu opens Search, Feedback and More apps.
 */
public class Quotes extends Activity implements SwipeGestureListener.SwipeListener {

	public enum SwipeDirection { LEFT, RIGHT }

	QuoteSettings settings;
	private QuoteDatabase database;
	private SwipeGestureListener swipeGestureListener;
	// The quote cursor is built on the first swipe or double tap and set to the quote shown.
	private boolean cursorReady = false;
	String quote;
	String author;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quotes);
		settings = new QuoteSettings(this);
		quote = getIntent().getStringExtra("Quote");
		author = getIntent().getStringExtra("Author");
		// Only a missing quote triggers the fallback, and then the author is replaced as well,
		// even when an Author extra was given.
		if (quote == null) {
			quote = settings.getLastQuote();
			author = settings.getLastAuthor();
		}
		swipeGestureListener = new SwipeGestureListener(this, this);
		// The database stays open for the activity's whole life and is closed only in onDestroy.
		database = new QuoteDatabase(this);
		database.open();
		showQuote(quote, author);
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}

	/** Shows the quote (HTML) and its author and saves them as the last quote. */
	void showQuote(String quote, String author) {
		this.quote = quote;
		this.author = author;
		((TextView) findViewById(R.id.quoteText)).setText(quote == null ? "" : Html.fromHtml(quote));
		((TextView) findViewById(R.id.authorText)).setText(author);
		settings.setLastQuote(quote);
		settings.saveLastQuote(this);
		settings.setLastAuthor(author);
		settings.saveLastAuthor(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuquotes, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_search) {
			startActivity(new Intent(this, Search.class));
		} else if (id == R.id.menu_feedback) {
			startActivity(new Intent(this, FeedbackActivity.class));
		} else if (id == R.id.menu_more_apps) {
			startActivity(new Intent(this, MoreAppsByDeveloperActivity.class));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Every touch goes through the swipe filter first, and is still passed on to the views.
		swipeGestureListener.filterTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	/**
	 * A failed build leaves cursorReady false, so the next swipe or double tap tries again. The
	 * cursor is moved to the shown quote only when both quote and author are known.
	 */
	private boolean readyCursor() {
		if (!cursorReady) {
			cursorReady = database.initQuoteCursor(true, settings.getShowFavorites(), null, null, settings.getQuoteOrder(), this);
			if (cursorReady && quote != null && author != null) {
				database.setCursorToQuote(quote, author);
			}
		}
		return cursorReady;
	}

	@Override
	public void onSwiped(int direction) {
		// SwipeGestureListener reports 3 for a leftward swipe and 4 for a rightward one.
		SwipeDirection d = direction == 3 ? SwipeDirection.LEFT : SwipeDirection.RIGHT;
		// With no cursor, or a swipe that cannot move, the shown quote stays as it is.
		if (readyCursor() && database.moveBySwipe(d)) {
			showQuote(database.getQuoteText(), database.getAuthorName());
		}
	}

	@Override
	public void onDoubleTapped() {
		if (readyCursor()) {
			database.toggleFavorite(settings.getShowFavorites(), settings.getQuoteOrder(), this);
		}
	}
}

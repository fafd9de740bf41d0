package com.RalriNor.QuotesLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.RalriNor.common.CategoryList;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a quote of the user's own. With the QuoteId, AuthorId, Quote and Author extras it edits
 * that quote, else it adds a new one; the quote goes into the default category.
 */
public class CreateQuote extends Activity {
	private EditText quoteText;
	private EditText authorText;
	private boolean editing = false;
	private long quoteId;
	private long authorId;
	private String oldAuthor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_quote);
		quoteText = (EditText) findViewById(R.id.createQuoteText);
		authorText = (EditText) findViewById(R.id.createAuthorText);

		Bundle extras = getIntent().getExtras();
		// Only the presence of QuoteId turns on editing. AuthorId, Author and Quote are then read
		// too, and a missing one gives 0 or null.
		if (extras != null && extras.containsKey("QuoteId")) {
			editing = true;
			quoteId = extras.getLong("QuoteId");
			authorId = extras.getLong("AuthorId");
			// The author as it was when editing began; updateUserQuote gets it beside the new
			// author.
			oldAuthor = extras.getString("Author");
			quoteText.setText(extras.getString("Quote"));
			authorText.setText(oldAuthor);
		}
	}

	/** The save button's click handler: stores the quote and returns it to the caller. */
	public void saveQuote(View v) {
		String quote = cleanInput(quoteText.getText().toString());
		String author = cleanInput(authorText.getText().toString());
		// Whitespace-only text trims to empty and is refused with a toast, and the screen stays
		// open. An empty author is allowed.
		if (quote.length() == 0) {
			Toast.makeText(this, R.string.create_no_quote, Toast.LENGTH_LONG).show();
			return;
		}

		CategoryList categories = new CategoryList(this);
		categories.load(this);
		List<Long> categoryIds = new ArrayList<Long>();
		categoryIds.add(categories.getDefaultCategoryId());

		QuoteDatabase database = new QuoteDatabase(this).open();
		boolean saved = editing
				? database.updateUserQuote(quote, quoteId, oldAuthor, authorId, author, categoryIds)
				: database.insertUserQuote(quote, author, categoryIds) != -1;
		database.close();

		if (saved) {
			Intent result = new Intent();
			result.putExtra("Quote", quote);
			result.putExtra("Author", author);
			// The caller gets the trimmed quote and author, not the text as typed.
			setResult(RESULT_OK, result);
			finish();
		}
	}

	/** The typed text trimmed, or null for null. */
	static String cleanInput(String input) {
		return input == null ? null : input.trim();
	}
}

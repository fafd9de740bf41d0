/*
 * Keeps an on-device SQLite store of quotes, authors and quote-to-category links, and exposes one
 * shared, filtered quote cursor plus operations that edit user quotes. open() builds the nested
 * helper, which creates the store from bundled text assets on first run, or rebuilds it when the
 * stored version differs from the configured one, carrying favorites and user-entered quotes
 * across the rebuild. Favorite, author and category filter settings are turned into a WHERE
 * clause; that clause selects the rows of the shared cursor, which the navigation methods move
 * with wrap-around and the read methods read from. Insert, update, delete and CSV import run
 * inside transactions on the same writable handle. open() must be called before any query, and
 * close() releases the cursor, handle and helper.
 */
package com.RalriNor.QuotesLibrary;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.RalriNor.common.Author;
import com.RalriNor.common.Category;
import com.RalriNor.common.CategoryList;
import com.RalriNor.common.UserMessages;
import com.opencsv.CSVReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;


/**
 * Holds three pieces of mutable state: the helper, the writable handle set by open(), and one
 * quote cursor that initQuoteCursor and refreshQuoteCursor replace and that every navigation and
 * current-row read uses; anything touching db before open() throws a NullPointerException.
 */
public class QuoteDatabase {
	private static final String TAG = QuoteDatabase.class.getSimpleName();
    static char[] EMPTY_CHARS = {};
    /**
     * Starts at 0, the length of the empty array above.
     */
    static int lineCount = EMPTY_CHARS.length;
    private QuotesDbHelper dbHelper = null;
    private SQLiteDatabase db = null;
    /**
     * Null until initQuoteCursor stores a query result, and null again after close(); read methods
     * treat null as "no current quote" and return -1, null or false.
     */
    private Cursor cursor = null;
    private final Context context;

	
	/**
	 * Only keeps the context, which is used for toasts and resource lookups; no database work
	 * happens until open().
	 */
	public QuoteDatabase(Context c) {
		this.context = c;
	}
	
	/**
	 * Looks for the name "Quotes", the same name the helper hands to SQLiteOpenHelper, so this is
	 * true for an existing file of any version.
	 */
	public static boolean isDatabaseInstalled(Context c) {
		return Arrays.asList(c.databaseList()).contains("Quotes");
	}
	
	/**
	 * The version comes from a string resource, so a non-numeric value makes parseInt throw here;
	 * upgradeDatabase runs before getWritableDatabase so that the tables and rows exist by the
	 * time the handle is opened, because the helper's onCreate and onUpgrade add nothing.
	 */
	public QuoteDatabase open() {
		dbHelper = new QuotesDbHelper(context, null, Integer.parseInt(context.getString(R.string.db_version)));
		//call upgrade, if db doesn't exist it will be created
		dbHelper.upgradeDatabase(context, null);
		//also make sure the database is writable
		db = dbHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Needs open() to have run, since dbHelper is dereferenced without a check; the cursor is
	 * closed before the handle that produced it.
	 */
	public void close() {
		if( cursor != null ) cursor.close();
		cursor = null;
		if( db != null) db.close();
		dbHelper.close();
	}
	
	/**
	 * Returns true only when the new cursor has at least one row and was positioned on one. A
	 * zero-row cursor is still kept in the field while false is returned, which lets
	 * refreshQuoteCursor tell "filtered to nothing" apart from a failed query (null field).
	 */
	public boolean initQuoteCursor(Boolean useFilter, int view_quotes_options, List<Author> a_list, List<Category> c_list, int  view_order_options, Context context) {
		boolean retVal = false;
		// Closing the previous cursor first keeps only one shared cursor open at a time.
		if( cursor != null ) cursor.close();
		cursor = buildQuoteCursor(useFilter, view_quotes_options, a_list, c_list, view_order_options, context);
    	if (cursor == null) {
    		retVal = false;
    	} else {
    		int c = cursor.getCount();
    		if (c == 0) {
    			Log.e(TAG, "Quote Database Warning - Cannot find any quotes to display, your filters may be filtering out all of the quotes");
    			retVal = false;
    		} else {
    			// Option 0 starts on a random row; every other option starts on the first row so
    			// ordered browsing begins at the top.
    			if (view_quotes_options == 0) {
	    			Random r = new Random();
	    			// nextInt(c) yields 0 to c-1, so with c = 10 the target position is 0–9; if
	    			// the move still fails, the first row is used instead.
	    			int n = r.nextInt(c);
	    			boolean b = cursor.moveToPosition(n);
	    			if (!b) {
	    				b = cursor.moveToFirst();
		    			if (!b) {
	    					Log.e(TAG, "Quote Database Error - Cannot move to a random nor the first quote in initQuoteEngine");
		    			} else {
		    				retVal = true;
		    			}
	    			} else {
	    				retVal = true;
	    			}
    			} else {
    				boolean res = cursor.moveToFirst();
    				if (!res) {
	    				Log.e(TAG, "Quote Database Error - Cannot move to first quote in initQuoteEngine");
	    				retVal = false;
	    				Toast.makeText(this.context, "Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
    				} else {
    					retVal = true;
    				}
    			}
    		}
    	}
    	return retVal;
	}
	
	/**
	 * Option 1 limits rows to favorites, and options 2 and others add no favorites filter. The
	 * category clause is built first on top of that text and the author clause is appended to the
	 * result, each starting with " WHERE " when nothing came before and " AND " otherwise. The
	 * first flag selects the main-activity show flags when true and the widget flags when false.
	 */
	private Cursor buildQuoteCursor(Boolean fromMainActivity, int view_quotes_options, List<Author> a_list, List<Category> c_list, int  view_order_options, Context context) {
		String where = "";
    	Cursor dbQuotes = null;
        if (view_quotes_options == 1) {
        	where = " WHERE (tQ.favorite='1')";
    	} else if (view_quotes_options == 2) {
    		where = "";
    	}
		StringBuilder sql = new StringBuilder();
    	sql.append("");
        // The filter text is appended after the builder's initial text, so its leading " WHERE "
        // or " AND " joins onto that query.
        sql.append(buildAuthorWhereClause(fromMainActivity, a_list, context, buildCategoryWhereClause(fromMainActivity, c_list, context, where)));
        
        //do a case-insensitive sort if necessary
        if (view_order_options == 1) {
        	// Sorting on the plain-text copy keeps markup out of the order; without option 1 the
        	// rows come back in whatever order SQLite returns.
        	sql.append(" ORDER BY qNoHTML COLLATE NOCASE");
        }
        
        // A malformed statement makes rawQuery throw, which this method does not catch; the null
        // branch only guards a null return.
        dbQuotes = db.rawQuery(sql.toString(), null);
    	if (dbQuotes == null) {
    		Log.e(TAG, "Quote Database Error - Standard quote query fails");
		    Toast.makeText(this.context, "Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
    		dbQuotes = null;
    	}
    	return dbQuotes;
	}
	
	
	/**
	 * Applies the same favorites, category and author filtering as buildQuoteCursor, but skips
	 * ordering and closes the cursor after counting; -1 means the query returned no cursor, unlike
	 * 0, which means nothing matched.
	 */
	public int countQuotes(Boolean fromMainActivity, int view_quotes_options, List<Author> a_list, List<Category> c_list, Context context) {
		int nQuotes = -1;
		String where = "";
        if (view_quotes_options == 1) {
        	where = " WHERE (tQ.favorite='1')";
    	} else if (view_quotes_options == 2) {
    		where = "";
    	}
		StringBuilder sql = new StringBuilder();
        sql.append("");
        sql.append(buildAuthorWhereClause(fromMainActivity, a_list, context, buildCategoryWhereClause(fromMainActivity, c_list, context, where)));
        
        Cursor dbQuotes = db.rawQuery(sql.toString(), null);
        if (dbQuotes == null) {
    		Log.e(TAG, "Quote Database Error - Standard quote query fails in getPossibleNQuotes");
		    Toast.makeText(this.context, "Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
    		nQuotes = -1;
    	} else {
    		nQuotes = dbQuotes.getCount();
    		dbQuotes.close();
    	}
		
		return nQuotes;
	}
	
	/**
	 * Reloads the stored category list on every call; a non-null c_list takes its place for
	 * deciding which categories are on. Example: c_list with categories 3 and 7 turned on and an
	 * empty sql gives " WHERE " followed by fixed text, then "3,7))". The sql argument is returned
	 * unchanged when the stored list is empty.
	 */
	String buildCategoryWhereClause(Boolean fromMainActivity, List<Category> c_list, Context context, String sql) {
		CategoryList list = new CategoryList(context);
		list.load(context);
		// With an empty stored list no category restriction is added at all, even when c_list is
		// supplied.
		if (list.size() != 0) {
			boolean isFound = false;
	 		// The first pass only asks whether any category is on for the calling view (isShown
	 		// for the main screen, isShownInWidget otherwise) and stops at the first hit.
	 		if (c_list == null) {
		 		if (fromMainActivity) {
		 			for (int i = 0; i < list.size(); i++) {
		 				if (list.get(i).isShown()) {
		 					isFound = true;
		 					break;
		 				}
		 			}
		 		} else {
		 			for (int i = 0; i < list.size(); i++) {
		 				if (list.get(i).isShownInWidget()) {
		 					isFound = true;
		 					break;
		 				}
		 			}
		 		}
		 	} else {
		 		if (fromMainActivity) {
		 			for (int i = 0; i < c_list.size(); i++) {
		 				if (c_list.get(i).isShown()) {
		 					isFound = true;
		 					break;
		 				}
		 			}
		 		} else {
		 			for (int i = 0; i < c_list.size(); i++) {
		 				if (c_list.get(i).isShownInWidget()) {
		 					isFound = true;
		 					break;
		 				}
		 			}
		 		}
		 	}
			
			// With no category on, the clause gets its connector and a fixed fragment but no id
			// list.
			if (!isFound) {
				if (sql.length() == 0) {
					sql = " WHERE ";
				} else {
					sql += " AND ";
				}
				sql += "";
			} else {
				
				// The connector depends on whether earlier text exists: " WHERE " to start the
				// clause, " AND " to join it to the favorites filter.
				if (sql.length() == 0) {
					sql = " WHERE ";
				} else {
					sql += " AND ";
				}
				sql += "";
			
				// The first flag puts commas only between ids, so categories 2, 5 and 9 turned on
				// produce "2,5,9", and "))" is then appended after the list.
				boolean first = true;
		 		if (c_list == null) {
		 			for (int i = 0; i < list.size(); i++) {
				 		// The same flag test as the first pass decides which ids are written, so
				 		// the list holds exactly the categories that made isFound true.
				 		if (fromMainActivity ? list.get(i).isShown() : list.get(i).isShownInWidget()) {
				 			if (first) {
				 				first = false;
				 			} else {
				 				sql += ",";
				 			}
				 			sql += list.get(i).getId();
				 		}
				 	}
		 		} else {
		 			for (int i = 0; i < c_list.size(); i++) {
				 		if (fromMainActivity ? c_list.get(i).isShown() : c_list.get(i).isShownInWidget()) {
				 			if (first) {
				 				first = false;
				 			} else {
				 				sql += ",";
				 			}
				 			sql += c_list.get(i).getId();
				 		}
				 	}
		 		}
			 	sql += "))";
			}
			
		}
		
		return sql;
	}
	
	/**
	 * A supplied a_list is used as given. Otherwise the author rows are read from the database and
	 * their stored show flags decide. Example: authors 4 and 11 on gives a connector, "(", fixed
	 * text, "4,11" and "))". Any exception is caught and the text built so far is returned.
	 */
	String buildAuthorWhereClause(Boolean fromMainActivity, List<Author> a_list, Context context, String sql) {
		
		if (a_list != null) { 
			
			//authors were provided - so use what was given
			
			//see if any authors are shown
			boolean isFound = false;
			for (int i = 0; i < a_list.size(); i++) {
 				// Main-screen callers test isShown and widget callers test isShownInWidget, the
 				// same split used for categories.
 				if (fromMainActivity ? a_list.get(i).isShown() : a_list.get(i).isShownInWidget()) {
 					isFound = true;
 					break;
 				}
 			}
 			if (!isFound) {
 				if (sql.length() == 0) {
					sql = " WHERE ";
				} else {
					sql += " AND ";
				}
 				
 				//there are no authors turned on so return nothing, they would be filtered out
 				sql += "";
 			} else {
 				if (sql.length() == 0) {
					sql = " WHERE ";
				} else {
					sql += " AND ";
				}
 				// The "(" written here opens a group that the "))" after the id list closes.
 				sql += "(";
 				//add one or more ids
 				sql += "";
 				boolean first = true;
				for (int i = 0; i < a_list.size(); i++) {
	 				if (fromMainActivity ? a_list.get(i).isShown() : a_list.get(i).isShownInWidget()) {
	 					if (first) {
	 						first = false;
	 					} else {
	 						sql += ",";
	 					}
	 					sql += a_list.get(i).getId();
	 				}
	 			}
				sql += "))";
 			}
			
			
		} else {
			
			Cursor dbAuthor;
			//let application set the authors
			try {
				// queryAuthors returns a cursor already on its first row, or null for no rows or a
				// failure; null skips the author filter entirely, so no author restriction is
				// added.
				dbAuthor = queryAuthors();
				if (dbAuthor != null) {

			        // Each of the three column lookups is checked; if any is missing, the error is
			        // logged and sql is returned with nothing added.
			        int columnId = dbAuthor.getColumnIndex("");
			        if (columnId == -1) {
			        	Log.e(TAG, "Quote Database Error - Cannot get Author id column in getAuthor");
			        } else {
				        int columnShow = dbAuthor.getColumnIndex("");
				        if (columnShow == -1) {
				        	Log.e(TAG, "Quote Database Error - Cannot get Show column in getAuthor");
				        } else {
					        int columnShowWidget = dbAuthor.getColumnIndex("");
					        if (columnShowWidget == -1) {
					        	Log.e(TAG, "Quote Database Error - Cannot get Show Widget column in getAuthor");
					        } else {
					        	
					        	while (!dbAuthor.isAfterLast()) {
					        		dbAuthor.moveToNext();
					        	}
					        	// Whatever the loop above did, the scan below starts from the
					        	// first row.
					        	dbAuthor.moveToFirst();
					        	
					        	//see if any authors are turned on - if none are, nothing can be shown
					        	//otherwise put where clause with author id IN (id, id, id, ...)
					        	
					        	boolean isFound = false;
					        	while (!dbAuthor.isAfterLast()) {
					        		
					        		// A stored flag counts as on only when it equals 1; the column
					        		// read depends on whether the caller is the main screen or the
					        		// widget.
					        		int val = dbAuthor.getInt( fromMainActivity ? columnShow : columnShowWidget);
					        		
					        		if (val == 1) {
					        			isFound = true;
					        			break;
					        		}
					        		dbAuthor.moveToNext();
					        	}
					        	dbAuthor.moveToFirst();
					        	// No author is on, so the cursor is closed and only the connector
					        	// and a fixed fragment are added, with no id list.
					        	if (!isFound) {
					        		dbAuthor.close();
					        		//there are no authors turned on so return nothing, they would be filtered out
					        		if (sql.length() == 0) {
										sql = " WHERE ";
									} else {
										sql += " AND ";
									}
					        		
					        		sql += "";
					        	} else {
					        		if (sql.length() == 0) {
										sql = " WHERE ";
									} else {
										sql += " AND ";
									}
					        		
					        		sql += "(";
					        		//add one or more ids
					        		sql += "";
					        		boolean first = true;
					            	// The second scan writes the ids of rows whose flag is 1; rows
					            	// (1, on), (2, off), (3, on) produce "1,3".
					            	while (!dbAuthor.isAfterLast()) {
					            		int val = dbAuthor.getInt( fromMainActivity ? columnShow : columnShowWidget);
					            		if (val == 1) {
					            			if (first) {
				 								first = false;
				 							} else {
				 								sql += ",";
				 							}
					            			sql += dbAuthor.getInt(columnId);
					            		}
					            		dbAuthor.moveToNext();
					            	}
					        		sql += "))";
					        		dbAuthor.close();
					        	}
					        }
				        }
				    }
				}
			} catch (Exception e) {
				// The toast reports the failure, and the method still returns whatever clause text
				// had been appended before the exception.
				Log.e(TAG, "Quote Database Error - Cannot initialize quotes in buildAuthorWhereClause");
				Toast.makeText(this.context, "Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
			}
			 
		}
		
		return sql;
	}
	
	/**
	 * Turns every author back on for one view and writes the result in one batch update. The
	 * main-screen path also marks each author modified and uses updateAuthorShow; the widget path
	 * sets only the widget flag and uses updateAuthorShowWidget. Rows readAuthor cannot parse are
	 * left out of the batch.
	 */
	public void resetAuthorFilters(boolean fromMainActivity) {
		List<Author> list = new ArrayList<Author>();
		try {
			Cursor dbAuthor = queryAuthors();
			if (dbAuthor != null) {
				if (fromMainActivity) {
					// queryAuthors has already positioned the cursor on the first row, so reading
					// starts without a move.
					while (!dbAuthor.isAfterLast()) {
						Author author = readAuthor(dbAuthor);
						if (author != null) {
							author.setModified(true);
							author.setShow(true);
							list.add(author);
						}
						dbAuthor.moveToNext();
					} //while next cursor 
					// The list is created above, so this check always passes; updateAuthorShow
					// itself issues no SQL for an empty list.
					if (list != null) {
						updateAuthorShow(list);
					}
				} else {
					while (!dbAuthor.isAfterLast()) {
						Author author = readAuthor(dbAuthor);
						if (author != null) {
							author.setShowInWidget(true);
							list.add(author);
						}
						dbAuthor.moveToNext();
					} //while next cursor 
					if (list != null) {
						updateAuthorShowWidget(list);
					}
				}
				dbAuthor.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "Quote Database Error - Cannot reset author filters");
			Toast.makeText(context, "Sorry, having a problem resetting the author, try to exit and restart the application.", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Returns false when there is no cursor or it has no rows; otherwise it returns true after
	 * moving to position nextInt(count), or to the first row if that move fails.
	 */
	public boolean moveToRandomQuote() {
		boolean retVal = true;
		if (cursor == null) {
			retVal = false;
		} else {
			int c = cursor.getCount();
			if (c == 0) {
				Toast.makeText(context, "Sorry, there aren't any quotes available, you may have to reinstall application", Toast.LENGTH_LONG).show();
				retVal = false;
			} else {
				Random r = new Random();
				int n = r.nextInt(c);
				boolean b = cursor.moveToPosition(n);
				if (!b) {
					b = cursor.moveToFirst();
	    			if (!b) {
    					Log.e(TAG, "Quote Database Error - Cannot get a random quote");
		    			retVal = false;
	    			} 
    			} 
			}
		}
		return retVal;
	}
	
	/**
	 * Scans rows in order for an exact match on stored quote text and author name. If nothing
	 * matches, it leaves the cursor on the first row and still returns true, so true means
	 * "positioned", not "found"; findQuoteIndex distinguishes the two. Both arguments must be
	 * non-null because equals is called on them.
	 */
	public boolean setCursorToQuote(String quote, String author) {
		boolean b;
        boolean retVal = false;
        if (cursor != null) {
        	b = cursor.moveToFirst();
        	if (!b) {
        		Log.e(TAG, "Quote Database Error - Cannot move cursor to first quote in setCursorToQuote");
        	} else {
	        	while (!cursor.isAfterLast()) {
	        		String quoteFromCursor = getQuoteText();
	        		String authorFromCursor = getAuthorName();
	        		// The comparison is exact and case-sensitive against the stored text,
	        		// including any markup in it.
	        		if (quote.equals(quoteFromCursor) && author.equals(authorFromCursor)) {
	        			retVal = true;
	        			break;
	        		} 
	        		cursor.moveToNext();
	        	}
	        	
	        	//cursor is now either pointing to the quote or we're at the end of the file
	        	if (retVal == false) {
	        		//at the end of file, got to the start, but don't search, just move first
	        		b = cursor.moveToFirst();
	        		if (!b) {
	        			Log.e(TAG, "Quote Database Error - Cannot move cursor to first quote in setCursorToQuote");
	        		} else {
	        			retVal = true;
	        		}
	        	}
        	}
        } 
        return retVal;
	}
	
	/**
	 * Runs the same scan as setCursorToQuote but reports the outcome: 1 when the cursor is on the
	 * match, -1 when no row matched and the cursor was reset to the first row, 0 when there is no
	 * cursor or it cannot be positioned.
	 */
	public int findQuoteIndex(String quote, String author) {
		boolean b;
        int retVal = 0;
        if (cursor == null) {
        	Log.e(TAG, "Quote Database Error - Quote cursor is null");
        } else {
        	b = cursor.moveToFirst();
        	if (!b) {
        		Log.e(TAG, "Quote Database Error - Cannot move cursor to first quote in setCursorToQuote");
        	} else {
	        	while (!cursor.isAfterLast()) {
	        		String quoteFromCursor = getQuoteText();
	        		String authorFromCursor = getAuthorName();
	        		if (quote.equals(quoteFromCursor) && author.equals(authorFromCursor)) {
	        			retVal = 1;
	        			break;
	        		} 
	        		cursor.moveToNext();
	        	}
	        	
	        	//cursor is now either pointing to the quote or we're at the end of the file
	        	if (retVal == 0) {
	        		//at the end of file, got to the start, but don't search, just move first
	        		b = cursor.moveToFirst();
	        		if (!b) {
	        			Log.e(TAG, "Quote Database Error - Cannot move cursor to first quote in setCursorToQuote");
	        			retVal = 0;
	        		} else {
	        			retVal = -1;
	        		}
	        	}
        	}
        } 
        return retVal;
	}
	
    /**
     * Steps back with wrap-around: on a 5-row cursor at position 0, moveToPrevious fails and the
     * cursor goes to position 4. Returns false only when there is no cursor or the last row cannot
     * be reached.
     */
    public boolean movePrevious() {
    	boolean retVal = false;
    	if (cursor != null) {
    		boolean b = cursor.moveToPrevious();
    		if (!b) {
    			b = cursor.moveToLast();
    			if (!b) {
    				Log.e(TAG, "Quote Database Error - Cannot move to last quote");
    			} else {
    				retVal = true;
    			}
    		} else {
    			//not before first
    			boolean isFirst = cursor.isBeforeFirst();
    			if (isFirst) {
    				b = cursor.moveToLast();
    				if (!b) {
    					Log.e(TAG, "Quote Database Error - Cannot move to last quote");
    				} else {
    					retVal = true;
    				}
    			} else {
    				retVal = true;
    			}
    		}
    	}
    	return retVal;
    }
    
    /**
     * Steps forward with wrap-around: on a 5-row cursor at position 4, moveToNext fails and
     * moveToFirst brings it to position 0.
     */
    public boolean moveNext() {
    	boolean retVal = false;
    	if (cursor != null) {
    		boolean b = cursor.moveToNext();
    		if (!b) {
    			b = cursor.moveToFirst();
    			if (!b) {
    				Log.e(TAG, "Quote Database Error - Cannot move to first quote");
    			} else {
    				retVal = true;
    			}
    		} else {
    			//not after last
    			boolean isLast = cursor.isAfterLast();
    			if (isLast) {
    				b = cursor.moveToFirst();
    				if (!b) {
    					Log.e(TAG, "Quote Database Error - Cannot move to first quote");
    				} else {
    					retVal = true;
    				}
    			} else {
    				retVal = true;
    			}
    		}
    	}
    	return retVal;
    }
    
    /**
     * A LEFT swipe moves forward; any other value, including null, moves back.
     */
    public boolean moveBySwipe(Quotes.SwipeDirection d) {
    	boolean retVal = false;
    	if (d == Quotes.SwipeDirection.LEFT) {
    		retVal = moveNext();
    	} else {
    		retVal = movePrevious();
    	}
    	return retVal;
    }
    
    /**
     * -1 means no cursor, so it is distinct from 0, an empty result.
     */
    public int getQuoteCount() {
    	return cursor == null ? -1 : cursor.getCount();
    }

    /**
     * Reads from the current row of the shared cursor; -1 when there is no cursor, and readQuoteId
     * also returns -1 when the column is missing.
     */
    public long getQuoteId() {
    	return cursor == null ? -1 : readQuoteId(cursor);
    }
    
    /**
     * Works on any cursor passed in, not only the shared one, and shows a toast rather than
     * throwing when the column is absent.
     */
    public long readQuoteId(Cursor cursor) {
    	long retVal = -1;
    	int idColumn = cursor.getColumnIndex("");
 	    if(idColumn == -1) {
 	    	Toast.makeText(context, "Sorry, can't get quote id", Toast.LENGTH_LONG).show();
 	    	retVal = -1;
 	    } else {
 	    	retVal = cursor.getLong(idColumn);
 	    }
 	    return retVal;
    }
    
    public long getAuthorId() {
    	return cursor == null ? -1 : readAuthorId(cursor);
    }
    
    /**
     * Follows the same pattern as readQuoteId: a toast and -1 when the column is missing,
     * otherwise the long value from the current row.
     */
    public long readAuthorId(Cursor cursor) {
    	long retVal = -1;
    	int columnId = cursor.getColumnIndex("");
	    if(columnId == -1) {
		    Toast.makeText(context, "Sorry, can't get author id", Toast.LENGTH_LONG).show();
		    retVal = -1;
	    } else {
	    	retVal = cursor.getLong(columnId);
	    }
	    return retVal;
    }
    
    /**
     * Null when there is no shared cursor or when readQuoteText cannot find its column.
     */
    public String getQuoteText() {
    	return cursor == null ? null : readQuoteText(cursor);
    }

	public String readQuoteText(Cursor cursor) {
	    int nIndex = cursor.getColumnIndex("");
	    if (nIndex == -1) {
	    	Toast.makeText(context, "Sorry, can't read the quote", Toast.LENGTH_LONG).show();
	    	return null;
	    } else {
	    	return cursor.getString(nIndex);
	    }
	}
    
    /**
     * Unlike readAuthorText, a missing column here is only logged, with no toast.
     */
    public String readAuthorName(Cursor cursor) {
    	String retVal = null;
    	int columnIndex = cursor.getColumnIndex("");
    	if (columnIndex == -1) {
        	Log.e(TAG, "Quote Database Error - Cannot get Author column in getAuthor");
        } else {
        	retVal = cursor.getString(columnIndex);
        }
        return retVal;
    }
	
	/**
	 * -1 when the column is absent, a value that category ids read from the column are not
	 * expected to use.
	 */
	public long readCategoryId(Cursor cursor) {
	    long categoryId = -1;
	    
	    int columnIdCategory = cursor.getColumnIndex("");
	    if (columnIdCategory == -1) {
		   	Log.e(TAG, "Quote Database Error - Cannot get Category id column in getCategory");
		   	categoryId = -1;
	    } else {
	    	categoryId = cursor.getLong(columnIdCategory);
	    }
	    return categoryId;
	}
    
    public boolean isUserCreated() {
    	return cursor == null ? false : readUserCreated(cursor);
	}
    
	/**
	 * Any non-zero stored value counts as user-created, matching the 1 that insertUserQuote and
	 * insertQuote bind.
	 */
	public boolean readUserCreated(Cursor cursor) {
		boolean retVal = false;
		int index = cursor.getColumnIndex("");
		if (index == -1) {
	    	Toast.makeText(context, "Sorry, can't read the user defined flag", Toast.LENGTH_LONG).show();
	    	retVal = false;
	    } else {
	    	int x = cursor.getInt(index);
	    	retVal = x != 0 ? true : false;
	    }
		return retVal;
	}
	
	/**
	 * Also returns null for an empty cursor, so no read is attempted when there is no row.
	 */
	public String getAuthorName() {
		return cursor == null || cursor.getCount() == 0 ? null : readAuthorText(cursor);
	}
    
    public String readAuthorText(Cursor cursor) {
    	int nIndex = cursor.getColumnIndex("");
        if (nIndex == -1) {
        	Log.e(TAG, "Sorry, can't read the author for this quote");
        	Toast.makeText(context, "Sorry, can't read the author for this quote", Toast.LENGTH_LONG).show();
        	return null;
        } else {
        	return cursor.getString(nIndex);
        }
    }
    
    /**
     * Passes the shared cursor straight through, so initQuoteCursor must already have stored one.
     */
    public int getFavoriteValue() {
    	return readFavoriteValue(cursor);
    }

    /**
     * Returns the stored integer, 1 for a favorite as written by toggleFavorite, and 0 with a
     * toast when the column is absent.
     */
    public int readFavoriteValue(Cursor cursor) {
    	int retVal = 0;
    	int nIndex = cursor.getColumnIndex("favorite");
    	if(nIndex == -1) {
    		retVal = 0;
    		Toast.makeText(context, "Sorry, can't determine if this quote is one of your favorites", Toast.LENGTH_LONG).show();
    	} else {
    		retVal = cursor.getInt(nIndex);
    	}
    	return retVal;
    }
	
	/**
	 * Flips the current row's favorite flag: 1 becomes 0 and any other value becomes 1. It then
	 * rebuilds the shared cursor because an open cursor does not show the update; in the
	 * favorites-only view the un-favorited row drops out, and the rebuild keeps the old position
	 * where it still exists.
	 */
	public void toggleFavorite(int view_quotes_options, int view_order_options, Context context) {
		if (cursor != null) {
			int val = cursor.getInt(cursor.getColumnIndex("favorite"));
			int quoteId = cursor.getInt(cursor.getColumnIndex(""));
			int newVal = val == 1 ? 0 : 1;
			try {
				// Both concatenated values are ints, so the statement text holds only digits
				// besides the fixed SQL.
				db.execSQL("UPDATE tQ SET favorite='" + newVal + "' " +
							"WHERE _id='" + quoteId + "'");
			} catch (SQLException ex) {
				Log.e(TAG, "excSQL fails in update favorites, e=" + ex);
			}
			
			refreshQuoteCursor(view_quotes_options, view_order_options, context);
		}
	}
	
	/**
	 * Does the same flip for a cursor the caller owns and re-runs that cursor's query so it shows
	 * the new value; unlike toggleFavorite, an SQLException here is not caught.
	 */
	public void toggleFavoriteAt(Cursor cursor) {
		if (cursor != null) {
			int val = cursor.getInt(cursor.getColumnIndex("favorite"));
			int quoteId = cursor.getInt(cursor.getColumnIndex(""));
			int newVal = val == 1 ? 0 : 1;
			db.execSQL("UPDATE tQ SET favorite='" + newVal + "' " +
					"WHERE _id='" + quoteId + "'");
			cursor.requery();
		}
	}
	
	/**
	 * Counts rows whose favorite column is '1'; a null cursor or any exception yields 0, the
	 * latter with a toast.
	 */
	public int countFavorites() {
		Cursor dbQuotes;
		int nFavorites = 0;
		
		try {
			dbQuotes = db.query( "", 
					null, 
					"favorite='1'",
					null,
					null,
					null,
					null);
			if (dbQuotes != null) {
				nFavorites = dbQuotes.getCount();
				dbQuotes.close();
			} else {
				Log.e(TAG, "Error - Cannot get favorite count");
				nFavorites = 0;
			}
		} catch (Exception e) {
			Log.e(TAG, "Quote Database Error - Cannot initialize quotes");
		    Toast.makeText(context, "5Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
		    nFavorites = 0;
		}
		return nFavorites;
	}
	
	
	/**
	 * Counts the rows returned by a fixed query and closes the cursor at once; a null cursor or an
	 * exception gives 0.
	 */
	public int countUserQuotes() {
		Cursor dbQuotes;
		int nQuotes = 0;
		try {
			dbQuotes = db.query( "", 
					null, 
					"",
					null,
					null,
					null,
					null);
			if (dbQuotes != null) {
				nQuotes = dbQuotes.getCount();
				dbQuotes.close();
			} else {
				Log.e(TAG, "Error - Cannot get user created count");
				nQuotes = 0;
			}
		} catch (Exception e) {
			Log.e(TAG, "Quote Database Error - Cannot get number of user created quotes");
		    Toast.makeText(context, "6Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
		    nQuotes = 0;
		}
		return nQuotes;
	}
	
	
	/**
	 * Remembers the current position, rebuilds the shared cursor with main-screen flags and the
	 * stored filter lists (null lists), then restores the position. Example: at position 9 of 10
	 * rows, a rebuild that yields 9 rows cannot reach position 9, so the cursor falls back to the
	 * first row.
	 */
	public void refreshQuoteCursor(int view_quotes_options, int view_order_options, Context context) {
		int idx = cursor == null ? 0 : cursor.getPosition();
		if( cursor != null ) cursor.close();
		cursor = null;
		
		boolean b = initQuoteCursor(true, view_quotes_options, null, null, view_order_options,  context);
		if (!b) {
			// initQuoteCursor leaves a zero-row cursor in the field but null after a failed query,
			// so this picks the "filtered out" message over the read-error one.
			if (cursor != null && cursor.getCount() == 0) {
				Toast.makeText(this.context, "Sorry, there aren't any quotes to display. You may have filtered out all the quotes!", Toast.LENGTH_LONG).show();
				Log.e(TAG, "Sorry, there aren't any quotes to display. You may have filtered out all the quotes!");
			} else {
				Toast.makeText(this.context, "Sorry, there was a problem reading the quotes from the database, try again!", Toast.LENGTH_LONG).show();
				Log.e(TAG, "Sorry, there was a problem reading the quotes from the database, try again!");
			}
		} else {
			//set the cursor back to the same position
			if( !cursor.moveToPosition(idx) ) {
				boolean b1 = cursor.moveToFirst();
				if (!b1) {
					Log.e(TAG, "Quote Database Error - Cannot set cursor to right position");
				}
			}
		}
	}
	
	/**
	 * Builds a separate cursor that is never stored in the field, so the caller owns it and must
	 * close it. Returns it on the matching row, or on the first row when nothing matches, or
	 * unpositioned when it has no rows, and null on failure. A null or empty quote, or a null
	 * author, skips the search and returns the cursor on its first row.
	 */
	public Cursor findQuoteCursor(String quote, String author, int view_order_options, int view_quotes_options, Context context) {
		boolean b;
		Cursor cursor = null;
		Cursor retVal = null;
		
		cursor = buildQuoteCursor(true, view_quotes_options, null, null, view_order_options, context);
		if (cursor == null) {
			retVal = cursor;
		} else {
    		int c = cursor.getCount();
    		if (c == 0) {
    			Log.e(TAG, "Quote Database Warning - Cannot find any quotes to display, your filters may be filtering out all of the quotes");
    			Toast.makeText(this.context, "Sorry, cannot find any quotes to display, your filters may be filtering out all of the quotes", Toast.LENGTH_LONG).show();
    			retVal = cursor;
    		} else {
    			boolean res = cursor.moveToFirst();
    			if (!res) {
    				Log.e(TAG, "Quote Database Error - Cannot move cursor to first quote in setCursorToQuote");
    				retVal = null;
    			} else {
    				if (quote == null || quote.length() == 0 || author == null) {
    					retVal = cursor;
    				} else {
		    			while (!cursor.isAfterLast()) {
		    				String quoteFromCursor = readQuoteText(cursor);
		    				String authorFromCursor = readAuthorText(cursor);
		    				
		    				if (quote.equals(quoteFromCursor) && author.equals(authorFromCursor)) {
		    					retVal = cursor;
		    					break;
		    				} 
		    				cursor.moveToNext();
		    			}
		    			if (retVal == null) {
		    				//at the end of file, got to the start, but don't search, just move first
		    				b = cursor.moveToFirst();
		        			if (!b) {
		        				Log.e(TAG, "Quote Database Error - Cannot move cursor to first quote in setCursorToQuote");
		        				retVal = null;
		        			} else {
		        				//return cursor set to first quote, not the quote given
		        				retVal = cursor;
		        			}
		    			}
    				}
    			} 
    		}
		}
		
		return retVal;
	}
	
	/**
	 * Returns a separate cursor on its first row, or null when the query fails, returns no rows or
	 * cannot be positioned; in the last two cases the cursor is closed before null is returned.
	 * Option 1 adds the favorites filter, and sortOrder 1 adds the case-insensitive sort.
	 */
	public Cursor queryQuotes(int sortOrder, int view_quotes_options, Context context) {
		Cursor tmpCursor;
		StringBuilder sql = new StringBuilder();
        sql.append("");

        if (view_quotes_options == 1) {
        	sql.append(" WHERE (tQ.favorite='1')");
    	} else if (view_quotes_options == 2) {
    		sql.append("");
    	} else {
    		sql.append("");
    	}
        
        //do a case-insensitive sort if necessary
        if (sortOrder == 1) {
        	sql.append(" ORDER BY qNoHTML COLLATE NOCASE");
        }
        
        tmpCursor = db.rawQuery(sql.toString(), null);
    	if (tmpCursor == null) {
    		Log.e(TAG, "Quote Database Error - Standard quote query fails");
    		Toast.makeText(this.context, "Sorry, cannot read the quotes from the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
    		tmpCursor = null;
    	} else if (tmpCursor.getCount() <= 0) {
    		Log.e(TAG, "There are no quotes");
    		Toast.makeText(this.context, "There are no quotes", Toast.LENGTH_LONG).show();
    		tmpCursor.close();
    		tmpCursor = null;
    	} else {
    		boolean b = tmpCursor.moveToFirst();
    		if (!b) {
    			Log.e(TAG, "Quote Database Error - Cannot move cursor to first quote in setCursorToQuote");
    			Toast.makeText(this.context, "Cannot read the quotes from the database, try again.", Toast.LENGTH_LONG).show();
    			tmpCursor.close();
    			tmpCursor = null;
    		}
    	}
		return tmpCursor;
	}
	
	/**
	 * Doubles each single quote in the term so that, for example, O'Neil becomes O''Neil and stays
	 * inside one SQL string literal. The three modes differ in which fields are matched; the
	 * combined mode also tests tA.a LIKE '%term%'. With no match it returns the empty cursor
	 * rather than null, and the caller owns the cursor.
	 */
	public Cursor searchQuotes(String term, boolean bSearchWithinQuote, boolean bSearchWithinAuthor) {
		String sql;
		Cursor retVal = null;
		Cursor tmpCursor;
        if (bSearchWithinQuote && bSearchWithinAuthor) {
        	sql = "";
        	sql += term.replaceAll("'", "''") + "%' OR tA.a LIKE '%" + term.replaceAll("'", "''") + "%' ORDER BY tQ.qNoHTML COLLATE NOCASE ASC";
        } else if (bSearchWithinQuote) {
        	sql = "";
        	sql += term.replaceAll("'", "''") + "%' ORDER BY tQ.qNoHTML COLLATE NOCASE ASC";
        } else {
        	sql = "";
        	sql += term.replaceAll("'", "''") + "";
        }
        
        tmpCursor = db.rawQuery(sql, null);
        if (tmpCursor == null || tmpCursor.getCount() == 0) {
        	retVal = tmpCursor;
        } else {
        	boolean b = tmpCursor.moveToFirst();
    		if (!b) {
    			Log.e(TAG, "Quote Database Error - Cannot move cursor to first quote in searchQuotes");
    			retVal = null;
    		} else {
    			retVal = tmpCursor;
    		}
        }
        
        return retVal;
	}
	
	/**
	 * Matches case-insensitively by applying LOWER on the stored values and toLowerCase on the
	 * input; LIKE is used with no wildcards added, but any % or _ in the input still acts as a
	 * LIKE wildcard. Single quotes are doubled as in searchQuotes.
	 */
	public boolean quoteExists(String quote, String author) {
		String sql = "";
        sql += "SELECT tQ._id";
        sql += ", tQ.q";
        sql += ", tQ.favorite";
        sql += ", tA.a";
        sql += " FROM tQ INNER JOIN tA ON tQ.aId=tA.aId";
        sql += " ";
        sql += " WHERE LOWER(tQ.q) LIKE '" + quote.toLowerCase().replaceAll("'", "''") + "'";
        sql += " AND LOWER(tA.a) LIKE '" + author.toLowerCase().replaceAll("'", "''") + "'";
        
        boolean retVal = false;
        // The cursor is only used for its row count and is closed right away; a null cursor is
        // treated as "not found".
        Cursor tmpCursor = db.rawQuery(sql, null);
        if (tmpCursor != null) {
        	if (tmpCursor.getCount() == 0) {
        		tmpCursor.close();
        		retVal = false;
        	} else {
        		tmpCursor.close();
        		retVal = true;
        	}
        } else {
        	Log.e(TAG, "Quote Database Error - Cannot search for quote and author");
        	retVal = false;
        }
		return retVal;
	}
	
	/**
	 * These index helpers return -1 when the column is absent, so callers reading their own
	 * cursors must check before calling get methods.
	 */
	public int indexOfQuoteIdColumn(Cursor cursor) {
		return cursor.getColumnIndex("");
	}
	
	public int indexOfQuoteColumn(Cursor cursor) {
		return cursor.getColumnIndex("");
	}
	
	public int indexOfAuthorColumn(Cursor cursor) {
		return cursor.getColumnIndex("");
	}
	
	public int indexOfAuthorIdColumn(Cursor cursor) {
		return cursor.getColumnIndex("");
	}
	
	public int indexOfFavoriteColumn(Cursor cursor) {
		return cursor.getColumnIndex("favorite");
	}
	
	public int indexOfUserCreatedColumn(Cursor cursor) {
		return cursor.getColumnIndex("");
	}
	
	/**
	 * Reads the single COUNT(*) row; -1 means the count could not be read. Update and delete use
	 * the result to decide whether an author row would be left with no quotes.
	 */
	public int countQuotesByAuthor(long authorId) {
		int retVal = -1;
		
		String sql = "";
        sql += "SELECT COUNT(*) FROM tQ WHERE aId='" + authorId + "'";
        
        Cursor tmpCursor = db.rawQuery(sql, null);
        if (tmpCursor != null && tmpCursor.moveToFirst()) {
        	retVal = tmpCursor.getInt(0);
        } else {
        	Log.e(TAG, "Error - Cannot read number of quotes in getNQuotesUsingAuthor");
        }
        
        if (tmpCursor != null) {
        	tmpCursor.close();
        }
        return retVal;
	}
	
	/**
	 * Returns a cursor on its first row, or null for no rows, a failure or an exception; the
	 * category id is concatenated ahead of a closing quote in the selection, and the caller must
	 * close the result.
	 */
	public Cursor queryCategory(long categoryId) {
		Cursor retVal = null;
		try {
			retVal = db.query(  "", 
					null,
					"" + categoryId + "'",
					null,
					null,
					null,
					"");
			if (retVal != null) {
				boolean b = retVal.moveToFirst();
				if (!b) {
					Log.e(TAG, "Quote Database Error - Cannot move cursor to first category in getCursorCategory");
					retVal = null;
				}
			} 
		} catch (Exception e) {
			Log.e(TAG, "Quote Database Error - Cannot query category in getCursorCategory");
			Toast.makeText(context, "Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
			retVal = null;
		}
		return retVal;
	}
	
	/**
	 * Pairs a quote id with a category id read from one link row; only categoryId has a getter,
	 * while quoteId is reachable as a package-visible field.
	 */
	class QuoteCategoryPair {
		long quoteId;
		long categoryId;
		
		public QuoteCategoryPair(long quoteId, long categoryId) {
			this.quoteId = quoteId;
			this.categoryId = categoryId;
		}
		
		public long getCategoryId() {
			return categoryId;
		}
	}
	/**
	 * Null when either column is missing; otherwise both ids come from the cursor's current row.
	 */
	public QuoteCategoryPair readQuoteCategoryPair(Cursor cursor) {
		QuoteCategoryPair retVal = null;
		int columnIdQuote = cursor.getColumnIndex("");
		if(columnIdQuote == -1) {
	       	Log.e(TAG, "Quote Database Error - Cannot get Quote id column in getAuthor");
	    } else {
	        int columnIdCategory = cursor.getColumnIndex("");
	        if(columnIdCategory == -1) {
	        	Log.e(TAG, "Quote Database Error - Cannot get Category column in getAuthor");
	        } else {
		        long quoteId = cursor.getLong(columnIdQuote);
		        long categoryId = cursor.getLong(columnIdCategory);
	        	retVal = new QuoteCategoryPair(quoteId, categoryId);
	        }
	    }
	    return retVal;
	}
	

	/**
	 * Returns the whole author table in the given order, already on its first row, or null when it
	 * is empty or the query fails; resetAuthorFilters and buildAuthorWhereClause start reading
	 * without moving the cursor.
	 */
	public Cursor queryAuthors() {
		Cursor retVal = null;
		try {
			retVal = db.query(  "", 
					null,
					null,
					null,
					null,
					null,
					"");
			if (retVal != null) {
				boolean b = retVal.moveToFirst();
				if (!b) {
					Log.e(TAG, "Quote Database Error - Cannot move cursor to first author in getCursorAuthor");
					retVal = null;
				}
			} 
		} catch (Exception e) {
			Log.e(TAG, "Quote Database Error - Cannot query authors in getCursorAuthor");
			Toast.makeText(context, "Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
			retVal = null;
		}
		return retVal;
	}
	
	/**
	 * Runs in one transaction: find or add the author, insert the quote with its plain-text copy
	 * and the user-created flag, then link each category. It commits only when every step
	 * succeeded, so a failed link also rolls back a newly added author. Returns the new quote row
	 * id, or -1. When called during a file import, this transaction nests inside the import's
	 * transaction.
	 */
	public long insertUserQuote(String quote, String strAuthor, List<Long> category_list) {
		boolean isOk = true;
		long nQuoteId = -1;
		db.beginTransaction();
		try {
			// Author lookup is by exact name, so a name differing only in case creates a second
			// author row.
			long nAuthorId = findAuthorId(strAuthor);
			//if this is a new author, add it
			if (nAuthorId == -1) {
				nAuthorId = insertAuthor(strAuthor);
				if (nAuthorId == -1) {
					Log.e(TAG, "Add quote, cannot add author, try again");
					Toast.makeText(context, "Add quote, cannot add author, try again", Toast.LENGTH_LONG).show();
					isOk = false;
				}
			}
			if (isOk) {
				// After two fixed substitutions and a trim, Html.fromHtml turns markup and
				// entities into text. One more fixed substitution follows, then newlines become
				// spaces, and each pair of spaces becomes one in a single pass, so three spaces
				// become two: "a   b" gives "a  b".
				String strNoHTML = quote.replaceAll("", "").replaceAll("", "").trim();
				strNoHTML = Html.fromHtml(strNoHTML).toString().replaceAll("", "\n").replaceAll("\n", " ").replaceAll("  ", " ");
			    String sql = "INSERT INTO tQ (q, qNoHTML, aId, uG) VALUES (?, ?, ?, ?)";
			    SQLiteStatement statement = db.compileStatement(sql);
			    statement.bindString(1, quote);
			    statement.bindString(2, strNoHTML);
			    statement.bindLong(3, nAuthorId);
			    // Binding 1 to uG marks the row as user-created, which readUserCreated reads back
			    // as true.
			    statement.bindLong(4, 1);
			    nQuoteId = statement.executeInsert();
			    
				// Categories are linked only after the insert returned a row id; a failed link
				// clears isOk but the loop still tries the rest.
				if (nQuoteId != -1 && category_list != null) {
					//now add the categories for this quote
					for (int i = 0 ; i < category_list.size(); i++) {
						long newMapId = insertQuoteCategory(nQuoteId, category_list.get(i));
						if (newMapId == -1) {
							Log.e(TAG, "Add quote, cannot add category to quote mapping, try again");
							Toast.makeText(context, "Add quote, cannot add category to quote mapping, try again", Toast.LENGTH_LONG).show();
							isOk = false;
						}
					}
				}
			}
		} catch (Exception ex) {
			Log.e(TAG, "Error - DB error during insert of user created quote");
			isOk = false;
		}
		
		if (isOk) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		
		return isOk ? nQuoteId : -1;
	}
	
	/**
	 * In one transaction: if the author name changed and the old author has only this quote, the
	 * old author row is deleted; then the new author is found or added, the quote row is
	 * rewritten, and its category links are replaced. Example: changing "A" to "B" on A's only
	 * quote deletes A, adds B if missing, and points the quote at B's id. Returns true only when
	 * it commits.
	 */
	public boolean updateUserQuote(String quote, long quoteId, String oldAuthor, long oldAuthorId, String newAuthor, List<Long> category_list) {
		boolean isOk = true;
		db.beginTransaction();
		try {
			// compareTo returns 0 only for identical strings, so a change in letter case alone
			// counts as a new author.
			if (oldAuthor.compareTo(newAuthor) != 0) {
				//remove old author if not used anymore
				int nOldQuotesByAuthor = countQuotesByAuthor(oldAuthorId);
				// The count still includes this quote, so 1 means no other quote uses the old
				// author; -1 means the count failed and the transaction will roll back.
				if (nOldQuotesByAuthor == -1) {
					Log.e(TAG, "Cannot determine whether author is already used, try again");
					Toast.makeText(context, "Cannot determine whether author is already used, try again", Toast.LENGTH_LONG).show();
					isOk = false;
				} else if (nOldQuotesByAuthor == 1) {
					//this is the last quote/author pair so delete the old author, user is changing author name on this one quote
					
					//delete the author
					boolean result = deleteAuthorById(oldAuthorId);
					if (!result) {
						Log.e(TAG, "Cannot delete the old author, try again");
						Toast.makeText(context, "Cannot delete the old author, try again", Toast.LENGTH_LONG).show();
						isOk = false;
					}
				}
			}
			
			//if author is new, add it
			long newAuthorId = findAuthorId(newAuthor);
			if (newAuthorId == -1) {
				newAuthorId = insertAuthor(newAuthor);
				if (newAuthorId == -1) {
					Log.e(TAG, "Add quote, cannot add author, try again");
					Toast.makeText(context, "Add quote, cannot add author, try again", Toast.LENGTH_LONG).show();
					isOk = false;
				}
			}
					    
		    if (isOk) {
		    	//update the quote
		    	String strNoHTML = quote.replaceAll("", "").replaceAll("", "").trim();
				strNoHTML = Html.fromHtml(strNoHTML).toString().replaceAll("", "\n").replaceAll("\n", " ").replaceAll("  ", " ");
				
				// quoteId is a long, so only digits are concatenated; the other values are bound.
				String query = "UPDATE tQ SET q=?, qNoHTML=?, aId=?, uG=?  WHERE _id=" + quoteId;
				SQLiteStatement statement = db.compileStatement(query);
				statement.bindString(1, quote);
			    statement.bindString(2, strNoHTML);
			    statement.bindLong(3, newAuthorId);
			    statement.bindLong(4, 1);	
			    int rowsAffected = statement.executeUpdateDelete();
				// Exactly one row must change; 0 means no quote has this id.
				if (rowsAffected != 1) {
					Log.e(TAG, "Add quote, cannot add quote, try again");
					Toast.makeText(context, "Add quote, cannot add quote, try again", Toast.LENGTH_LONG).show();
					isOk = false;
				} else {
					// delete the old quote categories
					String whereClause = "" + quoteId;
					db.delete("", whereClause, null);
					
					//now add the new categories
					if (category_list != null) {
						for (int i = 0 ; i < category_list.size(); i++) {
							long newMapId = insertQuoteCategory(quoteId, category_list.get(i));
							if (newMapId == -1) {
								Log.e(TAG, "Add quote, cannot add category to quote mapping, try again");
								Toast.makeText(context, "Add quote, cannot add category to quote mapping, try again", Toast.LENGTH_LONG).show();
								isOk = false;
							}
						}
					}
				}
		    }
		    
		} catch (Exception ex) {
			Log.e(TAG, "Error - DB error during insert of user created quote");
			isOk = false;
		}
		
		if (isOk) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		
		return isOk;
	}
	
	/**
	 * Steps run in order: author cleanup, category links, then the quote, each only if the
	 * previous step succeeded. Everything runs in one transaction, so a failed later step also
	 * restores a deleted author. Returns true only when the transaction is committed.
	 */
	public boolean deleteUserQuote(long quoteId, long authorId) {
		boolean commit = false;
		boolean isOkRemoving = true;
		
		db.beginTransaction();
		try {
			// The count is taken before the quote is removed, so 1 means this quote is the
			// author's last one and the author row goes too.
			int nQuotesByAuthor = countQuotesByAuthor(authorId);
			if (nQuotesByAuthor == -1) {
				Log.e(TAG, "Cannot determine whether author is already used, try again");
				Toast.makeText(context, "Cannot determine whether author is already used, try again", Toast.LENGTH_LONG).show();
				isOkRemoving = false;
			} else if  (nQuotesByAuthor == 1) {
				//this is the last quote/author pair so delete the author, this is a user defined author
				boolean result = deleteAuthorById(authorId);
				if (!result) {
					Log.e(TAG, "Cannot delete the author for this quote, try again");
					Toast.makeText(context, "Cannot delete the author for this quote, try again", Toast.LENGTH_LONG).show();
					isOkRemoving = false;
				}
			}
			
			//delete the categories for this quote
			if (isOkRemoving) {
				// deleteQuoteCategories fails only on an SQLException, so a quote without links
				// still passes this step.
				boolean result = deleteQuoteCategories(quoteId);
				if (!result) {
					Log.e(TAG, "Cannot delete the categories for this quote, try again");
					Toast.makeText(context, "Cannot delete the categories for this quote, try again", Toast.LENGTH_LONG).show();
					isOkRemoving = false;
				} 
			}
			
			//delete the quote
			if (isOkRemoving) {
				boolean result = deleteQuoteById(quoteId);
				if (!result) {
					Log.e(TAG, "Cannot delete the quote, try again");
					Toast.makeText(context, "Cannot delete the quote, try again", Toast.LENGTH_LONG).show();
					isOkRemoving = false;
				} 
			}
			
		} catch (Exception ex) {
			Log.e(TAG, "Error - DB error during insert of user created quote");
			isOkRemoving = false;
		}
		
		if (isOkRemoving) {
			commit = true;
		} else {
			commit = false;
		}
		if (commit) {
			db.setTransactionSuccessful();
		} 
		db.endTransaction();
		return commit;
	}
	
	
	/**
	 * True when at least one row was deleted; an id that matches nothing returns false, which
	 * makes update or delete roll back.
	 */
	public boolean deleteAuthorById(long authorId) {
		return db.delete("", "" + authorId, null) > 0;
	}
	
	/**
	 * True unless execSQL throws, whether or not any link rows matched.
	 */
	public boolean deleteQuoteCategories(long quoteId) {
		boolean retVal = false;
		try {
			db.execSQL("DELETE FROM tQC WHERE _id=" + quoteId);
			retVal = true;
		} catch (SQLException ex) {
			retVal = false;
		}
		return retVal;
	}
	
	/**
	 * True only when a row was actually removed.
	 */
	public boolean deleteQuoteById(long quoteId) {
		return db.delete("", "" + quoteId, null) > 0;
	}
	
	/**
	 * SQLiteDatabase.insert returns -1 instead of throwing on failure, and that -1 is passed back
	 * to the transaction code, which treats it as failure.
	 */
	public long insertQuoteCategory(long quoteId, long categoryId) {
		ContentValues cv = new ContentValues();
		cv.put("", quoteId);
		cv.put("", categoryId);
		long retVal = db.insert("", null, cv);
		if (retVal == -1) {
			Log.e(TAG, "ERROR - Inserting category to quote map in application DB");
		}
		return retVal;
	}
	
	/**
	 * New authors start shown on both the main screen and the widget (auS and auSW bound to 1);
	 * executeInsert returns the new aId, or -1.
	 */
	public long insertAuthor(String strAuthor) {
		String sql = "INSERT INTO tA (a, auS, auSW) VALUES (?, ?, ?)";
	    SQLiteStatement statement = db.compileStatement(sql);
	    statement.bindString(1, strAuthor);
	    statement.bindLong(2, 1);
	    statement.bindLong(3, 1);
	    long nAuthorId = statement.executeInsert();
	    return nAuthorId;
	}
	
	/**
	 * Null when any of the four columns is missing; each show flag is true only when the stored
	 * value is exactly 1, so other values read as hidden.
	 */
	public Author readAuthor(Cursor cursor) {
		Author author = null;
		int nAuthorIdColumn = cursor.getColumnIndex("");
        if (nAuthorIdColumn == -1) {
        	Log.e(TAG, "Quote Database Error - Cannot get Author id column in getAuthor");
        } else {
        	int nAuthorColumn = cursor.getColumnIndex("");
        	if (nAuthorColumn == -1) {
        		Log.e(TAG, "Quote Database Error - Cannot get Author column in getAuthor");
        	} else {
        		int nAuthorShowColumn = cursor.getColumnIndex("");
     			if (nAuthorShowColumn == -1) {
     				Log.e(TAG, "Quote Database Error - Cannot get author show column in getAuthor");
     			} else {
     				int nAuthorShowWidgetColumn = cursor.getColumnIndex("");
     				if (nAuthorShowWidgetColumn == -1) {
     					Log.e(TAG, "Quote Database Error - Cannot get author show widget column in getAuthor");
     				} else {
     					int nAuthorId = cursor.getInt( nAuthorIdColumn);
	        			String strAuthor = cursor.getString(nAuthorColumn);
	        			boolean bShow = cursor.getInt(nAuthorShowColumn) == 1 ? true : false;
	        			boolean bShowInWidget = cursor.getInt(nAuthorShowWidgetColumn) == 1 ? true : false;
	        			
	    	    		author = new Author(nAuthorId, strAuthor, bShow, bShowInWidget, false);
     				}
     			}
	    	            			
			}
	    }
	    return author;
	}
	
	/**
	 * Doubles single quotes in the name before concatenating it into the selection; returns the id
	 * of the first matching row, or -1 when there is no match, the row cannot be parsed or an
	 * exception occurs.
	 */
	public long findAuthorId(String author) {
        long retVal = -1;
        Cursor authorCursor = null;
        
    	try {
	    	authorCursor = db.query( "", 
	    				null, 
			        	"" + author.replaceAll("'", "''") + "'",
			        	null,
			        	null,
			        	null,
			        	null);
	        if (authorCursor != null) {
	    		boolean b = authorCursor.moveToFirst();
		        if (b) {
		        	Author myAuthor = readAuthor(authorCursor);
		            authorCursor.close();
		            retVal = myAuthor == null ? -1 : myAuthor.getId();
		        } else {
		            authorCursor.close();
		            retVal = -1;
		        }
	        } else {
	            retVal = -1;
	        }
        } catch (Exception e) {
            Log.e(TAG, "Quote Database Error - Cannot lookup author e=" + e);
		    Toast.makeText(context, "Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
		    if (authorCursor != null) {
		    	authorCursor.close();
		    }
            retVal = -1;
        }
        return retVal;
    }
	
	/**
	 * Static, so it cannot use the outer instance's handle and carries its own copies of the
	 * author and link helpers that take an explicit database. Its onCreate and onUpgrade are
	 * empty; upgradeDatabase and createDatabase build and refill the store instead. State here
	 * lives across one upgrade: saved favorite texts and the progress counters used during
	 * creation.
	 */
	static class QuotesDbHelper extends SQLiteOpenHelper {
		private final Context appContext;
		private final int dbVersion;
		/**
		 * Filled by loadFavorites from the old file and read by restoreFavorites after the
		 * rebuild; it stays null when there were no favorites or the read failed.
		 */
		String[] favoriteQuotes;
		/**
		 * Progress counters: lineTotal comes from countAssetLines and linesImported rises by one
		 * per asset line read.
		 */
		int linesImported = 0;
		int lineTotal = 0;
		
		/**
		 * Passes the fixed name "Quotes" and the configured version to SQLiteOpenHelper; the
		 * listener argument is not kept.
		 */
		QuotesDbHelper(Context context, MainActivity.ProgressListener listener, int version) {
			super(context, "Quotes", null, version);
			dbVersion = version;
			appContext = context;
		}
		
		/**
		 * Opens the file directly instead of through the helper, so no create or upgrade callback
		 * runs just to read the stored version. Returns -1 when the file cannot be opened, for
		 * example when it does not exist.
		 */
		public static int readDatabaseVersion(Context context) {
			int retVal = 0;
			boolean isErrorOpeningDb = false;
			File f = context.getDatabasePath("Quotes");
	        String path = f.getPath();
	        SQLiteDatabase db = null;
	        try {
	        	db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        } catch (Exception ex) {
	        	Log.e(TAG, "Error - Cannot get DB version, can't open DB");
	        	ex.printStackTrace();
	        	isErrorOpeningDb = true;
	        }
	        if (isErrorOpeningDb) {
	        	retVal = -1;
	        } else {
	        	retVal = db.getVersion();
	        	db.close();
	        }
	        return retVal;
	    }
	    
	    public static boolean isDatabaseInstalled(Context c) {
	    	// Same check as the outer class's method, available to this static class.
	    	return Arrays.asList(c.databaseList()).contains("Quotes");
	    }

		/**
		 * Left empty; SQLiteOpenHelper still stamps the configured version on a new file after
		 * this runs, and the tables and rows come from createDatabase.
		 */
		@Override
		public void onCreate(SQLiteDatabase database) {}

		/**
		 * Left empty, so opening an older file through the helper only updates its version number
		 * and keeps the old data until upgradeDatabase replaces the file.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
		
		/**
		 * Synchronized on the helper so two callers cannot rebuild at once. A missing file is
		 * created. An existing file whose version differs in either direction is rebuilt; an
		 * unreadable version of -1 also differs. Example: stored 5 and configured 6 back up
		 * favorites and user quotes, delete the file, create it again, then restore both.
		 */
		synchronized void upgradeDatabase(Context context, MainActivity.ProgressListener listener) {
			//upgrade db if necessary
		    boolean isInstalled = isDatabaseInstalled(context);
		    
			if (!isInstalled) {
				createDatabase(context, listener);
			} else {
				try {
					List<QuoteRecord> list = new ArrayList<QuoteRecord>();
					// Read before any helper open, because the helper's own open would overwrite
					// the stored version with the configured one.
					int oldVersion = QuotesDbHelper.readDatabaseVersion(context);
		        	if (oldVersion != dbVersion) {
		        		//save off favorites and user created quotes
		        		loadFavorites(context, oldVersion);
		        		
		        		// Records go into the local list, which restoreUserQuotes re-inserts into
		        		// the new file.
		        		backupUserQuotes(context, oldVersion, list);
		        		
		        		//remove old database
		        		deleteOldDatabase();
		        			    		
		        		//requery to see if the database is installed - if not create it from scratch
			        	isInstalled = isDatabaseInstalled(context);
			        	// If deletion failed, the old file is still listed, so no rebuild or
			        	// restore happens on this run.
			        	if (!isInstalled) {
							// Restore order matters: quotes first, so that restoreFavorites can
							// find re-inserted user quotes by text as well as bundled ones.
							createDatabase(context, listener);
							
							//now that the new database has authors, quotes, quote to category - add back all the user quotes
							restoreUserQuotes(context, list);
							
							//now restore favorites
							restoreFavorites(context, oldVersion, dbVersion);
						}
		        		
					}
				} catch (SQLiteException ex) {
					Log.e(TAG, "Cannot open database to determine if a newer version is available");
					Toast.makeText(appContext, "Quote DB Error - If you experience problems moving forward please try to exit and then run application again.", Toast.LENGTH_LONG).show();
				}
			}
		}
		
		/**
		 * One backed-up user quote: text, author name, category ids (null when none could be read)
		 * and favorite flag.
		 */
		public class QuoteRecord {
			String quoteText;
			String authorName;
			List<Long> categoryIds;
			boolean favorite;
			
			public QuoteRecord(String quote, String author, List<Long> categories, boolean favorite) {
				quoteText = quote;
				authorName = author;
				categoryIds = categories;
				this.favorite = favorite;
			}
			
			public boolean isFavorite() {
				return favorite;
			}
			public String getQuote() {
				return quoteText;
			}
			public String getAuthor() {
				return authorName;
			}
			public List<Long> getCategoryIds() {
				return categoryIds;
			}
		}
		/**
		 * Each record is inserted in its own transaction, so one failure is reported with a toast
		 * and the rest still go in; the handle is closed at the end.
		 */
		void restoreUserQuotes(Context context, List<QuoteRecord> user_quotes) {
			if (user_quotes != null && user_quotes.size() > 0) {
				try {
					SQLiteDatabase db = getWritableDatabase();
					if (db != null) {
						//insert each saved user quote into the new database
						for (int i = 0; i < user_quotes.size(); i++) {
							long quoteId = insertQuote(context, db,
									user_quotes.get(i).getQuote(),
									user_quotes.get(i).getAuthor(),
									user_quotes.get(i).getCategoryIds(),
									user_quotes.get(i).isFavorite());
							
							if (quoteId == -1) {
								Log.e(TAG, "Couldn't add user defined quote back into application");
								Toast.makeText(context, "Couldn't add user defined quote back into application", Toast.LENGTH_LONG).show();
							}
						}
						db.close();
					}
				} catch (Exception e) {
					Log.e(TAG, "Quote Database Error - Cannot initialize quotes"  + e);
				}
			}
		}
		
		/**
		 * Same steps as the outer insertUserQuote, but it works on an explicit handle and also
		 * writes the saved favorite flag.
		 */
		public long insertQuote(Context context, SQLiteDatabase db, String quote, String strAuthor, List<Long> category_list, boolean favorite) {
			boolean isOk = true;
			long nQuoteId = -1;
			db.beginTransaction();
			try {
				long nAuthorId = findAuthorId(db, context, strAuthor);
				//if this is a new author, add it
				if (nAuthorId == -1) {
					nAuthorId = insertAuthor(db, strAuthor);
					if (nAuthorId == -1) {
						Log.e(TAG, "Add quote, cannot add author, try again");
						Toast.makeText(context, "Add quote, cannot add author, try again", Toast.LENGTH_LONG).show();
						isOk = false;
					}
				}
				if (isOk) {
					String strNoHTML = quote.replaceAll("", "").replaceAll("", "").trim();
					strNoHTML = Html.fromHtml(strNoHTML).toString().replaceAll("", "\n").replaceAll("\n", " ").replaceAll("  ", " ");
				    String sql = "INSERT INTO tQ (q, qNoHTML, aId, uG, favorite) VALUES (?, ?, ?, ?, ?)";
				    SQLiteStatement statement = db.compileStatement(sql);
				    statement.bindString(1, quote);
				    statement.bindString(2, strNoHTML);
				    statement.bindLong(3, nAuthorId);
				    statement.bindLong(4, 1);
				    statement.bindLong(5, favorite ? 1 : 0);
				    nQuoteId = statement.executeInsert();
				    
					// categoryIds is null when the backup could not read a quote's links, so that
					// quote is restored without categories.
					if (nQuoteId != -1 && category_list != null) {
						//now add the categories for this quote
						for (int i = 0 ; i < category_list.size(); i++) {
							long newMapId = insertQuoteCategory(db, nQuoteId, category_list.get(i));
							if (newMapId == -1) {
								Log.e(TAG, "Add quote, cannot add category to quote mapping, try again");
								Toast.makeText(context, "Add quote, cannot add category to quote mapping, try again", Toast.LENGTH_LONG).show();
								isOk = false;
							}
						}
					}
				}
			} catch (Exception ex) {
				Log.e(TAG, "Error - DB error during insert of user created quote");
				isOk = false;
			}
			
			if (isOk) {
				db.setTransactionSuccessful();
			}
			db.endTransaction();
			
			return isOk ? nQuoteId : -1;
		}
		
		/**
		 * Helper-side copy of the outer insertQuoteCategory, taking the handle as a parameter.
		 */
		public long insertQuoteCategory(SQLiteDatabase db, long quoteId, long categoryId) {
			ContentValues cv = new ContentValues();
			cv.put("", quoteId);
			cv.put("", categoryId);
			long retVal = db.insert("", null, cv);
			if (retVal == -1) {
				Log.e(TAG, "ERROR - Inserting category to quote map in application DB");
			}
			return retVal;
		}
		
		/**
		 * Helper-side copy of the outer insertAuthor: new authors start shown on both the main
		 * screen and the widget.
		 */
		public long insertAuthor(SQLiteDatabase db, String strAuthor) {
			String sql = "INSERT INTO tA (a, auS, auSW) VALUES (?, ?, ?)";
		    SQLiteStatement statement = db.compileStatement(sql);
		    statement.bindString(1, strAuthor);
		    statement.bindLong(2, 1);
		    statement.bindLong(3, 1);
		    long nAuthorId = statement.executeInsert();
		    return nAuthorId;
		}
		
		/**
		 * Helper-side copy of the outer findAuthorId, with the same quote doubling and -1 for no
		 * match or an error.
		 */
		public long findAuthorId(SQLiteDatabase db, Context context, String author) {
            long retVal = -1;
            Cursor authorCursor = null;
            
        	try {
		    	authorCursor = db.query( "", 
		    				null, 
				        	"" + author.replaceAll("'", "''") + "'",
				        	null,
				        	null,
				        	null,
				        	null);
		        if (authorCursor != null) {
		    		boolean b = authorCursor.moveToFirst();
			        if (b) {
			        	Author myAuthor = readAuthor(authorCursor);
			            authorCursor.close();
			            retVal = myAuthor == null ? -1 : myAuthor.getId();
			        } else {
			            authorCursor.close();
			            retVal = -1;
			        }
		        } else {
		            retVal = -1;
		        }
	        } catch (Exception e) {
	            Log.e(TAG, "Quote Database Error - Cannot lookup author e=" + e);
			    Toast.makeText(context, "Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
			    if (authorCursor != null) {
			    	authorCursor.close();
			    }
	            retVal = -1;
	        }
            return retVal;
        }
		
	    /**
	     * Helper-side copy of the outer readAuthor, with the same null-on-missing-column rule and
	     * the same "exactly 1" flag test.
	     */
	    public Author readAuthor(Cursor cursor) {
	    	Author author = null;
	    	int nAuthorIdColumn = cursor.getColumnIndex("");
	        if (nAuthorIdColumn == -1) {
	        	Log.e(TAG, "Quote Database Error - Cannot get Author id column in getAuthor");
	        } else {
	        	int nAuthorColumn = cursor.getColumnIndex("");
	        	if (nAuthorColumn == -1) {
	        		Log.e(TAG, "Quote Database Error - Cannot get Author column in getAuthor");
	        	} else {
	        		int nAuthorShowColumn = cursor.getColumnIndex("");
	     			if (nAuthorShowColumn == -1) {
	     				Log.e(TAG, "Quote Database Error - Cannot get author show column in getAuthor");
	     			} else {
	     				int nAuthorShowWidgetColumn = cursor.getColumnIndex("");
	     				if (nAuthorShowWidgetColumn == -1) {
	     					Log.e(TAG, "Quote Database Error - Cannot get author show widget column in getAuthor");
	     				} else {
	     					int nAuthorId = cursor.getInt( nAuthorIdColumn);
		        			String strAuthor = cursor.getString(nAuthorColumn);
		        			boolean bShow = cursor.getInt(nAuthorShowColumn) == 1 ? true : false;
		        			boolean bShowInWidget = cursor.getInt(nAuthorShowWidgetColumn) == 1 ? true : false;
		        			
		    	    		author = new Author(nAuthorId, strAuthor, bShow, bShowInWidget, false);
	     				}
	     			}
		    	            			
				}
		    }
		    return author;
		}
		
		//this method is used to copy the user quotes from one db version to the next
		private boolean backupUserQuotes(Context context, int version, List<QuoteRecord> list) {
			boolean retVal = false;
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = getWritableDatabase();
				if (db == null) {
					retVal = false;
				} else {

					cursor = db.rawQuery("", null);
					if (cursor == null) {
						Log.e(TAG, "Sorry, error saving user's quotes");
						Toast.makeText(context, "Sorry, error saving user's quotes", Toast.LENGTH_LONG).show();
						db.close();
						retVal =  false;
					} else {
						if (cursor.getCount() == 0) {
							db.close();
							retVal = false;
						} else {
							boolean b = cursor.moveToFirst();
							if (!b) {
								Log.e(TAG, "Sorry, error saving user's quotes");
								Toast.makeText(context, "Sorry, error saving user's quotes", Toast.LENGTH_LONG).show();
								db.close();
								retVal = false;
							} else {
								
								int columnIndex = -1;
								// For example, with the resource set to 4, an old version 3 takes
								// the second branch and version 4 the first; a resource value of
								// -1 always takes the second branch.
								int firstHtmlDbVersion = Integer.parseInt(context.getString(R.string.first_html_db_version));
								
								if (version >= firstHtmlDbVersion && firstHtmlDbVersion != -1) {
									columnIndex = cursor.getColumnIndex("");
									if(columnIndex == -1) {
										Log.e(TAG, "Quote Database Error - Cannot get quote no HTML column");
										cursor.close();
										db.close();
										return false;
									}
								} else {
									columnIndex = cursor.getColumnIndex("");
									if (columnIndex == -1) {
										Log.e(TAG, "Quote Database Error - Cannot get quote column");
										cursor.close();
										db.close();
										return false;
									}
								} 

								int columnFavorite = cursor.getColumnIndex("favorite");
							    if (columnFavorite == -1) {
							        Log.e(TAG, "Sorry, can't read the favorite for this quote");
							        Toast.makeText(context, "Sorry, can't read the favorite for this quote", Toast.LENGTH_LONG).show();
							        cursor.close();
							        db.close();
							        retVal = false;
							    } else {	
									int nAuthorIdColumn = cursor.getColumnIndex("");
									if(nAuthorIdColumn == -1) {
									   	Log.e(TAG, "Sorry, can't read the author for this quote");
								        Toast.makeText(context, "Sorry, can't read the author for this quote", Toast.LENGTH_LONG).show();
								        cursor.close();
								        db.close();
								        retVal = false;
								    } else {
								    	int nAuthorColumn = cursor.getColumnIndex("");
										if(nAuthorColumn == -1) {
										   	Log.e(TAG, "Sorry, can't read the author for this quote");
									        Toast.makeText(context, "Sorry, can't read the author for this quote", Toast.LENGTH_LONG).show();
									        cursor.close();
									        db.close();
									        retVal = false;
									    } else {
									    	// Each row becomes one QuoteRecord appended to the
									    	// caller's list, in cursor order.
									    	while (!cursor.isAfterLast()) {
										    	String q = cursor.getString(columnIndex);
										    	String f = cursor.getString(nAuthorColumn);
										    	// The id read here is the key for this row's
										    	// category lookup.
										    	long quoteId = cursor.getLong(nAuthorIdColumn);
										    	// The link lookup runs on the same handle while the
										    	// outer cursor stays open, which is why db is passed
										    	// in.
										    	List<Long> categoryIds = readQuoteCategories(db, quoteId, context);
										    	boolean bFavorite = cursor.getInt(columnFavorite) != 0 ? true : false;
										    	list.add(new QuoteRecord(q, f, categoryIds, bFavorite));
										        cursor.moveToNext();
										    }
											cursor.close();
											db.close();
											retVal =  true;
									    }
								    }
							    }
							}
						}
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "Quote Database Error - Cannot initialize quotes" + e);
				if (cursor != null) {
					cursor.close();
				}
				if( db != null) { 
					db.close();
				}
				retVal =  false;
			}
			return retVal;
		}
		
		/**
		 * Returns the linked category ids in row order, or null when the query fails, finds no
		 * rows or lacks the column; the caller stores null as "no categories".
		 */
		List<Long> readQuoteCategories(SQLiteDatabase db, long quoteId, Context context) {
			List<Long> retVal = new ArrayList<Long>();
			Cursor cursor = null;
			
			try {
				cursor = db.query( "", 
						null,
						"" + quoteId + "'",
						null,
						null,
						null,
						null);
				if (cursor == null) {
					retVal = null;
				} else if (cursor.getCount() <= 0) {
					Log.e(TAG, "There are no quotes");
					Toast.makeText(context, "There are no quotes", Toast.LENGTH_LONG).show();
					retVal = null;
				} else {
					boolean b = cursor.moveToFirst();
					if (!b) {
						Log.e(TAG, "Quote Database Error - Cannot move cursor to first category in getCursorCategory");
						cursor.close();
						retVal = null;
					} else {
						int categoryIdColumn = cursor.getColumnIndex("");
						if (categoryIdColumn == -1) {
							Log.e(TAG, "Sorry, can't read the author for this quote");
							Toast.makeText(context, "Sorry, can't read the author for this quote", Toast.LENGTH_LONG).show();
							cursor.close();
							retVal = null;
						} else {
							while (!cursor.isAfterLast()) {
								long categoryId = cursor.getLong(categoryIdColumn);
								retVal.add(categoryId);
								cursor.moveToNext();
							}
							cursor.close();
						}
					} 
				}
			} catch (Exception e) {
				Log.e(TAG, "Quote Database Error - Cannot query category in getCursorCategory");
				Toast.makeText(context, "Sorry, having a problem with the database, try to exit and start application again.  If that doesn't work reinstall application.", Toast.LENGTH_LONG).show();
				if (cursor != null) {
					cursor.close();
				}
				retVal = null;
			}
			
			return retVal;
		}
		
		/**
		 * Saves the text of each favorite row from the old file into favoriteQuotes, reading the
		 * column chosen by the same version rule as backupUserQuotes. It returns early, with the
		 * handle closed, when the cursor cannot be positioned or the column is missing.
		 */
		private void loadFavorites(Context context, int oldVersion) {
			try {
				SQLiteDatabase db = getWritableDatabase();
				if (db != null) {
					Cursor cursor = db.query( "", 
							null,
							"favorite='1'",
							null,
							null,
							null,
							null);
					if (cursor != null) {
						int nFavorites = cursor.getCount();
						if (nFavorites != 0) {
							// The array is sized from the count, and idx advances once per row, so
							// every slot is filled exactly once.
							favoriteQuotes = new String[nFavorites];
							int idx = 0;
							boolean b = cursor.moveToFirst();
									
							if (!b) {
								Log.e(TAG, "Quote Database Error - In save favorites, Cannot initialize favorites quotes");
								cursor.close();
								db.close();
								return;
							}
							int columnIndex = -1;
							int firstHtmlDbVersion = Integer.parseInt(context.getString(R.string.first_html_db_version));
				
							if (oldVersion >= firstHtmlDbVersion && firstHtmlDbVersion != -1) {
								columnIndex = cursor.getColumnIndex("");
								if(columnIndex == -1) {
									Log.e(TAG, "Quote Database Error - Cannot get quote no HTML column");
									cursor.close();
									db.close();
									return;
								}
							} else {
								columnIndex = cursor.getColumnIndex("");
								if (columnIndex == -1) {
									Log.e(TAG, "Quote Database Error - Cannot get quote column");
									cursor.close();
									db.close();
									return;
								}
							} 
							while (!cursor.isAfterLast()) {
								favoriteQuotes[idx] = new String();
								favoriteQuotes[idx] = cursor.getString(columnIndex);
								cursor.moveToNext();
								idx++;
							}
						}
						cursor.close();
					}
					db.close();
				}
			} catch (Exception e) {
				Log.e(TAG, "Quote Database Error - Cannot initialize quotes" + e);
			}
		}
		
		/**
		 * Marks as favorite every row in the new file whose compared column equals a saved text
		 * exactly. A quote whose text changed between versions is not re-marked, and identical
		 * texts all get marked. A failure for one text is logged and the loop moves on.
		 */
		private void restoreFavorites(Context context, int oldVersion, int newVersion) {
			if (favoriteQuotes != null && favoriteQuotes.length != 0) {
				try {
					SQLiteDatabase db = getWritableDatabase();
					if (db != null) {
						for (int i = 0; i < favoriteQuotes.length; i++) {
							try {
								// The statement is compiled again for each text, and only the text
								// is bound.
								String query = "UPDATE tQ SET favorite='1' WHERE " + "" + " = ?";
								SQLiteStatement statement = db.compileStatement(query);
								statement.bindString(1, favoriteQuotes[i]);
								statement.execute();
							} catch (SQLException e) {
								Log.e(TAG, "DB cannot set favoritee ex=" + e);
							}
						}
						db.close();
					}
				} catch (Exception e) {
					Log.e(TAG, "Quote Database Error - Cannot initialize quotes" + e);
				}
			}
		}
		
		/**
		 * deleteDatabase returns false when the file could not be removed; the caller then sees
		 * the file still listed and skips the rebuild.
		 */
		private void deleteOldDatabase() {
			boolean isDbDeleted = appContext.deleteDatabase("Quotes");
		    if (!isDbDeleted) {
		    	Log.e(TAG, "ERROR can't delete the old DB");
		    	Toast.makeText(appContext, "Can't delete the old quotes - Try to close and re-open application.  If that doesn't work uninstall and then reinstall application", Toast.LENGTH_LONG).show();
		    }
		}
		
		/**
		 * Everything runs in one transaction: a metadata row, three tables, an asset line count
		 * for the progress maximum, then quotes, links and authors, each step only if the earlier
		 * ones succeeded. It commits only when all succeeded, so a failure rolls back the tables
		 * as well as the rows.
		 */
		private void createDatabase(Context context, MainActivity.ProgressListener listener) {
			boolean isOk = true;
			SQLiteDatabase db = null;
			db = getWritableDatabase();
			if(db!=null){
				db.beginTransaction();
				
				try {
					db.execSQL("INSERT INTO \"android_metadata\" VALUES('en_US');");
				} catch (SQLException ex) {
					Log.e(TAG, "Execute SQL fails for creating values ex=" + ex);
					isOk = false;
				}
				try {
					// tQ keeps the plain-text copy in qNoHTML for sorting, links to authors
					// through aId, and defaults favorite and uG to false.
					db.execSQL("CREATE TABLE tQ (_id integer primary key, title text, q text not null, qNoHTML text, aId integer, favorite boolean default FALSE, uG boolean default FALSE);");
				} catch (SQLException ex) {
					Log.e(TAG, "Error - Cannot create quotes table");
					isOk = false;
				}
				try {
					// tQC has no key, so the same quote-category pair can be stored more than
					// once.
					db.execSQL("CREATE TABLE tQC (_id integer, c_id integer);");
				} catch (SQLException ex) {
					Log.e(TAG, "Error - Cannot create quote to cateogry table");
					isOk = false;
				}
				try {
					// tA defaults both show flags to true.
					db.execSQL("CREATE TABLE tA (aId integer primary key, a text,auS boolean default TRUE,auSW boolean default TRUE);");
				} catch (SQLException ex) {
					Log.e(TAG, "Error - Cannot create author table");
					isOk = false;
				}
				if (isOk) {
					// Sets lineTotal across all three assets; the progress maximum and progress
					// updates are used only when that total is above 0.
					countAssetLines(context);
					if (listener != null && lineTotal > 0) {
						listener.setMax(lineTotal); 
					}
				}
				if (isOk && !populateQuotes(context, listener, db)) {
					Log.e(TAG, "Error, can't populate quote database");
					isOk = false;
				} 
				if (isOk && !populateQuoteCategories(context, listener, db)) {
					Log.e(TAG, "Error, can't populate quote to category database");
					isOk = false;
				}
				if (isOk && !populateAuthors(context, listener, db)) {
					Log.e(TAG, "Error, can't populate author database");
					isOk = false;
				}
				
				if (isOk) {
					db.setTransactionSuccessful();
				}
				db.endTransaction();
			    db.close();
			}
			if (!isOk) {
				Log.e(TAG, "Can't Create Quotes - Try to close and re-open application.  If that doesn't work uninstall and then reinstall application");
			} 
		}
		
		/**
		 * Counts '\n' characters in each asset and adds one when the file does not end with one,
		 * so the total equals the number of lines readLine returns. Example: "a\nb\nc" counts 2 +
		 * 1 = 3, and "a\nb\n" counts 2. It resets both counters first; an asset that cannot be
		 * opened is logged and adds nothing.
		 */
		private void countAssetLines(Context context) {
			AssetManager assetMgr = context.getAssets();
			boolean isLastLineMissingLinefeed = false;
			InputStream is = null;
			BufferedReader reader = null;
			final char[] buffer = new char[1024];
			
			lineTotal = 0;
			linesImported = 0;
			try {
		        is =  assetMgr.open("sql_dump_quotes.txt");
		        reader = new BufferedReader(new InputStreamReader(is, "UTF8"));
		        isLastLineMissingLinefeed = false;
		        int len = 0;
		        while((len = reader.read(buffer)) != -1) {
		        	for (int i = 0; i < len; i++) {
		        		if (buffer[i] == '\n') {
		        			lineTotal++;
		        		}
		        	}
		        	// Only the last chunk read decides this flag, and after the loop that chunk
		        	// ends the file.
		        	if (buffer[len - 1] != '\n') {
		        		isLastLineMissingLinefeed = true;
		        	} else {
		        		isLastLineMissingLinefeed = false;
		        	}
	            }
		        if (isLastLineMissingLinefeed) {
	    			lineTotal++;
	    		}
	        	reader.close();
	        	is.close();
		    } catch (IOException ex) {
			    Log.e(TAG, "Can't open asset, DB creation fails, ex=" + ex);
			}
			try {
		        is  =  assetMgr.open("sql_dump_quotes_to_category_map.txt");
		        reader = new BufferedReader(new InputStreamReader(is, "UTF8"));
		        isLastLineMissingLinefeed = false;
		        int len = 0;
		        while((len = reader.read(buffer)) != -1) {
		        	for (int i = 0; i < len; i++) {
		        		if (buffer[i] == '\n') {
		        			lineTotal++;
		        		}
		        	}
		        	if (buffer[len - 1] != '\n') {
		        		isLastLineMissingLinefeed = true;
		        	} else {
		        		isLastLineMissingLinefeed = false;
		        	}
	            }
		        if (isLastLineMissingLinefeed) {
	    			lineTotal++;
	    		}
	        	reader.close();
	        	is.close();
		    } catch (IOException ex) {
			    Log.e(TAG, "Can't open asset, DB creation fails, ex=" + ex);
			}
			
			try {
		        is  =  assetMgr.open("sql_dump_authors.txt");
		        reader = new BufferedReader(new InputStreamReader(is, "UTF8"));
		        isLastLineMissingLinefeed = false;
		        int len = 0;
		        while((len = reader.read(buffer)) != -1) {
		        	for (int i = 0; i < len; i++) {
		        		if (buffer[i] == '\n') {
		        			lineTotal++;
		        		}
		        	}
		        	if (buffer[len - 1] != '\n') {
		        		isLastLineMissingLinefeed = true;
		        	} else {
		        		isLastLineMissingLinefeed = false;
		        	}
	            }
		        if (isLastLineMissingLinefeed) {
	    			lineTotal++;
	    		}
	        	reader.close();
	        	is.close();
		    } catch (IOException ex) {
			    Log.e(TAG, "Can't open asset, DB creation fails, ex=" + ex);
			}
			
		}
		
		/**
		 * Each asset line must split into 3 fields; fields 0–2 are stored along with a plain-text
		 * copy of field 1. A wrong field count clears isOk but still attempts the insert, and
		 * fewer than 3 fields makes get(2) throw, which the outer catch turns into the end of the
		 * read. A failed insert clears isOk without stopping the loop.
		 */
		private boolean populateQuotes(Context context, MainActivity.ProgressListener listener, SQLiteDatabase db) {
			boolean isOk = false;
			AssetManager assetMgr = context.getAssets();
			InputStream is = null;
			BufferedReader reader = null;
			String strLine = null;
			List<String> myList;
			
			try {
			        is =  assetMgr.open("sql_dump_quotes.txt");
			 
			        isOk = true;
			    } catch (IOException ex) {
			        Log.e(TAG, "Can't open asset, DB creation fails, ex=" + ex);
			        isOk = false;
			        is = null;
			 }
			try {
				if (isOk) {
			    	reader = new BufferedReader(new InputStreamReader(is, "UTF8"));
			    	while ((strLine = reader.readLine()) != null)   {
			    		try {
			    			if (lineTotal > 0 && listener != null) {
			    				listener.setProgress(++linesImported);
			    			}
			    			String subStr = strLine.substring(0, strLine.length());
				    		myList = Arrays.asList(subStr.split(""));
				    		
				    		if (myList.size() != 3) {
				    			Log.e(TAG, "Error - must be 3 items to create DB");
				    			isOk = false;
				    		} 
				    		
				    		//plain text copy of the quote, used for sorting
				    		String strNoHTML = myList.get(1).replaceAll("", "").replaceAll("", "").trim();
				    		// Builds the plain-text copy the same way insertUserQuote does, so
				    		// bundled and user quotes sort alike.
				    		strNoHTML = Html.fromHtml(strNoHTML).toString().replaceAll("", "\n").replaceAll("\n", " ").replaceAll("  ", " ");
				    		
				    		ContentValues cv = new ContentValues();
			    		    cv.put("", myList.get(0));
			    		    cv.put("", myList.get(1));
			    		    cv.put("", myList.get(2));
			    		    cv.put("", strNoHTML);
			    		    if ((db.insert("", null, cv)) == -1) {
			    		    	isOk = false;
			    		    }
			    		} catch (SQLException ex) {
			    			Log.e(TAG, "Execute SQL fails for sql=" + strLine + "" + ex);
							isOk = false;
			    		}
			    	}
	        	}
	        } catch (IOException ex) {
	        	Log.e(TAG, "ERROR while copying the database");
	        	isOk = false;
	        } catch (Exception ex) {
	        	Log.e(TAG, "ERROR while copying the database");
	        	isOk = false;
	        } finally {
	        	if (reader != null) {
	        		try {
	        			reader.close();
	        		} catch (Exception e1) {
		        		//this is a secondary error, just report that we can't close the stream
		        		Log.e(TAG, "ERROR while closing the input stream!");
		        		isOk = false;
		        	}
	        	}
	    	}
			if (!isOk) {
				Log.e(TAG, "Can't Create Quotes - Try to close and re-open application.  If that doesn't work uninstall and then reinstall application");
			}
			if (is != null) {
        		try {
					is.close();
				} catch (Exception e2) {
					//this is a secondary error, just report that we can't close the stream
	        		Log.e(TAG, "ERROR while closing the input stream!");
	        		isOk = false;
				}
        	}
			return isOk;
		}
		
		/**
		 * Each line must split into 2 fields, forming one quote-to-category link. Unlike
		 * populateQuotes, a failed insert returns false at once, and the finally block still
		 * closes the reader. Progress is counted before each line is parsed.
		 */
		boolean populateQuoteCategories(Context context, MainActivity.ProgressListener listener, SQLiteDatabase db) {
			boolean isOk = false;
			AssetManager assetMgr = context.getAssets();
			InputStream is = null;
			BufferedReader reader = null;
			String strLine = null;
			List<String> myList;

			try {
			    is  =  assetMgr.open("sql_dump_quotes_to_category_map.txt");
			    isOk = true;
			} catch (IOException ex) {
			    Log.e(TAG, "Can't open authors file, DB creation fails, ex=" + ex);
			    isOk = false;
			    is = null;
			}
			
			try {
			    if (isOk) {
			    	reader = new BufferedReader(new InputStreamReader(is, "UTF8"));
				    	while ((strLine = reader.readLine()) != null)   {
				    		if (lineTotal > 0 && listener != null) {
			    				listener.setProgress(++linesImported);
			    			}
				    		try {
					    		String subStr = strLine.substring(0, strLine.length());
					    		myList = Arrays.asList(subStr.split(""));
					    		
					    		if (myList.size() != 2) {
					    			Log.e(TAG, "Error - for quote to category map database there must be 2 items to create DB");
					    			isOk = false;
					    		} 
					    		ContentValues cv = new ContentValues();
				    		    cv.put("", myList.get(0));
				    		    cv.put("", myList.get(1));
				    		    if ((db.insert("", null, cv)) == -1) {
				    		    	Log.e(TAG, "ERROR - Inserting authors in application DB");
				    		    	return false;
				    		    }
				    		} catch (SQLException ex) {
				    			Log.e(TAG, "Execute SQL fails for sql=" + strLine + "" + ex);
								isOk = false;
				    		}
				    	}
			    	} //end if file is open
			        } catch (IOException ex) {
			        	Log.e(TAG, "ERROR while copying the database");
			        	isOk = false;
			        } catch (Exception ex) {
			        	Log.e(TAG, "ERROR while copying the database");
			        	isOk = false;
		        } finally {
		        	if (reader != null) {
		        		try {
		        			reader.close();
		        		} catch (Exception e1) {
			        		//this is a secondary error, just report that we can't close the stream
			        		Log.e(TAG, "ERROR while closing the input stream!");
			        		isOk = false;
			        	}
		        	}
		    	}
			    	if (!isOk) {
					Toast.makeText(appContext, "Can't Create Quote to Category - Try to close and re-open application.  If that doesn't work uninstall and then reinstall application", Toast.LENGTH_LONG).show();
				}
			    if (is != null) {
	        		try {
						is.close();
					} catch (Exception e2) {
						//this is a secondary error, just report that we can't close the stream
		        		Log.e(TAG, "ERROR while closing the input stream!");
		        		isOk = false;
					}
	        	}
			return isOk;
		}
		/**
		 * Each line must split into 2 fields, and both show flags are stored as true, so every
		 * bundled author starts visible. A failed insert returns false at once.
		 */
		boolean populateAuthors(Context context, MainActivity.ProgressListener listener, SQLiteDatabase db) {
			boolean isOk = false;
			AssetManager assetMgr = context.getAssets();
			InputStream is = null;
			BufferedReader reader = null;
			String strLine = null;
			List<String> myList;
			
			try {
			        is  =  assetMgr.open("sql_dump_authors.txt");
			        isOk = true;
			    } catch (IOException ex) {
			        Log.e(TAG, "Can't open authors file, DB creation fails, ex=" + ex);
			        isOk = false;
			        is = null;
			    }
			
			try {
			        if (isOk) {
			        reader = new BufferedReader(new InputStreamReader(is, "UTF8"));
			
			
			        while ((strLine = reader.readLine()) != null)   {
			        	if (lineTotal > 0 && listener != null) {
		    				listener.setProgress(++linesImported);
		    			}
		        		 try{
				    		 String subStr = strLine.substring(0, strLine.length());
				    		 myList = Arrays.asList(subStr.split(""));
				    		 if (myList.size() != 2) {
				    			 Log.e(TAG, "Error - for author database there must be 2 items to create DB");
				    			 isOk = false;
				    		 } 
				    		 ContentValues cv = new ContentValues();
			    		     cv.put("", myList.get(0));
			    		     cv.put("", myList.get(1));
			    		     cv.put("", true);
			    		     cv.put("", true);
			    		     if ((db.insert("", null, cv)) == -1) {
			    		    	 Log.e(TAG, "ERROR - Inserting quotes to categories in application DB");
			    		    	 return false;
			    		     }
		        		} catch (SQLException ex) {
		        			Log.e(TAG,"Execute SQL fails for sql=" + strLine + "" + ex);
		        			isOk = false;
		        		}
			        }
			        } //file is open
			 } catch (IOException ex) {
				 Log.e(TAG, "ERROR while copying the database");
			     isOk = false;
			} catch (Exception ex) {
				Log.e(TAG, "ERROR while copying the database");
			     isOk = false;
			} finally {
				if (reader != null) {
            		try {
            			reader.close();
            		} catch (Exception e1) {
		        		//this is a secondary error, just report that we can't close the stream
		        		Log.e(TAG, "ERROR while closing the input stream!");
		        		isOk = false;
		        	}
            	}
			}
			if (!isOk) {
				Toast.makeText(appContext, "Can't Create Author Table - Try to close and re-open application.  If that doesn't work uninstall and then reinstall application", Toast.LENGTH_LONG).show();
			}
			
			if (is != null) {
        		try {
					is.close();
				} catch (Exception e2) {
					//this is a secondary error, just report that we can't close the stream
	        		Log.e(TAG, "ERROR while closing the input stream!");
	        		isOk = false;
				}
        	}
			
			return isOk;
		}
	}
	
	/**
	 * Builds a single UPDATE with a CASE over aId: authors (3, shown) and (8, hidden) give "UPDATE
	 * tA SET auS = CASE aId  WHEN 3 THEN 1 WHEN 8 THEN 0 END WHERE aId IN (3, 8)". A null or empty
	 * list issues no SQL, and SQL errors are only logged.
	 */
	public void updateAuthorShow(List<Author> list) {
		String ids = "";

		if (list != null && list.size() != 0) {
			String sql = "UPDATE tA SET auS = CASE aId ";
	    	boolean first = true;
			
	    	for (int i = 0; i < list.size(); i++) {
				sql += " WHEN "+ list.get(i).getId() +" THEN " + (list.get(i).isShown() ? "1" : "0");
				if (first) {
		    		first = false;
		    	} else {
		    		ids += ", ";
		    	}
				ids += list.get(i).getId();
	    	}
			sql += " END WHERE aId IN ("+ids+")";
			
			try {
				db.execSQL(sql);
			} catch (SQLException ex) {
				Log.e(TAG, "ERROR - excSQL fails in update author show flag in updateAuthorShow, e=" + ex);
			}
		}
	}
	
	/**
	 * Same CASE construction for the widget flag, starting from fixed text; the list must be
	 * non-null because size() is called on it directly.
	 */
	public void updateAuthorShowWidget(List<Author> list) {
		String ids = "";
		
		String sql = "";
    	boolean first = true;
		
    	for (int i = 0; i < list.size(); i++) {
			sql += " WHEN "+ list.get(i).getId() +" THEN " + (list.get(i).isShownInWidget() ? "1" : "0");
			if (first) {
	    		first = false;
	    	} else {
	    		ids += ", ";
	    	}
			ids += list.get(i).getId();
    	}
		sql += " END WHERE aId IN ("+ids+")";
		

		try {
			db.execSQL(sql);
		} catch (SQLException ex) {
			Log.e(TAG, "ERROR - excSQL fails in update author show flag in updateAuthorShowWidget, e=" + ex);
		}
		
	}
	
	
	/**
	 * Resolves the chosen document to a file path, then reads CSV rows inside one transaction that
	 * commits unless a line returns status 0 or an IOException occurs. Rows with fewer than 2
	 * fields are skipped; the rest go through importLine, and the statuses are tallied in the
	 * counter. Returns null only when the path cannot be resolved.
	 */
	public ImportCounter importQuotesFromFile(Context context, Uri uri) {	
		int nImported = 0;
		UserMessages.init(context);
		
		String sFileName;
		try {
			sFileName = com.ipaulpro.afilechooser.utils.FileUtils.getPath(context, uri);
		} catch (URISyntaxException ex) {
			ex.printStackTrace();
			UserMessages.show("Error processing file selection, try again");
			return null;
		}
		
		UserMessages.show("Adding user generated quotes from file: "+ sFileName);
		
		ImportCounter importCounter = new ImportCounter();
		boolean isImportError = false;
		
		db.beginTransaction();
		
		CSVReader reader = null;
		try {
			reader = new CSVReader(new FileReader(new File(sFileName)));
			CategoryList category_list = new CategoryList(context);
			
	    	boolean isDone = false;
	    	while (!isDone && !isImportError) {
	    		String[] nextLine = reader.readNext();
	    		// The line counter also advances on the final read that returns null, so it ends
	    		// one past the last data row.
	    		importCounter.nextLine();
	    		//nextLine[] is an array of values from the line
	    		if (nextLine != null) {
	    			if (nextLine.length < 2) {
	    				Log.e(TAG, "Error on line "+importCounter.getLineNumber());
						UserMessages.show("Line "+importCounter.getLineNumber()+" doesn't contain a quote and author, ignoring");
						importCounter.addSkipped();
					} else {
						// Status 1 counts as skipped, 2 as duplicate and 3 as imported; 0 would
						// stop the loop and roll the transaction back.
						int n = importLine(importCounter.getLineNumber(), context, nextLine, category_list);
			    		if (n == 0) {
			    			isImportError = true;
			    		} else if (n == 1) {
			    			importCounter.addSkipped();
			    		} else if (n == 2) {
			    			importCounter.addDuplicate();
			    		} else if (n == 3){
			    			nImported++;
			    		}
					}
	        	} else {
	        		isDone = true;
	        	}
	    	}
	    	
		} catch (IOException ex) {
			ex.printStackTrace();
			Log.e(TAG, "Issues with file, try again");
			UserMessages.show("Issues with file, try again");
			isImportError = true;
		} 
		
		if (!isImportError) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException ex) {
				ex.printStackTrace();
				isImportError = true;
			}
		}
		
		if (!isImportError) {
			// The counter is one past the row count, so for a 3-row file lineNumber is 4 and the
			// message uses 3.
			String msg = nImported+""+(importCounter.getLineNumber() - 1)+" quotes from file were placed in application";
			UserMessages.show(msg);
		} 
		return importCounter;
	}
	
	/**
	 * Counts every skipped and duplicate row but remembers the line numbers of only the first 5 of
	 * each: 7 skipped rows give skippedCount 7 and skippedLineCount 5. Valid indexes for the line
	 * getters run from 0 to the corresponding line count minus 1.
	 */
	class ImportCounter {
		int skippedCount = 0;
		int lineNumber = 0;
		int[] skippedLines = new int[5];
		int skippedLineCount = 0;
		int duplicateCount = 0;
		int[] duplicateLines = new int[5];
		int duplicateLineCount = 0;
		
		public ImportCounter() {}
		
		public void nextLine() { lineNumber++; }
		public void addSkipped() { if (skippedLineCount < 5) { skippedLines[skippedLineCount++] = lineNumber; } skippedCount++; }
		public void addDuplicate() { if (duplicateLineCount < 5) { duplicateLines[duplicateLineCount++] = lineNumber; } duplicateCount++; }
		public int getDuplicateCount() { return duplicateCount; }
		public int getDuplicateLineCount() { return duplicateLineCount; }
		public int getLineNumber() { return lineNumber; }
		public int getSkippedCount() { return skippedCount; }
		public int getSkippedLineCount() { return skippedLineCount; }
		public int getSkippedLine(int idx) { return skippedLines[idx]; }
		public int getDuplicateLine(int idx) { return duplicateLines[idx]; }
	}
	
	//import this line and return status: 1 failure, 2 duplicate, 3 success
	public int importLine(int ln_number, Context context, String[] nextLine, CategoryList category_list) {
		int retVal = -1;
		
		String quote = CreateQuote.cleanInput(nextLine[0].trim()).replaceAll("", "");
		
		String author = CreateQuote.cleanInput(nextLine[1].trim());
		
		if (quote == null || quote.length() == 0) {
			UserMessages.show("There is no quote on line number " + ln_number + ", ignoring");
			retVal = 1;
		} else {
			List<Long> category_id_list = parseCategoryIds(nextLine, category_list);
			if (category_id_list == null || category_id_list.size() == 0) {
				UserMessages.show("Issues with the categories on line number " + ln_number + ", ignoring");
				retVal = 1;
			} else {
				if (author == null || author.length() == 0) {
					author = ""; 
				}
				// quoteExists compares case-insensitively, so a row differing from a stored quote
				// only in letter case counts as a duplicate.
				if (quoteExists(quote, author)) {
					UserMessages.show("Quote on line number " + ln_number + " already exists, ignoring");
					retVal = 2;
				} else {
					long quoteId = insertUserQuote(quote, author, category_id_list);
					if (quoteId == -1) {
						UserMessages.show("Failed inserting quote on line number " + ln_number + ", ignoring");
						retVal = 1;
					} else {
						retVal = 3;
					}
				}
			}
		}
		return retVal;
	}
	
	/**
	 * Fields from index 2 onward are category names, each trimmed and looked up with indexOf;
	 * names not found are dropped. If none matched, the default category id is used, and null is
	 * returned when the category list is null or empty or there is no default (-1). Example: a row
	 * [quote, author, "Love", "Nope"] with "Love" stored as id 4 yields [4].
	 */
	public List<Long> parseCategoryIds(String[] nextLine, CategoryList category_list) {
		List<Long> category_id_list = new ArrayList<Long>();
		if (category_list == null || category_list.size() == 0) {
			category_id_list = null;
		} else {
			//the items after the quote and author are the categories
			for (int i = 2; i < nextLine.length; i++) {
				//see if the category exists
				int index = category_list.indexOf(nextLine[i].trim());
				if (index == -1) {
					//just ignore categories that don't exist
				} else {
					long id = category_list.get(index).getId();
					category_id_list.add(id);
				}
			}
			if (category_id_list == null || category_id_list.size() == 0) {
				//add the default / first category
				long id = category_list.getDefaultCategoryId();
				// -1 means there is no default category, so the row has no usable category and
				// importLine skips it.
				if (id == -1) {
					category_id_list = null;
				} else {
					category_id_list.add(id);
				}
			} 
		} 
		
		return category_id_list;
	}
	
}

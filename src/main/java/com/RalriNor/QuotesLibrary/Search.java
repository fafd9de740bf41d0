/*
 * Shows a searchable list of quotes from the quote database and refreshes it as the search text or
 * the quote/author toggle buttons change; the toggle choices and the full-quote/truncated display
 * mode are kept in QuoteSettings. Every refresh goes through loadQuotes, which runs the query,
 * caches the column indexes the rest of the class reads, and installs a new QuoteAdapter. The
 * adapter draws each row with a favorite star and a user-created icon and wires click handlers to
 * both. A long press opens a context menu to share, show, edit, delete or favorite a row, and the
 * user icon opens an edit/delete dialog. Several fields (selectedPosition, quoteId, authorId, the
 * selected* values) carry the chosen row from the click into dialog and activity-result callbacks
 * that run later.
 */
package com.RalriNor.QuotesLibrary;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.RalriNor.ShareDataSocial.ShareDataSocial;
import com.google.android.gms.ads.AdView;

public class Search extends ListActivity {
	/**
	 * Tag for the Log.e messages written when the cursor cannot be rewound or the context menu
	 * info has the wrong type.
	 */
	private static final String logTag = Search.class.getSimpleName();
	
    /**
     * Created only in non-Pro packages whose show_ads string is "true"; in every other case it
     * stays null.
     */
    AdManager adManager;

	/**
	 * Opened in onCreate and closed in onDestroy; all queries, deletes and favorite toggles go
	 * through it.
	 */
	private QuoteDatabase database = null;
	/**
	 * Set by loadQuotes only after a successful load; the expand/collapse handler reads it to find
	 * the first visible row.
	 */
	ListAdapter listAdapter;
	QuoteSettings settings;
	Context context;
	EditText searchEditText;
	/**
	 * Row cursor fetched by openQuote and onContextAction through getItem, which for a cursor
	 * adapter is the adapter's own cursor moved to that row; toggleFavorite moves it and moves it
	 * back.
	 */
	Cursor cursor;
	/**
	 * Column indexes filled by loadQuotes through chained assignments; openQuote, onContextAction
	 * and the adapter read them, so they only match the current cursor after a load that returned
	 * true.
	 */
	int quoteColumn;
	int authorColumn;
	int quoteIdColumn;
	int authorIdColumn;
	int favoriteColumn;
	/**
	 * Holder of the row being bound in getView; kept as a field and overwritten on every bind.
	 */
	ViewHolder holder;
	
	/**
	 * Row index chosen through the context menu or the user-created icon; after a delete it is
	 * stepped back one row to pick the row to select.
	 */
	int selectedPosition;
	/**
	 * Ids of the row a delete targets; they are kept in fields because the dialog's OK callback
	 * runs after the menu handler has returned.
	 */
	long quoteId;
	/**
	 * Values handed to showUserQuoteMenu, held here until the user picks Edit or Delete in its
	 * dialog.
	 */
	String selectedQuote;
	long selectedQuoteId;
	String selectedAuthor;
	long selectedAuthorId;
	boolean selectedUserCreated;
	long authorId;
	/**
	 * Row view recorded by the long-click listener so toggleFavorite can update that row's star
	 * after the context menu closes.
	 */
	View selectedView;

	int userCreatedColumn;

	  /**
	   * Caches a row's child views in the row's tag, so getView only calls findViewById when it
	   * inflates a new row.
	   */
	  private final class ViewHolder {
		  public TextView quoteView;
		  public TextView authorView;
		  public ImageView favoriteImage;
		  public ImageView userDefinedImage;
	  }

	
	  /**
	   * Builds the screen and wires its listeners. The layout, the ads and the database are set up
	   * here, but the list is filled only when a search handler calls loadQuotes.
	   */
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		  // Packages whose name contains ".Pro" get the search_pro layout; the same test later
		  // skips ad setup, since only the plain layout is used with the ad view.
		  if (this.getPackageName().contains(".Pro")) {
			  setContentView(AppResources.LayoutResources.search_pro);
		  } else {
			  setContentView(AppResources.LayoutResources.search);
		  }
		  context = this;
		  // Get quote settings
		  settings = new QuoteSettings(this);
		  
		  // The background is an ImageView whose drawable comes from the saved settings.
		  ImageView layout = (ImageView) findViewById(AppResources.IdResources.mainLayout);
		  layout.setImageResource(settings.getBackgroundResourceId(context));

		  // Gives the expand/collapse button the drawable for the saved mode before any click.
		  updateExpandCollapseButton();
		  
		  searchEditText = (EditText) findViewById(AppResources.IdResources.searchEditText);

		  // Set up the search options buttons
		  ToggleButton toggleBtn = (ToggleButton) findViewById(AppResources.IdResources.quoteToggleButton);
		  // Both toggles start from the saved search options, so the first query matches what the
		  // buttons show.
		  toggleBtn.setChecked(settings.isSearchByQuote());

		  toggleBtn = (ToggleButton) findViewById(AppResources.IdResources.authorToggleButton);
		  toggleBtn.setChecked(settings.isSearchByAuthor());
		  
		if (!this.getPackageName().contains(".Pro")) {
		  AdView adView = (AdView) this.findViewById(AppResources.IdResources.adViewAdMob); 
		  String bool = getString(AppResources.StringResources.show_ads);
		  // The show_ads resource is compared to the literal "true"; any other text hides the ad
		  // view.
		  if (!bool.equals("true")) {
			  adView.setVisibility(View.GONE); 
		  } else {
			  TextView textViewLoading = (TextView) findViewById(AppResources.IdResources.tvLoading); 
			  adView.setVisibility(View.VISIBLE); 
			  adManager = new AdManager(context, adView, settings, textViewLoading);
			  // The ad check runs before the counter is advanced, so each visit to this screen is
			  // checked against the counter as it stood on arrival.
			  adManager.maybeShowAdForQuoteCycle();
			  adManager.advanceQuoteCounter();
		  }
		}

		  if (database != null)
		    	database.close();
		  database = new QuoteDatabase(this);
		  database.open();

		  // Long-pressing a row opens the menu built in onCreateContextMenu; the long-click
		  // listener below returns false so that menu still appears.
		  registerForContextMenu(this.getListView());
		  
		  final Button button = (Button) findViewById(AppResources.IdResources.buttonExpandCollapse);
	        button.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// Flips the mode and saves it before reloading, so the new adapter's rows are
	            	// inflated with the new line limit.
	            	boolean newValue = !settings.isShowEntireQuoteInList();
	                settings.setShowEntireQuoteInList(newValue);
	                settings.saveShowEntireQuoteInList(context);
	                
	                updateExpandCollapseButton();
	                
	                // Refresh list view
	                if (Search.this.getListView().getLastVisiblePosition() >= 0) {
	                	Cursor firstVisible = (Cursor) listAdapter.getItem(Search.this.getListView().getFirstVisiblePosition());
	                	boolean status = loadQuotes(firstVisible.getString(quoteColumn), firstVisible.getString(authorColumn), 
	            				((EditText) findViewById(AppResources.IdResources.searchEditText)).getText().toString());
	            		if(!status) {
	            			Toast.makeText(Search.this, "Whoa! For some reason I can't get the list of quotes!  Try to exit (Menu->Exit) and restart app.  If that doesn't work you may have to reinstall me.", Toast.LENGTH_LONG).show();
	            		}
	                }
	            }
	        });

		  // When search button (i.e., keyboard checkmark) is pressed, hide keyboard and do search
		  searchEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			    @Override
			    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			        boolean handled = false;
			        // Only the keyboard's Done action runs the search; any other action returns
			        // false and is left to the default handling.
			        if (actionId == EditorInfo.IME_ACTION_DONE) {
			            String filter = ((EditText) findViewById(AppResources.IdResources.searchEditText)).getText().toString();
			    		boolean status = loadQuotes(null, null, filter);
			    		if(!status) {
			    			Toast.makeText(Search.this, "Whoa! For some reason I can't get the list of quotes!  Try to exit (Menu->Exit) and restart app.  If that doesn't work you may have to reinstall me.", Toast.LENGTH_LONG).show();
			    		}

			            // The keyboard is hidden only after the query has run.
			            InputMethodManager imm  = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			            // Returning true consumes the Done action.
			            handled = true;
			        }
			        return handled;
			    }
			});

		  // Tapping the search box reruns the query with the text already typed, for example to
		  // rebuild the list after returning to the screen.
		  searchEditText.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
				    String filter = ((EditText) findViewById(AppResources.IdResources.searchEditText)).getText().toString();
		    		boolean status = loadQuotes(null, null, filter);
		    		if(!status) {
		    			Toast.makeText(Search.this, "Whoa! For some reason I can't get the list of quotes!  Try to exit (Menu->Exit) and restart app.  If that doesn't work you may have to reinstall me.", Toast.LENGTH_LONG).show();
		    		}
			    }
			});
		  final TextWatcher searchTextWatcher = new TextWatcher() {
				@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			    // Each text change reruns the full query; null originals mean no row is selected
			    // afterwards.
			    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				    String filter = ((EditText) findViewById(AppResources.IdResources.searchEditText)).getText().toString();
		    		boolean status = loadQuotes(null, null, filter);
		    		if(!status) {
		    			Toast.makeText(Search.this, "Whoa! For some reason I can't get the list of quotes!  Try to exit (Menu->Exit) and restart app.  If that doesn't work you may have to reinstall me.", Toast.LENGTH_LONG).show();
		    		}
			    }
			
				@Override public void afterTextChanged(Editable s) {}  
			};
			searchEditText.addTextChangedListener(searchTextWatcher);

		  getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		        @Override
		        public boolean onItemLongClick(AdapterView<?> av, View v, int pos,
                        long id) {
			            // Remember the pressed row so its favorite image can be updated
						selectedView = v;
		    		// Returning false leaves the long press unconsumed, so the context menu
		    		// registered in onCreate still opens.
		    		return false;
		        }
		    });	  
	  }

										/**
										 * Handles the quote toggle. At least one of the quote and
										 * author options must stay on: with author already off,
										 * unchecking quote leaves both false, so quote is set back
										 * on, the button is re-checked, a toast explains why, and
										 * nothing is saved or reloaded.
										 */
										public void onQuoteToggleClicked(View view) {
											// Is the toggle on?
											boolean on = ((ToggleButton) view).isChecked();

											if (on) {
												settings.setSearchByQuote(true);
											} else {
												settings.setSearchByQuote(false);
											}

											if (!settings.isSearchByQuote() && !settings.isSearchByAuthor()) {
												settings.setSearchByQuote(true);
												ToggleButton toggleBtn = (ToggleButton) findViewById(AppResources.IdResources.quoteToggleButton);
												toggleBtn.setChecked(settings.isSearchByQuote());
												Toast.makeText(Search.this, "Sorry, can't perform this action.  Must select at least one search option (Quote and/or Author).", Toast.LENGTH_LONG).show();
											} else {
												// Only the quote flag is saved here; the author flag
												// is saved by its own handler.
												settings.saveSearchByQuote(context);
												boolean status = loadQuotes(null, null, ((EditText) findViewById(AppResources.IdResources.searchEditText)).getText().toString());
												if(!status) {
													Toast.makeText(Search.this, "Whoa! For some reason I can't get the list of quotes!  Try to exit (Menu->Exit) and restart app.  If that doesn't work you may have to reinstall me.", Toast.LENGTH_LONG).show();
												}
											}
										}

										/**
										 * Mirror of onQuoteToggleClicked for the author option: if
										 * unchecking author would leave both options off, author
										 * is turned back on instead of being saved.
										 */
										public void onAuthorToggleClicked(View view) {
											// Is the toggle on?
											boolean on = ((ToggleButton) view).isChecked();

											if (on) {
												settings.setSearchByAuthor(true);
											} else {
												settings.setSearchByAuthor(false);
											}

											if (!settings.isSearchByQuote() && !settings.isSearchByAuthor()) {
												settings.setSearchByAuthor(true);
												ToggleButton toggleBtn = (ToggleButton) findViewById(AppResources.IdResources.authorToggleButton);
												toggleBtn.setChecked(settings.isSearchByAuthor());
												Toast.makeText(Search.this, "Sorry, can't perform this action.  Must select at least one search option (Quote and/or Author).", Toast.LENGTH_LONG).show();
											} else {
												settings.saveSearchByAuthor(context);
												boolean status = loadQuotes(null, null, ((EditText) findViewById(AppResources.IdResources.searchEditText)).getText().toString());
												if(!status) {
													Toast.makeText(Search.this, "Whoa! For some reason I can't get the list of quotes!  Try to exit (Menu->Exit) and restart app.  If that doesn't work you may have to reinstall me.", Toast.LENGTH_LONG).show();
												}
											}
										}

	  	/**
	  	 * The collapse drawable is shown while whole quotes are displayed and the expand drawable
	  	 * while they are cut to two lines.
	  	 */
	  	private void updateExpandCollapseButton() {
	  		Button button = (Button) findViewById(AppResources.IdResources.buttonExpandCollapse);
	  		if (settings.isShowEntireQuoteInList()) {
	  			button.setBackgroundResource(AppResources.DrawableResources.collapse_button);
	        } else {
	        	button.setBackgroundResource(AppResources.DrawableResources.expand_button);
	        }
	  	}

	  	@Override
	  	public void onResume() {
	  		super.onResume();
	  		// A new QuoteSettings object is read on every resume, so a background changed
	  		// elsewhere is shown when the user comes back.
	  		settings = new QuoteSettings(this);
			  
			  ImageView layout = (ImageView) findViewById(AppResources.IdResources.mainLayout);
			  layout.setImageResource(settings.getBackgroundResourceId(context));
	  	}

	  	@Override
	  	protected void onDestroy() {
	  		// Closes the database opened in onCreate, before the activity itself is torn down.
	  		database.close();
	  		super.onDestroy();
	  	}
	  	
	  @Override
	  protected void onListItemClick(ListView l, View v, int position, long id) {
	    super.onListItemClick(l, v, position, id);
	    openQuote(position);
	  }
	  
	  /**
	   * Opens the quote at a list position in the Quotes activity and ends this one. The
	   * ShowFavorites mode passed on is reset to 0 and saved when the row doesn't fit it: mode 1
	   * with a row whose favorite column is 0, or mode 2 with a row whose user-created column is
	   * 0. For example, mode 1 and favorite 0 send ShowFavorites 0.
	   */
	  private void openQuote(int position) {
		  cursor = (Cursor) getListAdapter().getItem(position);
		  String quote = cursor.getString(quoteColumn);
		  String author = cursor.getString(authorColumn);
		  int favorite = cursor.getInt(favoriteColumn);
		  int userCreated = cursor.getInt(userCreatedColumn);

		  // Adjust show favorites/widget setting
		  if (settings.getShowFavorites() == 1 && favorite == 0) {
			  settings.setShowFavorites(0);
			  settings.saveShowFavorites(context);
		  } else if (settings.getShowFavorites() == 2 && userCreated == 0) {
			  settings.setShowFavorites(0);
			  settings.saveShowFavorites(context);
		  }
		  
		  Intent i = new Intent(this, Quotes.class);
		  i.putExtra("Quote", quote);
		  i.putExtra("Author", author);
		  i.putExtra("ShowFavorites", settings.getShowFavorites());
		  startActivity(i);
		  // finish ends this screen, so Back from Quotes doesn't come back here.
		  finish();
	  }

		/**
		 * Runs the search with the current toggles and, if it succeeds, installs a new
		 * QuoteAdapter over the result. It returns false when the query gives no cursor, a needed
		 * column is missing, or the cursor can't be rewound. When originalQuote is non-empty and
		 * originalAuthor is non-null, the row with both the same quote and the same author is
		 * selected. The local cursor shadows the field of the same name.
		 */
		private boolean loadQuotes(String originalQuote, String originalAuthor, String searchText) {
    		boolean status = true;
    		Cursor cursor = database.searchQuotes(searchText, settings.isSearchByQuote(), settings.isSearchByAuthor());

    		// Check column being returned is valid
        	if (cursor == null) {
        		status = false;
        	} else if ((quoteIdColumn = database.indexOfQuoteIdColumn(cursor)) == -1) {
        		status = false;
        	} else if ((quoteColumn = database.indexOfQuoteColumn(cursor)) == -1) {
        		status = false;
        	} else if ((authorColumn = database.indexOfAuthorColumn(cursor)) == -1) {
        		status = false;
        	} else if ((authorIdColumn = database.indexOfAuthorIdColumn(cursor)) == -1) {
        		status = false;
        	} else if ((favoriteColumn = database.indexOfFavoriteColumn(cursor)) == -1) {
        		status = false;
        	} else if ((userCreatedColumn = database.indexOfUserCreatedColumn(cursor)) == -1) {
        		status = false;
        	}
          		
        	// Display the result
	    	if (status) {
	    	// Nothing is selected unless the original quote is found
	    	int quotePos = -1;
	    	// An empty result skips the scan, but an adapter is still set so the list shows as
	    	// empty.
	    	if (cursor.getCount() != 0) {
				if ( !cursor.moveToFirst() ) {
					Log.e(logTag, "Quote Database Error - Cannot move cursor to first quote in setCursorToQuote");
					return false;
				}
				// The scan covers every row and keeps overwriting quotePos, so if the pair appears
				// twice the later row wins. For example, with matches at rows 1 and 3, row 3 is
				// selected.
				boolean findOriginal = originalQuote != null && originalQuote.length() != 0 && originalAuthor != null;
    			while (cursor.isAfterLast() == false) {
    				if (findOriginal && originalQuote.equals(database.readQuoteText(cursor)) && originalAuthor.equals(database.readAuthorText(cursor))) {
    					quotePos = cursor.getPosition();
    				}
    				cursor.moveToNext();
    			}
				// The scan leaves the cursor after the last row, so it is rewound before the
				// adapter gets it.
				if ( !cursor.moveToFirst() ) {
					Log.e(logTag, "Quote Database Error - Cannot move cursor to first quote in setCursorToQuote");
					return false;
				}
	    	}
	    	// The activity takes over the cursor's lifecycle, so the cursor is not closed by hand
	    	// here.
	    	startManagingCursor(cursor);

	    	// The superclass constructor needs these column-to-view pairs, but
	    	// QuoteAdapter.getView sets the quote and author text itself.
	    	String[] from = new String[] { "q", "a" };
	    	int[] to = new int[] { AppResources.IdResources.Quote, AppResources.IdResources.Author };

	    	// Populate the list of quotes
			setListAdapter(new QuoteAdapter(this, AppResources.LayoutResources.quotelist_row, cursor, from, to));
			// quotePos stays -1 when no original was given or none matched, and the list then
			// keeps its default position.
			if (quotePos != -1) {
				this.getListView().setSelection(quotePos);
			}
			listAdapter = this.getListAdapter();
		    	}
          	return status;
		}
										   
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(AppResources.MenuResources.menuquotelist, menu);
		// The same menu and title are used for every row; the row is identified later from the
		// menu info.
		menu.setHeaderTitle("What do you want to do with this quote?");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// A menu item whose info isn't an adapter context menu info is logged and reported as
		// unhandled by returning false.
		AdapterView.AdapterContextMenuInfo info = null;
		try {
			info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		} catch (ClassCastException e) {
			Log.e(logTag, "Bad menu", e);
			return false;
		}
		// info.position is the row that was long-pressed; it picks the row in onContextAction.
		onContextAction(item.getItemId(), info.position);
		return true;
	}
		
	/**
	 * Reads the chosen row's text, ids and user-created flag, then runs the action for the chosen
	 * menu item. The position and ids go into fields because the delete dialog's callback and
	 * toggleFavorite read them after this method returns. Any user-created value other than 1
	 * counts as not user created.
	 */
	public void onContextAction(int menuId, int position) {
    	  cursor = (Cursor) getListAdapter().getItem(position);
		  selectedPosition = position; 
    	  String quote = cursor.getString(quoteColumn);
	      String author = cursor.getString(authorColumn);
		  quoteId = cursor.getLong(quoteIdColumn);
		  authorId = cursor.getLong(authorIdColumn);
    	  int userCreated = 0;
		  if (cursor.getInt(userCreatedColumn) == 1) {
			  userCreated = 1;		  
		  }

	      if (menuId == AppResources.IdResources.menu_share) {
	    		  Intent i = new Intent(context, ShareDataSocial.class);
	    		  // The helper fills the share intent's extras from the quote and author.
	    		  QuoteShareHelper.putShareExtras(quote, author, i, context);
	    		startActivity(i);
		  } else if (menuId == AppResources.IdResources.menu_show) {
			  openQuote(position);
		  } else if (menuId == AppResources.IdResources.menu_delete) {
			  // Only user-created rows can be deleted; other rows just get a toast.
			  if (userCreated == 1) {
	        	  new AlertDialog.Builder(Search.this)
	        	  .setTitle("Reminder")
	        	  .setMessage(AppResources.StringResources.delete_quote)
	        	  .setIcon(android.R.drawable.ic_dialog_alert)
	        	  .setPositiveButton(getString(AppResources.StringResources.ok), new DialogInterface.OnClickListener() {
	        	      @Override
	        	      public void onClick(DialogInterface dialog, int whichButton) {
	        	    	  // After the delete the list is reloaded with the current filter; if the
	        	    	  // reload fails the whole screen is closed.
	        	    	  database.deleteUserQuote(quoteId, authorId);

	        	    	  String filter = ((EditText) findViewById(AppResources.IdResources.searchEditText)).getText().toString();
		    			  boolean status = loadQuotes(null, null, filter);
	    				  if(!status) {
	    					  Toast.makeText(Search.this, "Whoa! For some reason I can't get the list of quotes!  Try to exit (Menu->Exit) and restart app.  If that doesn't work you may have to reinstall me.", Toast.LENGTH_LONG).show();
	    					  finish();
	    				  } else {
	    					  // After the delete, set selection to one before current quote position
	    					  selectedPosition--;
	    					  if (selectedPosition < 0) {
	    						  selectedPosition = 0;
	    					  }
	    					  if (selectedPosition < Search.this.getListView().getCount()) {
	    						  Search.this.getListView().setSelection(selectedPosition);
	    					  }
	    				  }
	        	      }
	        	  })
	        	  .setNegativeButton(getString(AppResources.StringResources.cancel), new DialogInterface.OnClickListener() {
	        	      @Override
	        	      public void onClick(DialogInterface dialog, int whichButton) {
	  				  		dialog.cancel();
	        	      }
	        	  })
	        	  .show();
				  		
			  } else {
				  Toast.makeText(Search.this, "You can only delete quotes you've created", Toast.LENGTH_LONG).show();
			  }
		  } else if (menuId == AppResources.IdResources.menu_edit) {
			  // Request code 5 is also what editQuote uses, so onActivityResult handles both edit
			  // paths the same way.
			  if (userCreated == 1) {
	        	  Intent i = new Intent(this, CreateQuote.class);
				  i.putExtra("QuoteId", quoteId);
				  i.putExtra("AuthorId", authorId);
    			  i.putExtra("Quote", quote);
    			  i.putExtra("Author", author);
    			  startActivityForResult(i, 5);
			  } else {
				  Toast.makeText(Search.this, "You can only edit quotes you've created", Toast.LENGTH_LONG).show();
			  }
		  } else if (menuId == AppResources.IdResources.menu_favorite) {
			  // selectedPosition equals position here; toggleFavorite updates the star in the row
			  // view saved by the long-click listener.
			  toggleFavorite(selectedPosition, quote, author);
		  }
	}
			
	/**
	 * Toggles the favorite flag of one row through the shared cursor. The cursor's position is
	 * saved first and restored at the end, so the adapter, which uses the same cursor, is left
	 * where it was. The star shows star_button_normal_60 when the new value is 1 and
	 * star_button_select_60 otherwise, the same mapping getView uses.
	 */
	private void toggleFavorite(int position, String quote, String author) {
    	int origPosition = cursor.getPosition();
    	if (cursor.moveToPosition(position) == false) {
					Toast.makeText(Search.this, "Whoa! For some reason I can't toggle the favorite", Toast.LENGTH_LONG).show();
		} else {
			database.toggleFavoriteAt(cursor);
			ImageView favoriteImage = (ImageView) selectedView.findViewById(AppResources.IdResources.quoteFavoriteImage);
			if (database.readFavoriteValue(cursor) == 1) {
				favoriteImage.setImageResource(AppResources.DrawableResources.star_button_normal_60);
			} else {
				favoriteImage.setImageResource(AppResources.DrawableResources.star_button_select_60);
			}
		}
    	// Move cursor to original position
    	cursor.moveToPosition(origPosition);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result from request 5 (editing a quote) reloads the list. The returned
		// Quote and Author reselect the edited row; if either extra is absent, nothing is
		// selected.
		if (resultCode == RESULT_OK) {
			if (requestCode == 5) {
				boolean status = loadQuotes(data.getStringExtra("Quote"), data.getStringExtra("Author"), ((EditText) findViewById(AppResources.IdResources.searchEditText)).getText().toString());
				if(!status) {
					Toast.makeText(Search.this, "Whoa! For some reason I can't get the list of quotes!  Try to exit (Menu->Exit) and restart app.  If that doesn't work you may have to reinstall me.", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
    /**
     * Cursor adapter that does its own row binding. It moves the cursor to each position, styles
     * rows from the settings when they are inflated, and binds the text, star and user-created
     * icon on every call.
     */
    public class QuoteAdapter extends SimpleCursorAdapter {
        private final Context context;
        private final int layoutId;
        /**
         * Same cursor the superclass was given; inside this class it shadows the activity's cursor
         * field.
         */
        private final Cursor cursor;
        private final LayoutInflater inflater;

        public QuoteAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
            super(context, layout, cursor, from, to);
            this.context = context;
            this.layoutId = layout;
            this.cursor = cursor;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	// When the cursor can't move to the position, convertView is returned without being
        	// bound.
        	if (cursor.moveToPosition(position)) {
        		// Colors, text sizes, font style and line limits are set only on newly inflated
        		// rows; recycled rows keep the styling they were given then.
        		if (convertView == null) {
                    convertView = inflater.inflate(layoutId, null);
                    // Quote author and favorite image
                    holder = new ViewHolder();
                    holder.quoteView = (TextView) convertView.findViewById(AppResources.IdResources.Quote);
                    holder.authorView = (TextView) convertView.findViewById(AppResources.IdResources.Author);
                    // With a random background, both texts take the color at the background's
                    // index in text_colors_array, so the index must be inside that array and each
                    // entry must be a color string Color.parseColor accepts.
                    if (settings.isRandomBackground() ) {
                    	String[] textColors = Search.this.context.getResources().getStringArray(AppResources.ArrayResources.text_colors_array);
            			int backgroundIndex = settings.getBackgroundIndex();
                        holder.quoteView.setTextColor(Color.parseColor(textColors[backgroundIndex]));
                        holder.authorView.setTextColor(Color.parseColor(textColors[backgroundIndex]));
                    } else {
                        holder.quoteView.setTextColor(settings.getTextColorIndex());
                        holder.authorView.setTextColor(settings.getTextColorIndex2());
                    }
                    holder.quoteView.setTextSize(settings.getCharsPerLine());
                    holder.authorView.setTextSize(settings.getTextSpacing());
                    holder.quoteView.setTypeface(null, settings.getFontFaceStyle());
                    holder.authorView.setTypeface(null, settings.getFontFaceStyle());
                    holder.favoriteImage = (ImageView) convertView.findViewById(AppResources.IdResources.quoteFavoriteImage);
                    
                    holder.userDefinedImage = (ImageView) convertView.findViewById(AppResources.IdResources.quoteUserDefined);
                    
                    // Full mode allows up to 50 lines with no ellipsis; otherwise the quote is cut
                    // to two lines ending in an ellipsis.
                    if (settings.isShowEntireQuoteInList()) {
                    	holder.quoteView.setMaxLines(50);
                    	holder.quoteView.setEllipsize(null);
                    } else {
                    	holder.quoteView.setMaxLines(2);
                    	holder.quoteView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    
                    convertView.setTag(holder);
        		} else {
                    // Get the holder back...much faster than inflate
                    holder = (ViewHolder) convertView.getTag();
        		}
                
                String quote = cursor.getString(quoteColumn);
                String author = cursor.getString(authorColumn);
                // The quote text is read as HTML while the author is set as plain text; both are
                // set on every bind, recycled rows included.
                holder.quoteView.setText(Html.fromHtml(quote));
                holder.authorView.setText(author);
                // Each image is tagged with its row position, so the click handlers find the right
                // row even after the view is reused.
                holder.favoriteImage.setTag(position);
                holder.userDefinedImage.setTag(position);
                // A favorite value of 1 shows star_button_normal_60, any other value
                // star_button_select_60.
                if (database.readFavoriteValue(cursor) == 1) {
                	holder.favoriteImage.setImageResource(AppResources.DrawableResources.star_button_normal_60);
                } else {
                	holder.favoriteImage.setImageResource(AppResources.DrawableResources.star_button_select_60);
                }
                if (database.readUserCreated(cursor)) {
                	holder.userDefinedImage.setVisibility(View.VISIBLE);
                } else {
                	holder.userDefinedImage.setVisibility(View.GONE);
                }
                
                // A new listener is attached on every bind. It moves the shared cursor to the
                // tagged row, toggles the favorite, redraws this star from the stored value, and
                // restores the cursor's position. v is the star itself, and findViewById returns
                // the view itself when the id matches.
                holder.favoriteImage.setOnClickListener(new View.OnClickListener() {
                	@Override
                	public void onClick(View v) {
						int origPosition = cursor.getPosition();
						int position = (Integer) v.getTag();
						if (cursor.moveToPosition(position) == false) {
										Toast.makeText(Search.this, "Whoa! For some reason I can't toggle the favorite", Toast.LENGTH_LONG).show();
						} else {
							database.toggleFavoriteAt(cursor);
							
							ImageView favoriteImage = (ImageView) v.findViewById(AppResources.IdResources.quoteFavoriteImage);
							if (database.readFavoriteValue(cursor) == 1) {
								favoriteImage.setImageResource(AppResources.DrawableResources.star_button_normal_60);
							} else {
								favoriteImage.setImageResource(AppResources.DrawableResources.star_button_select_60);
							}
						}
						// Move cursor to original position
						cursor.moveToPosition(origPosition);
					}
                });

                holder.userDefinedImage.setOnClickListener(new View.OnClickListener() {
                	@Override
                	public void onClick(View v) {
            			// Sets selectedPosition here so that a delete started from this icon steps
            			// back from the right row afterwards.
            			int position = (Integer) v.getTag();
            			
            			selectedPosition = position;
						if (cursor.moveToPosition(position) == false) {
											Toast.makeText(Search.this, "Whoa! For some reason I can't perform this function, try again", Toast.LENGTH_LONG).show();
						} else {
							// The same readUserCreated test that controls this icon's visibility
							// decides whether the edit/delete menu opens.
							if (database.readUserCreated(cursor) == true) {
								// The user-created flag passed here is always true inside this
								// branch, so the Edit and Delete paths both go ahead.
								showUserQuoteMenu(database.readUserCreated(cursor), database.readQuoteText(cursor), database.readQuoteId(cursor), database.readAuthorText(cursor), database.readAuthorId(cursor));
							} else {
								Toast.makeText(Search.this, "Must be a user created quote", Toast.LENGTH_LONG).show();
							}
						}
            		}
                    });

        	}
            return convertView;
        }

        /**
         * Shows an Edit/Delete list for a user-created quote. The values are copied into activity
         * fields because the item click runs later; item 0 edits and any other index deletes.
         */
        private void showUserQuoteMenu(boolean userCreated, String quote, long quoteId, String author, long authorId) {
    		CharSequence[] items = {"Edit", "Delete"};
    		selectedQuote = quote;
    		selectedQuoteId = quoteId;
    		selectedAuthor = author;
    		selectedAuthorId = authorId;
    		selectedUserCreated = userCreated;
    	    AlertDialog.Builder builder = new AlertDialog.Builder(Search.this.context);
    	    builder.setTitle(AppResources.StringResources.user_defined_title)
    	           .setItems(items, new DialogInterface.OnClickListener() {
    	               @Override
    	               public void onClick(DialogInterface dialog, int which) {
    	            	   // The 'which' argument contains the index position
    	            	   // of the selected item
    	            	   if (which == 0) {
    	            		   editQuote(selectedUserCreated, selectedQuote, selectedQuoteId, selectedAuthor, selectedAuthorId);
    	            	   } else {
    	            		   confirmDelete(selectedUserCreated, selectedQuoteId, selectedAuthorId);
    	            	   }
    	            	   
    	               }
    	    });
    	    AlertDialog dialog = builder.create();
    	    dialog.show();
        }
        
    }
    
    
    /**
     * Opens CreateQuote for a user-created quote with request code 5, so onActivityResult reloads
     * the list and reselects the edited quote.
     */
    public void editQuote(boolean userCreated, String quote, long quoteId, String author, long authorId) {
    	if (userCreated) {
    	  Intent i = new Intent(this, CreateQuote.class);
    	  i.putExtra("QuoteId", quoteId);
    	  i.putExtra("AuthorId", authorId);
		  i.putExtra("Quote", quote);
		  i.putExtra("Author", author);
    	  startActivityForResult(i, 5);
    	} else {
    	  Toast.makeText(Search.this, "You can only edit quotes you've created", Toast.LENGTH_LONG).show();
    	}
    }

    /**
     * Asks for confirmation before deleting a user-created quote. The ids are stored in the
     * activity's fields because the OK callback runs later and reads them through Search.this.
     * After the delete, the list is reloaded and the selection is stepped back one row from
     * selectedPosition, as the context-menu delete does.
     */
    public void confirmDelete(boolean userCreated, long quoteId, long authorId) {
    	if (userCreated) {
			this.quoteId = quoteId;
			this.authorId = authorId;
    		new AlertDialog.Builder(Search.this)
    		.setTitle("Reminder")
    		.setMessage(AppResources.StringResources.delete_quote)
    		.setIcon(android.R.drawable.ic_dialog_alert)
    		.setPositiveButton(getString(AppResources.StringResources.ok), new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int whichButton) {
    				database.deleteUserQuote(Search.this.quoteId, Search.this.authorId);
    				String filter = ((EditText) findViewById(AppResources.IdResources.searchEditText)).getText().toString();
    				boolean status = loadQuotes(null, null, filter);
    				if(!status) {
    					Toast.makeText(Search.this, "Whoa! For some reason I can't get the list of quotes!  Try to exit (Menu->Exit) and restart app.  If that doesn't work you may have to reinstall me.", Toast.LENGTH_LONG).show();
    		    	    // A failed reload after a delete closes this screen, since the list can no
    		    	    // longer be shown.
    		    	    finish();
    				} else {
    					// After the delete, set selection to one before current quote position
    					selectedPosition--;
    					if (selectedPosition < 0) {
    						selectedPosition = 0;
    					}
    					if (selectedPosition < Search.this.getListView().getCount()) {
    						Search.this.getListView().setSelection(selectedPosition);
    					}
    				}
    			}
    		})
    		.setNegativeButton(getString(AppResources.StringResources.cancel), new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int whichButton) {
    				dialog.cancel();
    			}
    		})
    		.show();
    	} else {
    		Toast.makeText(Search.this, "You can only delete quotes you've created", Toast.LENGTH_LONG).show();
    	}
    }

}

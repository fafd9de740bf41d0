package com.RalriNor.ShareDataSocial;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.RalriNor.ShareDataSocial.Resources.StringIds;
import com.RalriNor.ShareDataSocial.Resources.ViewIds;
import com.RalriNor.utils.ThemeUtils;

import java.util.Collections;
import java.util.List;

/**
 * Lists the apps that accept a plain-text ACTION_SEND, and launches the chosen one or, for a row
 * labelled Facebook, ShareOnFacebook.
 */
public class ShareDataSocial extends ListActivity {

	Context context;
	int theme;

	// Strings to be shared that were passed in from the intent.
	String shareSubject;
	String shareText;
	String facebookAppId;

	// URL and picture to share on Facebook.
	String shareUrl;
	String sharePicture;
	
	ShareAppAdapter listAdapter = null;
	
	// Store a clicked on view, so that it is globally accessible by inner-classes
	View clickedView;

	/**
	 * Setup details.
	 * 
	 * Note: For layout details, refer to sharedatasocial.xml and sharedatasocial_row.xml
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Kept as a field so the anonymous listeners and the dialog callback can reach this
		// activity and its theme.
		context = this;
		shareSubject = "";
		shareText = "";
		facebookAppId = "";
		
		// Pull in Strings from intent data.
		Bundle extras = getIntent().getExtras();
		// Without extras the share strings stay empty, theme stays 0 and no theme is applied
		// before the layout is set.
		if(extras != null) {
			// Any key missing from the extras sets its field to null, replacing the empty default
			// set above.
			facebookAppId = extras.getString("facebookAppId");
			shareSubject = extras.getString(Intent.EXTRA_SUBJECT);
			shareText = extras.getString(Intent.EXTRA_TEXT);
			shareUrl = extras.getString("facebookURL");
			sharePicture = extras.getString("facebookPicture");
			theme = extras.getInt("Application Theme");
			
			// Runs before super.onCreate and setContentView so the theme is in place when the
			// views are built.
			ThemeUtils.applyTheme(context, theme);
		}
		
        super.onCreate(savedInstanceState);
        setContentView(Resources.LayoutIds.sharedatasocial);

        // Lookup the available application options that can be used to share data.
        PackageManager packageManager = getPackageManager(); 
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Only activities that can take a text/plain ACTION_SEND come back; an empty result gives
        // an empty list with only the copy button usable.
        List<ResolveInfo> availableShareApps = packageManager.queryIntentActivities(intent, 0);
        
        for (ResolveInfo app : availableShareApps) {
        }
        
        // Sort the list alphabetically.
        Collections.sort(availableShareApps, new ResolveInfo.DisplayNameComparator(packageManager));
                
        // The adapter is built over the sorted list, so a row position matches the index in
        // availableShareApps.
        listAdapter = new ShareAppAdapter(packageManager, availableShareApps);
        setListAdapter(listAdapter);
        
    	// Setup a listener for the "Copy To Clipboard" button.
    	Button copyClipboardButton = (Button) findViewById(ViewIds.buttonCopyClipboard);
    	copyClipboardButton.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// Copy the string to be shared into the device's clipboard.
    			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
    			// A null clipboard service means nothing is copied and the button does nothing.
    			if(clipboard != null) {
    				clipboard.setText(shareText);
    			}
    		}
    	});        
	}

	/**
	 * When a social media is selected from the list, go letting them share the information.
	 * 
	 * 1) For all ListView items that are not Facebook, the activity associated with that item is
	 * launched.
	 * 2) For Facebook only, a reminder is shown that the share text is copied to the clipboard, in case they want to
	 * paste it somewhere. Upon hitting "OK" on the reminder, they are taken to ShareOnFacebook.class
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Store clicked on view so it is globally accessible by inner classes.
		clickedView = v;
		
		// Handle Facebook special; otherwise perform standard options.
		TextView labelView = (TextView) v.findViewById(ViewIds.label);
		// Matching is on the label text shown in the row, so it depends on the row's label having
		// been bound from loadLabel.
		String label = labelView.getText().toString();
		
		// Case is ignored, so "Facebook" and "FACEBOOK" both take this branch.
		if(label.equalsIgnoreCase("facebook")) {
            // Create alert dialog to let users know that the String in the clipboard is accessible if they want it.
            AlertDialog builder = new AlertDialog.Builder(this)
            	.setTitle(StringIds.share_reminder)
            	.setMessage(getString(StringIds.share_facebook_copy))
            	.setIcon(android.R.drawable.ic_dialog_alert)
            	.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
            			// User is taken to another activity to 'Share on Facebook'.
            			@Override
            			public void onClick(DialogInterface dialog, int which) {
            				Intent shareOnFacebookIntent = new Intent(clickedView.getContext(), ShareOnFacebook.class);
            				// The theme is passed through ThemeUtils.resolveTheme rather than sent
            				// as received; ShareOnFacebook only applies it when it is not -1.
            				shareOnFacebookIntent.putExtra("Application Theme", ThemeUtils.resolveTheme(context, theme));
            				shareOnFacebookIntent.putExtra("facebookAppId", facebookAppId);
            				shareOnFacebookIntent.putExtra("facebookName", shareSubject);
            				shareOnFacebookIntent.putExtra("appName", shareSubject);
            				// ShareOnFacebook puts this into the clipboard only when it is
            				// non-empty.
            				shareOnFacebookIntent.putExtra("facebookMessage", shareText); // Copied to the clipboard by ShareOnFacebook.
            				shareOnFacebookIntent.putExtra("facebookURL", shareUrl);
            				shareOnFacebookIntent.putExtra("facebookPicture", sharePicture);
            				startActivity(shareOnFacebookIntent);
            				// This activity closes once the Facebook activity has started, so Back
            				// does not return to the list.
            				finish();
            			}
            	}).show();
		} else {
			// Position indexes the adapter, which holds the same sorted ResolveInfo list the rows
			// were built from.
			ResolveInfo clicked = listAdapter.getItem(position);
			
			if(clicked!=null) {
				// Determine what was clicked; invoke appropriate activity.
				ActivityInfo actInfo = clicked.activityInfo;
				// Package and class name of the chosen activity make an explicit target, so no
				// chooser appears.
				ComponentName chosenName = new ComponentName(actInfo.applicationInfo.packageName, actInfo.name);

				// Launch the app so the user can share with the selected social media tool.
				Intent socialIntent = new Intent(Intent.ACTION_SEND);
				socialIntent.setType("text/plain");
				socialIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
				socialIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				socialIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				// NEW_TASK with CLEAR_TOP starts the target in its own task and removes any
				// activities above an existing instance of it.
				socialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// Target the selected app's activity.
				socialIntent.setComponent(chosenName);
				startActivity(socialIntent);
				// This activity closes after handing off, whether or not the target completes the
				// share.
				finish();
			}
		}
	}

	/**
	 * Defines which icon goes with which social media option.
	 */
	class ShareAppAdapter extends ArrayAdapter<ResolveInfo> {
		private PackageManager pm = null;

		ShareAppAdapter(PackageManager pm, List<ResolveInfo> shareApps) {
			// The row layout is given here, but getView below inflates its own rows.
			super(ShareDataSocial.this, Resources.LayoutIds.sharedatasocial_row, shareApps);
			this.pm = pm;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated only when there is no recycled view; a recycled row is rebound
				// in place.
				convertView = newView(parent);
			}

			bindView(position, convertView);

			return (convertView);
		}

		private View newView(ViewGroup parent) {
			return (getLayoutInflater().inflate(Resources.LayoutIds.sharedatasocial_row, parent, false));
		}

		private void bindView(int position, View row) {
			TextView label = (TextView) row.findViewById(ViewIds.label);
			CharSequence name = getItem(position).loadLabel(pm);
			// When the label is null, a recycled row keeps the text from the app it showed before.
			if(name != null) {
				label.setText(name);
			}

			ImageView icon = (ImageView) row.findViewById(ViewIds.icon_image);

			// loadIcon is called twice; a null result leaves a recycled row showing its old icon.
			if(getItem(position).loadIcon(pm) != null) {
				icon.setImageDrawable(getItem(position).loadIcon(pm));
			}
		}
	}
}

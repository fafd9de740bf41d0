package com.RalriNor.ShareDataSocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.RalriNor.ShareDataSocial.Resources.StringIds;
import com.RalriNor.utils.ThemeUtils;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Copies the message to the clipboard and opens the Facebook share dialog with a link post.
 */
public class ShareOnFacebook extends Activity {

	// Variables to be gotten from intent data.
	String shareUrl = "", shareName = "", shareMessage = "", shareDescription = "", appName = "";
	
	// Facebook Shares
	CallbackManager callbackManager;
	ShareDialog shareDialog;
	
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		
		// Retrieve details from intent.
		if(getIntent() != null) {
			// Any missing extra sets its field to null, replacing the empty default.
			shareUrl = getIntent().getStringExtra("facebookURL");
			shareName = getIntent().getStringExtra("facebookName");
			shareMessage = getIntent().getStringExtra("facebookMessage");
			shareDescription = getIntent().getStringExtra("facebookDescription");
			appName = getIntent().getStringExtra("appName");

			// Only the presence of a picture is checked; it is never added to the shared content.
			if(getIntent().getStringExtra("facebookPicture") != null) {
				// Picture detected; disclose it cannot be included.
				Toast.makeText(this, StringIds.share_picture, Toast.LENGTH_LONG).show();
			}

			// Update the theme, if pulling in from intent data.
			int theme = getIntent().getIntExtra("Application Theme", -1);
			// -1 is the default when the extra is absent, meaning no theme was passed.
			if(theme != -1) {
				ThemeUtils.applyTheme(context, theme);
			}
		}

		// Apply the dialog theme with no theme given (-1).
		ThemeUtils.applyDialogTheme(context, -1);

		// Both themes are applied before super.onCreate so they take effect on the window.
		super.onCreate(savedInstanceState);
	    
	    setContentView(Resources.LayoutIds.shareonfacebook);
	    
	    // Update clipboard with message to be sent to Facebook
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
        // A null or empty message leaves the clipboard unchanged.
        if(clipboard != null && !TextUtils.isEmpty(shareMessage)) {
        	clipboard.setText(shareMessage);
        }
        
        // Now handle the Facebook sharing.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
        	ShareLinkContent linkContent;
        	// A null description or a single space gives a post without a description; any other
        	// value, even empty, is sent.
        	if(shareDescription == null || shareDescription.equals(" ")) {
	        	// Set share to be Post with retrieved information.
		    	linkContent = new ShareLinkContent.Builder()
		    		.setContentTitle(appName)
					.setContentUrl(shareUrl == null ? null : Uri.parse(shareUrl))
				    .build();
        	} else {
	        	// Set share to be Post with retrieved information.
		    	linkContent = new ShareLinkContent.Builder()
			    	.setContentTitle(appName)
			    	.setContentUrl(shareUrl == null ? null : Uri.parse(shareUrl))
		    		.setContentDescription(shareDescription)
			    	.build();
        	}
	    	
	    	// When the dialog cannot show link content, nothing is shown and the activity stays
	    	// open.
	    	shareDialog.show(linkContent);
        }
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);        
        // The callback manager gets the result so the Facebook SDK can finish the share; this
        // activity then closes on any result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
		finish();
    }
}

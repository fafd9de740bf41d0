/*
 * Shows a feedback form and turns its contents into an email send intent. onCreate applies a theme
 * taken from an intent extra, then inflates the form layout. sendFeedback reads the name, body,
 * type and response checkbox, and builds a subject and a body that append app version and device
 * details. It then opens a chooser and finishes the activity.
 */
package com.RalriNor.Feedback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.RalriNor.utils.ThemeUtils;

public class FeedbackActivity extends Activity {
   
   @Override
   public void onCreate( Bundle icicle ) {
      // The theme is applied before super.onCreate and setContentView so the inflated views pick
      // it up; with no extras the activity keeps its default theme.
      Bundle extras = getIntent().getExtras(); 
      if( extras != null )
         ThemeUtils.applyTheme( this, extras.getInt( "Application Theme" ) );
      super.onCreate( icicle );
      setContentView( ResourceIds.LayoutIds.feedback );
   }
   
   public void sendFeedback( View v ) {
      EditText euser = (EditText) this.findViewById( ResourceIds.ViewIds.FeedbackUserName );
      String user = euser.getText().toString();
      EditText ebody = (EditText) this.findViewById( ResourceIds.ViewIds.FeedbackBody );
      String body = ebody.getText().toString();
      Spinner espin = (Spinner) this.findViewById( ResourceIds.ViewIds.FeedbackType );
      String type = espin.getSelectedItem().toString();
      CheckBox cb = (CheckBox) this.findViewById( ResourceIds.ViewIds.FeedbackResponse );
      boolean response = cb.isChecked();
      Intent intent = new Intent( Intent.ACTION_SEND );
      intent.setType( "plain/text" );
      intent.putExtra( Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" } );
      // The subject is the resource prefix, then the selected spinner text, then a closing
      // parenthesis.
      intent.putExtra( Intent.EXTRA_SUBJECT, getString( ResourceIds.StringIds.feedback_android_app ) + type + ")" );
      String text = getString( ResourceIds.StringIds.feedback_developer ) + body + "\n\n";
      text += getString( ResourceIds.StringIds.feedback_app ) + getString( ResourceIds.StringIds.feedback_app_name ) + "\n";
      // If the package lookup fails, the two version lines are left out and the rest of the body
      // is still built.
      try {
         PackageManager pm = getPackageManager();
         PackageInfo info = pm.getPackageInfo( getPackageName(), 0 );
         text += getString( ResourceIds.StringIds.feedback_version ) + info.versionCode + "\n";
         text += getString( ResourceIds.StringIds.feedback_versionname ) + info.versionName + "\n\n";
      }
      catch ( PackageManager.NameNotFoundException nne ) {
         Log.e( FeedbackActivity.class.getSimpleName(), "Cannot read package information" );
      }
      // Device details come from Build, with each value following its label string and ending in a
      // newline.
      text += getString( ResourceIds.StringIds.feedback_mfg ) + android.os.Build.MANUFACTURER + "\n";
      text += getString( ResourceIds.StringIds.feedback_model ) + android.os.Build.MODEL + "\n";
      text += getString( ResourceIds.StringIds.feedback_product ) + android.os.Build.PRODUCT + "\n";
      text += getString( ResourceIds.StringIds.feedback_release ) + android.os.Build.VERSION.RELEASE + "\n";
      text += getString( ResourceIds.StringIds.feedback_sdk ) + android.os.Build.VERSION.SDK_INT + "\n\n";
      // The sender's name is appended only when it is not empty.
      if( user != null && !TextUtils.isEmpty( user ) )
         text += user;
      // Ticking the checkbox adds a response-request line after a blank line.
      if( response )
         text += "\n\n" + getString( ResourceIds.StringIds.feedback_response_req );
      intent.putExtra( Intent.EXTRA_TEXT, text );
      // The chooser lets the user pick which app sends the message.
      Intent chooser = Intent.createChooser( intent, getString( ResourceIds.StringIds.feedback_send_mail ) );
      startActivity( chooser );
      // Finishing right after launching the chooser means returning does not land back on the
      // filled-in form.
      this.finish();
   }
}

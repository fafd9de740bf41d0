/*
 * Holds fixed integer resource ids that FeedbackActivity uses for its layout, its views and its
 * strings, grouped by kind into nested classes. Every value is passed to an Android resource call,
 * so each must equal the id the built app assigns to that resource. If the resources change, these
 * numbers must change with them, or lookups will fail or return the wrong resource.
 */
package com.RalriNor.Feedback;

final public class ResourceIds {
   /**
    * The layout id passed to setContentView in FeedbackActivity.onCreate.
    */
   final public static class LayoutIds {
      public static final int feedback = 2131361836;
   }
   
   /**
    * View ids passed to findViewById. FeedbackActivity casts each result to a specific widget
    * type, so each id must name a view of that type in the feedback layout, or the cast will fail.
    */
   final public static class ViewIds {
      public static final int ButtonSendFeedback = 2131230722;
      public static final int FeedbackBody = 2131230726;
      public static final int FeedbackResponse = 2131230727;
      public static final int FeedbackScrollView = 2131230728;
      public static final int FeedbackType = 2131230729;
      public static final int FeedbackUserName = 2131230730;
   }
   
   /**
    * String ids read with getString to build the subject, the body labels, the response-request
    * line and the chooser title.
    */
   final public static class StringIds {
      public static final int feedback_android_app = 2131493014;
      public static final int feedback_app = 2131493015;
      public static final int feedback_app_name = 2131493016;
      public static final int feedback_body = 2131493017;
      public static final int feedback_bodyhint = 2131493018;
      public static final int feedback_contact_info = 2131493019;
      public static final int feedback_developer = 2131493020;
      public static final int feedback_mfg = 2131493021;
      public static final int feedback_model = 2131493022;
      public static final int feedback_product = 2131493023;
      public static final int feedback_release = 2131493024;
      public static final int feedback_response = 2131493025;
      public static final int feedback_response_req = 2131493026;
      public static final int feedback_sdk = 2131493027;
      public static final int feedback_send = 2131493028;
      public static final int feedback_send_mail = 2131493029;
      public static final int feedback_subject = 2131493030;
      public static final int feedback_type = 2131493031;
      public static final int feedback_type1 = 2131493032;
      public static final int feedback_type2 = 2131493033;
      public static final int feedback_type3 = 2131493034;
      public static final int feedback_type4 = 2131493035;
      public static final int feedback_user_name = 2131493036;
      public static final int feedback_version = 2131493037;
      public static final int feedback_versionname = 2131493038;
   }
}

/*
 * Lets the user pick a widget background from a grid and returns the chosen index to the caller.
 * Grid cells come from the widget_backgrounds_array names, each resolved to a drawable and shown
 * as a 90 dp square thumbnail with the label at the same index. A tap finishes the activity with
 * RESULT_OK and an int extra named BackgroundID. An out-of-range position is replaced by 0 and a
 * toast is shown. QuoteWidgetFactory resolves a stored background index against the same array and
 * also falls back to 0.
 */
package com.RalriNor.QuotesLibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class WidgetBackgroundSelector extends Activity {
	int initialIndex = 0;
	int defaultIndex = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutResources.configure_widget_background);
		
		GridView backgroundGrid = (GridView) findViewById(AppResources.IdResources.widgetBackgroundGridView);
		backgroundGrid.setAdapter(new BackgroundAdapter(this));
		backgroundGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The name array is read again on every click, so the bounds check uses the
				// current resources.
				String[]  backgroundNames = getApplicationContext().getResources().getStringArray(AppResources.ArrayResources.widget_backgrounds_array);
				
				if(position < 0 || position >= backgroundNames.length) {
					Toast.makeText(WidgetBackgroundSelector.this, "Cannot find the selected background, resetting to default", Toast.LENGTH_LONG).show();
					position = 0;
				}
			
				Intent result = new Intent();
		 		// The result carries the array index, not the drawable id. The receiver has to
		 		// resolve it through the same array.
		 		result.putExtra("BackgroundID", position);
				setResult(RESULT_OK, result);
		    	finish();
			}
		
		});

	}
	
	@Override protected void onPause() { super.onPause(); }
	@Override public void onDestroy() { super.onDestroy(); }
	
	
 	/**
 	 * The adapter is an inner class, so it uses the enclosing activity for its application context
 	 * and its layout inflater.
 	 */
 	public class BackgroundAdapter extends BaseAdapter {

	    private Context context;
	    String[] backgroundNames;
	    String[] backgroundLabels;
	    int labelCount;
	    int[] backgroundResIds;
	    float density;
	    
	    public BackgroundAdapter(Context c) {
	        context = c;
	    	// Names and labels are matched by index, so the two arrays must list backgrounds in
	    	// the same order.
	    	backgroundNames = getApplicationContext().getResources().getStringArray(AppResources.ArrayResources.widget_backgrounds_array);
	    	backgroundLabels = getApplicationContext().getResources().getStringArray(AppResources.ArrayResources.widget_backgrounds_text_array);
	    	
	    	// The label array may be shorter than the name array; getView leaves the text empty
	    	// for positions from labelCount on.
	    	labelCount = backgroundLabels.length;
	        // Drawable ids are resolved once, here. A name with no matching drawable stores 0.
	        backgroundResIds = new int[backgroundNames.length];
	        for(int i = 0; i < backgroundNames.length; ++i)
	        	backgroundResIds[i] = context.getResources().getIdentifier(backgroundNames[i], "drawable", context.getPackageName());
	        
	        DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();			// Get screen metrics
	        // densityDpi / 160 gives pixels per dp. For example, 480 dpi gives 3.0.
	        density = dMetrics.densityDpi / 160f; 											// Calculate the density factor
	    }

	    public int getCount() {
	        return backgroundNames.length;
	    }

	    public Object getItem(int position) {
	        return position;
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	        View itemView = convertView;
	        // A recycled cell is reused when the grid offers one, and a new cell is inflated only
	        // otherwise.
	        if(itemView == null)
	        	itemView = getLayoutInflater().inflate(AppResources.LayoutResources.configure_widget_background_grid_layout, null);
	       
	        ImageView imageView = (ImageView) itemView.findViewById(AppResources.IdResources.image);
	        
	        if(position < 0 || position >= getCount()) {
				position = 0;
	        }
	        
	        // Generate a scaled bitmap from the background resource
	        int resId = backgroundResIds[position];
	        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	        // At a density of 3.0, this gives a 270 x 270 px thumbnail.
	        int scaledWidth  = (int) (density * 90f);
	        int scaledHeight = (int) (density * 90f);
	        // extractThumbnail scales and centre-crops the image to the requested size. If no
	        // bitmap comes back, the fallback below sets the resource directly.
	        bitmap = ThumbnailUtils.extractThumbnail(bitmap, scaledWidth, scaledHeight);
	        if(bitmap == null)
	        	imageView.setImageResource(resId);
	        else
	        	imageView.setImageBitmap(bitmap);
	        	
	        if (position < labelCount) {
		        TextView textView = (TextView) itemView.findViewById(AppResources.IdResources.text);
		        textView.setText(backgroundLabels[position]);	        	
	        } else {
		        ((TextView) itemView.findViewById(AppResources.IdResources.text)).setText("");
	        }
	        
	        return itemView;
	    }
	}
 	
}

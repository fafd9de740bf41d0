package com.RalriNor.QuotesLibrary;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Hands the widget host a QuoteWidgetFactory for the widget that the intent names.
 */
public class QuoteWidgetService extends RemoteViewsService {
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// Uses the application context and passes the whole intent, so the factory reads the
		// widget's details from it.
		return new QuoteWidgetFactory(getApplicationContext(), intent);
	}
}

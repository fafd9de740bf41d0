/*
 * Gathers resource ids from the generated R class into nested holders, one per resource kind:
 * strings, layouts, view and menu-item ids, arrays, drawables and menus. Each field copies the id
 * of the R entry of the same name, so code can reach a resource through AppResources instead of R.
 * Nothing here reads or loads a resource, and each id is fixed once its holder class is loaded.
 */
package com.RalriNor.QuotesLibrary;

/**
 * The resources that the quote library names, by kind.
 */
public final class AppResources {
	/**
	 * String ids; some hold settings rather than display text, such as the ad flags and the
	 * default font index.
	 */
	public static final class StringResources {
		public static final int show_ads = R.string.show_ads;
		/**
		 * AdManagerTest shows this text acting as a flag: with "false" no interstitial is asked
		 * for.
		 */
		public static final int show_interstitial = R.string.show_interstitial;
		public static final int admob_interstitial_publisher_id = R.string.admob_interstitial_publisher_id;
		public static final int font_default_index = R.string.font_default_index;
		public static final int ok = R.string.ok;
		public static final int cancel = R.string.cancel;
		public static final int delete_quote = R.string.delete_quote;
		public static final int user_defined_title = R.string.user_defined_title;
	}

	/**
	 * Layout ids, including a plain and a pro variant of the search screen.
	 */
	public static final class LayoutResources {
		public static final int search = R.layout.search;
		public static final int search_pro = R.layout.search_pro;
		public static final int quotelist_row = R.layout.quotelist_row;
		public static final int widget_list_row = R.layout.widget_list_row;
		public static final int configure_widget_background = R.layout.configure_widget_background;
		public static final int configure_widget_background_grid_layout = R.layout.configure_widget_background_grid_layout;
	}

	/**
	 * View ids from the layouts, and the ids of the quote-list menu items (the menu_ entries).
	 */
	public static final class IdResources {
		public static final int mainLayout = R.id.mainLayout;
		public static final int searchEditText = R.id.searchEditText;
		public static final int quoteToggleButton = R.id.quoteToggleButton;
		public static final int authorToggleButton = R.id.authorToggleButton;
		public static final int adViewAdMob = R.id.adViewAdMob;
		public static final int tvLoading = R.id.tvLoading;
		public static final int buttonExpandCollapse = R.id.buttonExpandCollapse;
		public static final int Quote = R.id.Quote;
		public static final int Author = R.id.Author;
		public static final int quoteFavoriteImage = R.id.quoteFavoriteImage;
		public static final int quoteUserDefined = R.id.quoteUserDefined;
		public static final int menu_show = R.id.menu_show;
		public static final int menu_share = R.id.menu_share;
		public static final int menu_favorite = R.id.menu_favorite;
		public static final int menu_edit = R.id.menu_edit;
		public static final int menu_delete = R.id.menu_delete;
		public static final int tv_widget_quote = R.id.tv_widget_quote;
		public static final int tv_widget_author = R.id.tv_widget_author;
		public static final int widgetBackgroundGridView = R.id.widgetBackgroundGridView;
		public static final int image = R.id.image;
		public static final int text = R.id.text;
	}

	public static final class ArrayResources {
		public static final int backgrounds_array = R.array.backgrounds_array;
		public static final int widget_backgrounds_array = R.array.widget_backgrounds_array;
		public static final int widget_backgrounds_text_array = R.array.widget_backgrounds_text_array;
		public static final int text_colors_array = R.array.text_colors_array;
	}

	/**
	 * Drawables come in pairs: collapse and expand images for one button, and normal and selected
	 * star images.
	 */
	public static final class DrawableResources {
		public static final int collapse_button = R.drawable.collapse_button;
		public static final int expand_button = R.drawable.expand_button;
		public static final int star_button_normal_60 = R.drawable.star_button_normal_60;
		public static final int star_button_select_60 = R.drawable.star_button_select_60;
	}

	/**
	 * The only menu here is the quote list's, and its item ids sit in IdResources.
	 */
	public static final class MenuResources {
		public static final int menuquotelist = R.menu.menuquotelist;
	}
}

package com.RalriNor.utils;

import android.content.Context;
import android.content.res.TypedArray;

import com.RalriNor.QuotesLibrary.R;

/**
 * Applies the theme that an "Application Theme" index names: index i is entry i of the
 * app_themes array (dialog_themes for dialogs), and index 0 is the default.
 */
public final class ThemeUtils {

    /** Sets the app theme that the index names; an index that names none leaves the theme as it is. */
    public static void applyTheme(Context context, int index) {
        int theme = themeAt(context, R.array.app_themes, index);
        if (theme != 0) {
            context.setTheme(theme);
        }
    }

    /** Gives the index back when it names an app theme, else -1. */
    public static int resolveTheme(Context context, int index) {
        // Checks only app_themes, not dialog_themes.
        return themeAt(context, R.array.app_themes, index) != 0 ? index : -1;
    }

    /** Sets the dialog theme that the index names; -1, or an index that names none, gives the default one. */
    public static void applyDialogTheme(Context context, int index) {
        int theme = themeAt(context, R.array.dialog_themes, index);
        // Falls back to entry 0 of dialog_themes, so -1 and an index past the end give the same
        // theme.
        context.setTheme(theme != 0 ? theme : themeAt(context, R.array.dialog_themes, 0));
    }

    /** The style at that index of the array, or 0 when the index is outside it. */
    private static int themeAt(Context context, int arrayId, int index) {
        TypedArray themes = context.getResources().obtainTypedArray(arrayId);
        // getResourceId also gives 0 for an entry that is not a resource, so such an entry counts
        // as out of range.
        int theme = index >= 0 && index < themes.length() ? themes.getResourceId(index, 0) : 0;
        // The TypedArray is recycled before returning and must not be used after this line.
        themes.recycle();
        return theme;
    }
}

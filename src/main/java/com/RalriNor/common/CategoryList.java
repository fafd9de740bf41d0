package com.RalriNor.common;

import android.content.Context;

import com.RalriNor.QuotesLibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The quote categories, read from the categories_array resource by load: ids run from 1 in the
 * array's order, and each category shows in the app and in the widget.
 */
public class CategoryList {
    private final List<Category> categories = new ArrayList<Category>();

    public CategoryList(Context context) {
    }

    /**
     * Clears first, so a second load replaces the list instead of adding to it. Ids follow array
     * positions: the third name gets id 3, so reordering the array changes the ids.
     */
    public void load(Context context) {
        categories.clear();
        String[] names = context.getResources().getStringArray(R.array.categories_array);
        for (int i = 0; i < names.length; i++) {
            categories.add(new Category(i + 1, names[i], true, true));
        }
    }

    public int size() {
        return categories.size();
    }

    public Category get(int index) {
        return categories.get(index);
    }

    /** The position of the category with that name, or -1 when none has it. */
    public int indexOf(String name) {
        for (int i = 0; i < categories.size(); i++) {
            // Exact, case-sensitive match. With duplicate names the first wins, and a null name
            // finds none.
            if (categories.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The id of the first category, or -1 when the list is empty. */
    public long getDefaultCategoryId() {
        return categories.isEmpty() ? -1 : categories.get(0).getId();
    }
}

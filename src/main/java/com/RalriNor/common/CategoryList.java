package com.RalriNor.common;

import android.content.Context;

import com.RalriNor.QuotesLibrary.R;

import java.util.ArrayList;

/**
 * The quote categories, read from the categories_array resource by load: ids run from 1 in the
 * array's order, and each category shows in the app and in the widget.
 */
public class CategoryList extends ArrayList<Category> {

    public CategoryList(Context context) {
    }

    public void load(Context context) {
        clear();
        String[] names = context.getResources().getStringArray(R.array.categories_array);
        for (int i = 0; i < names.length; i++) {
            add(new Category(i + 1, names[i], true, true));
        }
    }

    /** The position of the category with that name, or -1 when none has it. */
    public int indexOf(String name) {
        for (int i = 0; i < size(); i++) {
            if (get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The id of the first category, or -1 when the list is empty. */
    public long getDefaultCategoryId() {
        return isEmpty() ? -1 : get(0).getId();
    }
}

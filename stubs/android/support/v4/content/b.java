/*
 * The support library's ContextCompat under the shortened name that b.java calls; no package
 * serves that name, so this hands on to the served support library.
 */
package android.support.v4.content;

import android.content.Context;
import android.content.res.ColorStateList;

public final class b {
    public static ColorStateList b(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}

/*
 * The support library's drawable manager under the shortened name that b.java calls; no package
 * serves that name, so this hands on to the served support library.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

public final class i {
    private static final i INSTANCE = new i();

    public static i a() {
        return INSTANCE;
    }

    public Drawable a(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}

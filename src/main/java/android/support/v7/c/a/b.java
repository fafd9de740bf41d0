package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.i;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
   private static final ThreadLocal<TypedValue> a_4 = new ThreadLocal<>();
   private static final WeakHashMap<Context, SparseArray<a>> b_3 = new WeakHashMap<>(0);
   private static final Object c = new Object();

   /**
    * On API 23 and up the framework resolves themed color state lists itself. Below that, the
    * order is cache, then local inflation (which is cached), then the support-library lookup,
    * whose result is not cached.
    */
   public static ColorStateList a(Context context, int id) {
      if(Build.VERSION.SDK_INT >= 23) {
         return context.getColorStateList(id);
      } else {
         ColorStateList colorStateList = d(context, id);
         if(colorStateList == null) {
            colorStateList = c(context, id);
            if(colorStateList != null) {
               a(context, id, colorStateList);
            } else {
               colorStateList = android.support.v4.content.b.b(context, id);
            }
         }

         return colorStateList;
      }
   }

   public static Drawable b(Context context, int resId) {
      return i.a().a(context, resId);
   }

   /**
    * Returns null for plain color resources and when inflation throws, so the caller falls back to
    * the framework path.
    */
   private static ColorStateList c(Context context, int resId) {
      ColorStateList stateList = null;
      if(!e(context, resId)) {
         Resources r = context.getResources();
         XmlResourceParser xml = r.getXml(resId);

         try {
            stateList = android.support.v7.c.a.a.a(r, xml, context.getTheme());
         } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
         }
      }

      return stateList;
   }

   // Cached entries are only reused while the configuration they were inflated with is still current.
   private static ColorStateList d(Context context, int resId) {
      // The WeakHashMap and SparseArrays are not thread-safe, so every read and write goes through
      // this lock.
      synchronized(c) {
         SparseArray<a> state = b_3.get(context);
         if(state != null && state.size() > 0) {
            a cached = state.get(resId);
            if(cached != null) {
               if(cached.b.equals(context.getResources().getConfiguration())) {
                  return cached.a;
               }

               // The stale entry is dropped so the next call reinflates and caches against the new
               // configuration.
               state.remove(resId);
            }
         }

         return null;
      }
   }

   private static void a(Context context, int resId, ColorStateList cs) {
      synchronized(c) {
         SparseArray<a> entry = b_3.get(context);
         if(entry == null) {
            entry = new SparseArray<>();
            b_3.put(context, entry);
         }

         // Stores the configuration current at caching time; lookups compare against it.
         entry.append(resId, new a(cs, context.getResources().getConfiguration()));
      }
   }

   // True when the resource resolves to a plain color value rather than an XML color state list.
   private static boolean e(Context context, int resId) {
      Resources r = context.getResources();
      TypedValue value = a();
      // With resolveRefs true, references are followed to the final value before the type is
      // checked.
      r.getValue(resId, value, true);
      return value.type >= 28 && value.type <= 31;
   }

   /**
    * One TypedValue per thread avoids allocation without locking. A caller must finish with it
    * before the same thread calls this again.
    */
   private static TypedValue a() {
      TypedValue tv = a_4.get();
      if(tv == null) {
         tv = new TypedValue();
         a_4.set(tv);
      }

      return tv;
   }

   private static class a {
      final ColorStateList a;
      final Configuration b;

      a(ColorStateList colorStateList, Configuration configuration) {
         this.a = colorStateList;
         this.b = configuration;
      }
   }
}

/*
 * Resolves color state lists and drawables for a Context. On API 23 and later getColorStateList
 * hands off to the framework. Below that it checks a per-Context cache under a single lock,
 * inflates the XML when the id is not a plain color, caches what it inflated, and otherwise falls
 * back to ContextCompat. Each cache entry keeps the Configuration it was inflated under, and a
 * lookup drops the entry when that Configuration no longer matches. Drawables go straight to
 * AppCompatDrawableManager.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ColorStateListInflaterCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
   /**
    * Each thread gets its own TypedValue, so concurrent isColorInt calls never write into the same
    * instance, and repeated calls on one thread allocate nothing.
    */
   private static final ThreadLocal<TypedValue> TYPED_VALUES = new ThreadLocal<>();
   /**
    * Keyed weakly by Context, so a Context's cache goes away once nothing else references it; each
    * SparseArray maps a resource id to its entry.
    */
   private static final WeakHashMap<Context, SparseArray<CacheEntry>> CACHES = new WeakHashMap<>(0);
   /**
    * WeakHashMap and SparseArray are not synchronized, so every read and write of CACHES and its
    * arrays happens under this lock.
    */
   private static final Object CACHE_LOCK = new Object();

   public static ColorStateList getColorStateList(Context context, int id) {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         return context.getColorStateList(id);
      } else {
         ColorStateList colorStateList = getCachedColorStateList(context, id);
         if(colorStateList == null) {
            colorStateList = inflateColorStateList(context, id);
            if(colorStateList != null) {
               addToCache(context, id, colorStateList);
            } else {
               // A null result means the id is a plain color or inflation failed; this fallback
               // result is not cached, so such ids are resolved again on every call.
               colorStateList = ContextCompat.getColorStateList(context, id);
            }
         }

         return colorStateList;
      }
   }

   public static Drawable getDrawable(Context context, int resId) {
      return AppCompatDrawableManager.get().getDrawable(context, resId);
   }

   private static ColorStateList inflateColorStateList(Context context, int resId) {
      ColorStateList stateList = null;
      // Plain colors skip XML parsing and return null, which sends the caller to the ContextCompat
      // fallback.
      if(!isColorInt(context, resId)) {
         Resources r = context.getResources();
         XmlResourceParser xml = r.getXml(resId);

         try {
            stateList = ColorStateListInflaterCompat.createFromXml(r, xml, context.getTheme());
         } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
         }
      }

      return stateList;
   }

   // Cached entries are only reused while the configuration they were inflated with is still current.
   private static ColorStateList getCachedColorStateList(Context context, int resId) {
      synchronized(CACHE_LOCK) {
         SparseArray<CacheEntry> state = CACHES.get(context);
         if(state != null && state.size() > 0) {
            CacheEntry cached = state.get(resId);
            if(cached != null) {
               // Example: a list inflated in portrait and looked up after rotation fails this
               // check, so the entry is removed, null comes back, and the caller inflates and
               // caches a fresh one.
               if(cached.configuration.equals(context.getResources().getConfiguration())) {
                  return cached.value;
               }

               state.remove(resId);
            }
         }

         return null;
      }
   }

   private static void addToCache(Context context, int resId, ColorStateList cs) {
      synchronized(CACHE_LOCK) {
         SparseArray<CacheEntry> entry = CACHES.get(context);
         if(entry == null) {
            entry = new SparseArray<>();
            CACHES.put(context, entry);
         }

         // SparseArray.append falls back to an ordinary put when the id is not above the existing
         // keys, so an id re-added after a stale removal replaces the old entry.
         entry.append(resId, new CacheEntry(cs, context.getResources().getConfiguration()));
      }
   }

   // True when the resource resolves to a plain color value rather than an XML color state list.
   private static boolean isColorInt(Context context, int resId) {
      Resources r = context.getResources();
      TypedValue value = getTypedValue();
      // Passing true resolves references, so an alias that points to a color still counts as a
      // color int.
      r.getValue(resId, value, true);
      return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
   }

   private static TypedValue getTypedValue() {
      TypedValue tv = TYPED_VALUES.get();
      if(tv == null) {
         tv = new TypedValue();
         TYPED_VALUES.set(tv);
      }

      return tv;
   }

   /**
    * Pairs an inflated list with the Configuration current at inflation, which
    * getCachedColorStateList compares against.
    */
   private static class CacheEntry {
      final ColorStateList value;
      final Configuration configuration;

      CacheEntry(ColorStateList colorStateList, Configuration configuration) {
         this.value = colorStateList;
         this.configuration = configuration;
      }
   }
}

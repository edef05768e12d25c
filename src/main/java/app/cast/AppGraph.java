/*
 * Lazily built, process-wide holder. The first call to from creates it, and every later caller
 * gets the same ImageLoader and request queue. Only the application context is kept, so no
 * activity is held alive by the singleton.
 */
package app.cast;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue and image loader for the whole app.
 */
public class AppGraph {
    private static AppGraph instance;
    public final ImageLoader imageLoader;

    private AppGraph(Context context) {
        // LruCache's default sizeOf counts entries, not bytes. The cache therefore holds at most
        // 20 bitmaps of any size and evicts the least recently used one first.
        final LruCache<String, Bitmap> cache = new LruCache<>(20);
        imageLoader = new ImageLoader(Volley.newRequestQueue(context), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized AppGraph from(Context context) {
        if (instance == null) {
            instance = new AppGraph(context.getApplicationContext());
        }
        return instance;
    }
}

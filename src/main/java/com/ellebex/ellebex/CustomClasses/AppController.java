/*
 * Holds the application-wide networking objects. The first is a Volley request queue, created
 * lazily, whose HTTP stack rewrites shop addresses. The second is an image loader, also created
 * lazily, that uses that queue and a small in-memory bitmap cache. mInstance is set in onCreate,
 * so getInstance returns null until the application has been created.
 */
package com.ellebex.ellebex.CustomClasses;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: one Volley request queue for the shop's JSON and images, and the image loader
 * that the grids and the slideshow share.
 */
public class AppController extends Application {

    /**
     * Every shop address in the code starts with this. When the system property "shop.url" is set,
     * it takes the place of this prefix, so the app can be pointed at another server.
     */
    private static final String SHOP_URL = "https://www.shop.example/";
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // The rewriter runs for every request, so changing the property also redirects later
            // requests on a queue that already exists.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    String shopUrl = System.getProperty("shop.url");
                    // For example, with the property set to a server address ending in "/",
                    // SHOP_URL + "a/b.php/" becomes that address + "a/b.php/". Without the
                    // property, or for any other host, the address is left unchanged.
                    return shopUrl != null && url.startsWith(SHOP_URL) ? shopUrl + url.substring(SHOP_URL.length()) : url;
                }
            }));
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // LruCache's default sizing counts entries, so this keeps at most 20 bitmaps under
                // the keys the loader passes in and evicts the least recently used.
                private final LruCache<String, Bitmap> mCache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return mCache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    mCache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}

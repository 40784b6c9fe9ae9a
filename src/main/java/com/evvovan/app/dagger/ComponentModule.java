/*
 * Declares the component-scoped Volley objects: a request queue built from the component Context,
 * an LRU bitmap cache, and an ImageLoader that joins the two, each a singleton within its graph.
 */
package com.evvovan.app.dagger;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.volley.LruBitmapCache;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(library = true, complete = false)
public class ComponentModule {

    @ComponentScope
    @Provides
    @Singleton
    public RequestQueue provideComponentRequestQueue(@ComponentScope Context context) {
        return Volley.newRequestQueue(context);
    }

    @ComponentScope
    @Provides
    @Singleton
    public ImageLoader provideImageLoader(@ComponentScope RequestQueue queue, @ComponentScope ImageLoader.ImageCache imageCache) {
        // Both arguments must carry ComponentScope, so they resolve to the other two methods here
        // unless another module supplies the same keys.
        return new ImageLoader(queue, imageCache);
    }

    @ComponentScope
    @Provides
    @Singleton
    public ImageLoader.ImageCache provideImageCache() {
        return new LruBitmapCache(LruBitmapCache.DEFAULT_CACHE_SIZE);
    }
}

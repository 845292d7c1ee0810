// Small working replacement of Sketch (panpf): its stores, which are Glide's here (memory cache, disk cache, bitmap pool).
package me.panpf.sketch;

import android.content.Context;

import com.bumptech.glide.Glide;

public class Configuration {
    public interface Store {
        void clear();
    }

    private final Context context;

    Configuration(Context context) {
        this.context = context.getApplicationContext();
    }

    public Store getMemoryCache() {
        return () -> Glide.get(context).clearMemory();
    }

    /** Glide clears its disk cache off the main thread only */
    public Store getDiskCache() {
        return () -> new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    public Store getBitmapPool() {
        return () -> Glide.get(context).getBitmapPool().clearMemory();
    }
}

// Small working replacement of Sketch (panpf): the entry to its configuration.
package me.panpf.sketch;

import android.content.Context;

public class Sketch {
    private final Configuration configuration;

    private Sketch(Context context) {
        configuration = new Configuration(context);
    }

    public static Sketch with(Context context) {
        return new Sketch(context);
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}

/*
 * Writes Java-serialized values to files in a DataCache folder of the app cache dir, one file per
 * key, and reads lists back. The lazily built singleton takes its Context from LibApplication, so
 * the application instance must exist before the first get. Read and write errors are printed and
 * swallowed: put then loses the value and reads give null.
 */
package com.calrolix.lib.base.util;

import android.content.Context;

import com.calrolix.lib.base.LibApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps serializable values in files under the app's cache folder, one file per key, so they
 * survive a restart.
 */
public class DataCacheUtils {
    private static DataCacheUtils instance;
    private final File cacheDir;

    private DataCacheUtils(Context context) {
        cacheDir = new File(context.getCacheDir(), "DataCache");
        // An existing folder is fine; if it cannot be made, later writes fail inside put's catch.
        cacheDir.mkdirs();
    }

    public static synchronized DataCacheUtils get() {
        if (instance == null) {
            instance = new DataCacheUtils(LibApplication.getInstance());
        }
        return instance;
    }

    public void put(String key, Serializable value) {
        // The file is named by the key's decimal hashCode, e.g. key "a" becomes file "97". Keys
        // with equal hashes share one file, and the later put replaces the earlier value.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, String.valueOf(key.hashCode()))))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object getAsObject(String key) {
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        // A key never stored gives null without printing anything.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * null when nothing (or no list) is stored under key.
     */
    public ArrayList getAsArrayList(String key) {
        Object value = getAsObject(key);
        // A stored value of another type, such as a LinkedList or a String, also gives null.
        return value instanceof ArrayList ? (ArrayList) value : null;
    }
}

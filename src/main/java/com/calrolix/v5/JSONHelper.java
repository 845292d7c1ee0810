/*
 * Wraps org.json reads and writes so that a JSON error yields a default value instead of a checked
 * exception. The parsers return null for text that is not valid JSON. The typed getters return 0,
 * false or null when the lookup throws, and the put methods drop any failed write without notice.
 * parseMapFromJsonObject flattens one level of an object into string pairs.
 */
package com.calrolix.v5;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {
    public JSONHelper() {

    }

    /**
     * Malformed input gives null, not an empty object, so callers must check for null.
     */
    public static final JSONObject parse(String s) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(s);
        } catch (JSONException e) {
            jo = null;
        }
        return jo;
    }

    public static final JSONArray parseArray(String s) {
        JSONArray ja = null;
        try {
            ja = new JSONArray(s);
        } catch (JSONException e) {
            ja = null;
        }
        return ja;
    }

    /**
     * Because the default is 0, a missing key and a stored 0 look the same to the caller.
     */
    public static final int getInt(JSONObject jo, String s) {
        try {
            return jo.getInt(s);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static final long getLong(JSONObject jo, String s) {
        try {
            return jo.getLong(s);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static final boolean getBoolean(JSONObject jo, String s) {
        try {
            return jo.getBoolean(s);
        } catch (JSONException e) {
            return false;
        }
    }

    public static final double getDouble(JSONObject jo, String s) {
        try {
            return jo.getDouble(s);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * null here means the lookup threw a JSONException.
     */
    public static final String getString(JSONObject jo, String s) {
        try {
            return jo.getString(s);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Unlike the typed getters, this checks jo for null and uses opt. Neither a null object nor a
     * missing key throws, and both give null.
     */
    public static Object getObject(JSONObject jo, String s) {
        return jo == null ? null : jo.opt(s);
    }

    public static final JSONObject getJSONObject(JSONObject jo, String s) {
        try {
            return jo.getJSONObject(s);
        } catch (JSONException e) {
            return null;
        }
    }

    public static final JSONArray getJSONArray(JSONObject jo, String s) {
        try {
            return jo.getJSONArray(s);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A null array gives null, and optJSONArray gives null for an index out of range or for an
     * element that is not an array.
     */
    public static JSONArray getJSONArray(JSONArray array, int index) {
        return array == null ? null : array.optJSONArray(index);
    }

    public static final String getString(JSONArray ja, int i) {
        try {
            return ja.getString(i);
        } catch (JSONException e) {
            return null;
        }
    }

    public static final long getLong(JSONArray ja, int i) {
        try {
            return ja.getLong(i);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static final JSONObject getJsonObject(JSONArray ja, int i) {
        try {
            return ja.getJSONObject(i);
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Failures are swallowed, so the caller gets no sign that the key was not written.
     */
    public static final void put(JSONObject jo, String key, String value) {
        try {
            jo.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final void put(JSONObject jo, String key, int value) {
        try {
            jo.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final void put(JSONObject jo, String key, long value) {
        try {
            jo.put(key, value);
        } catch (JSONException e) {
        }
    }

    /**
     * Catches any Exception, which is wider than the typed overloads; those catch only
     * JSONException.
     */
    public static void put(JSONObject jo, String s, Object obj) {
        try {
            jo.put(s, obj);
        } catch (Exception e) {
        }
    }

    public static final void put(JSONObject jo, String s, JSONObject jo2) {
        try {
            jo.put(s, jo2);
        } catch (JSONException e) {
        }
    }

    public static final void put(JSONObject jo, String s, JSONArray ja) {
        try {
            jo.put(s, ja);
        } catch (JSONException e) {
        }
    }

    public static final void put(JSONObject jo, String key, boolean value) {
        try {
            jo.put(key, value);
        } catch (JSONException e) {

        }
    }

    /**
     * Appends to the end of ja and swallows any exception.
     */
    public static void put(JSONArray ja, Object jo2) {
        try {
            ja.put(jo2);
        } catch (Exception e) {
        }
    }

    /**
     * Null input returns null. Each value is read with getString under a key taken from keys(). If
     * a read throws, the loop stops and the map holding the pairs read so far is returned, not
     * null.
     */
    public static Map<String, String> parseMapFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Map<String, String> map = null;
        try {
            map = new HashMap<String, String>();
            for (Iterator iter = jsonObject.keys(); iter.hasNext(); ) {
                String key = (String) iter.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return map;
    }
}

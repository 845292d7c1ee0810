/*
 * Null-tolerant helpers for lists, arrays and strings, built mostly on isEmpty, which treats null
 * and size zero alike. Lookups past the end return null or an empty result instead of throwing.
 * The parse, split and copy helpers turn exceptions into empty results. addAll, removeNull and
 * safeRemoveItem change the list passed in, while the subList variants return a new ArrayList in
 * every case.
 */
package com.calrolix.lib.base.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListUtil {
    public static <T> List<T> parseArray(String result, Class<T> clazz) {
        try {
            return JSONObject.parseArray(result, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


    public static <T> List<T> addAll(List<T> listA, List<T> listB) {
        // A null listA gives a new empty list, and listB is not copied into it; otherwise listA
        // itself is changed and returned.
        if (listA == null) {
            return new ArrayList<>();
        }
        if (isEmpty(listB)) {
            return listA;
        }

        listA.addAll(listB);

        return listA;
    }


    public static <T> boolean isNotEmpty(List<T> list) {
        return !isEmpty(list);
    }

    public static <T> boolean hasPosition(List<T> list, int position) {
        // Only the upper bound is checked, so position -1 on a non-empty list also gives true.
        return isNotEmpty(list) && list.size() > position;
    }


    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.size() <= 0;
    }


    public static <T> boolean isEmpty(T[] list) {
        return list == null || list.length <= 0;
    }

    public static boolean isOnlyOne(List list) {
        return list != null && list.size() == 1;
    }

    public static boolean isLastItem(List list, int position) {
        return list != null && list.size() > 0 && position == list.size() - 1;
    }

    public static boolean isFirstItem(List list, int position) {
        return list != null && list.size() > 0 && position == 0;
    }

    public static <T> boolean isNotEmpty(T[] list) {
        return !isEmpty(list);
    }

    public static <T> T getItem(List<T> list, int position) {
        if (isEmpty(list) || list.size() <= position) {
            return null;
        } else {
            return list.get(position);
        }
    }

    public static <T> T getItem(T[] list, int position) {
        if (isEmpty(list) || list.length <= position) {
            return null;
        } else {
            return list[position];
        }
    }


    public static <T> boolean hasContains(List<T> list, T item) {
        return !isEmpty(list) && item != null && list.contains(item);
    }

    public static int getListSize(List list) {
        if (isEmpty(list)) {
            return 0;
        } else {
            return list.size();
        }
    }

    public static <T> T getItem(List<T> list, T item) {
        if (!isEmpty(list) && item != null) {
            // Returns the argument itself, not the equal element stored in the list.
            if (list.contains(item)) {
                return item;
            }
        }
        return null;
    }

    public static String[] doSplit(String str, String regex) {
        String[] strArray = new String[0];
        // A null or empty input or separator gives an empty array; an invalid pattern is caught
        // and also gives an empty array.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(regex)) {
            return strArray;
        }
        try {
            // regex is a regular expression, so "." or "|" must be escaped. Trailing empty strings
            // are dropped: "a,b,," split on "," gives [a, b].
            strArray = str.split(regex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strArray;
    }


    public static <T> void safeRemoveItem(List<T> list, T item) {
        if (!isEmpty(list) && item != null && list.contains(item)) {
            list.remove(item);
        }
    }


    public static <T> void safeRemoveItem(List<T> list, int position) {
        if (isEmpty(list)) {
            return;
        }
        // Only emptiness is checked, so position must lie between 0 and size - 1.
        list.remove(position);
    }

    public static <T> List<T> removeNull(List<? extends T> list) {
        if (isEmpty(list)) {
            return new ArrayList<>();
        }
        // Removes every null from the caller's list in place, so [a, null, b, null] becomes [a,
        // b], and returns that same list; a null or empty input gives a new list instead.
        list.removeAll(Collections.singleton(null));
        return (List<T>) list;
    }


    public static <T> List<T> getList(String[] strings) {
        ArrayList list = new ArrayList<>();
        try {
            // A null array makes the copy throw; the exception is caught and the empty list is
            // returned. The elements are Strings whatever T is.
            list = new ArrayList<>(Arrays.asList(strings));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public static <T> List<T> subList(List<T> list, int fromIndex, int toIndex) {
        List<T> newList = new ArrayList<>();
        if (isEmpty(list)) {
            return newList;
        }
        int size = list.size();
        // toIndex is clamped to size, and a fromIndex at or past size gives an empty copy.
        // Example: with size 5, (2, 10) copies elements 2 to 4 and (6, 8) copies nothing.
        // fromIndex must be non-negative and no larger than a toIndex below size, or List.subList
        // throws.
        if (size > fromIndex) {
            if (size > toIndex) {
                newList.addAll(list.subList(fromIndex, toIndex));
            } else {
                newList.addAll(list.subList(fromIndex, size));
            }
        }

        return newList;
    }


    public static <T> ArrayList<T> subList(ArrayList<T> list, int fromIndex, int toIndex) {
        ArrayList<T> newList = new ArrayList<>();
        if (isEmpty(list)) {
            return newList;
        }
        int size = list.size();
        // Same clamping as the List version, for callers that need an ArrayList back.
        if (size > fromIndex) {
            if (size > toIndex) {
                newList.addAll(list.subList(fromIndex, toIndex));
            } else {
                newList.addAll(list.subList(fromIndex, size));
            }
        }

        return newList;
    }


    public static <T> List<T> subListFrom(List<T> list, int fromIndex) {
        List<T> newList = new ArrayList<>();
        if (isEmpty(list)) {
            return newList;
        }
        int size = list.size();
        // A fromIndex at or past size gives an empty copy; a negative one makes List.subList
        // throw.
        if (size > fromIndex) {
            newList.addAll(list.subList(fromIndex, size));
        }

        return newList;
    }

}

package com.garranor.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * merge two lists
     *
     * @param source list to append to; a new list is created when it is null
     * @param target list whose items are appended to source
     * @return source
     */
    public static <T> List<T> mergeLists(List<T> source, List<T> target) {
        if (source == null) {
            source = new ArrayList<T>();
        }
        if (target != null && !target.isEmpty()) {
            source.addAll(target);
        }
        return source;
    }

    public static <T> ArrayList<T> insertItem(ArrayList<T> source, T target, int targetIndex) {
        if (source == null) {
            source = new ArrayList<T>();
        }

        if (source != null && target != null) {
            if (targetIndex >= 0) {
                source.add(targetIndex, target);
            } else {
                source.add(target);
            }
        }

        return source;
    }

    public static <T> ArrayList<T> insertItems(ArrayList<T> source, List<T> target, int targetIndex) {
        if (source == null) {
            source = new ArrayList<T>();
        }
        if (source != null && target != null && !target.isEmpty()) {
            if (targetIndex >= 0) {
                source.addAll(targetIndex, target);
            } else {
                source.addAll(target);
            }

        }
        return source;
    }
}

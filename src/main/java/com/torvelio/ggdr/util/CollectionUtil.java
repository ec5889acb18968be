/*
 * Turns any List, or null, into an ArrayList, returning the same instance when it already is one
 * and a copy otherwise.
 */
package com.torvelio.ggdr.util;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtil {

    public static <T> ArrayList<T> toArrayList(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        if (list instanceof ArrayList) {
            return (ArrayList<T>) list;
        }
        return new ArrayList<>(list);
    }
}

/*
 * Stand-in for the Pangle mediation bridge protocol (com.bykv.vk.openvk.api.proto, shipped inside
 * the Pangle/CSJ SDK), which no registry here serves.
 * A read-only set of values under int keys; a value may be a ValueGetter, read when asked for.
 */
package com.bykv.vk.openvk.api.proto;

import java.util.Set;

public interface ValueSet {

    interface ValueGetter<T> {
        T get();
    }

    <T> T[] arrayValue(int key, Class<T> clz);

    boolean booleanValue(int key);

    boolean booleanValue(int key, boolean defValue);

    boolean containsKey(int key);

    double doubleValue(int key);

    float floatValue(int key);

    float floatValue(int key, float defValue);

    int intValue(int key);

    int intValue(int key, int defValue);

    Set<Integer> keys();

    long longValue(int key);

    long longValue(int key, long defValue);

    <T> T objectValue(int key, Class<T> clz);

    int size();

    String stringValue(int key);

    String stringValue(int key, String defValue);

    boolean isEmpty();
}

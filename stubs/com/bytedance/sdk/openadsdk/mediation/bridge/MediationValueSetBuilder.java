/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * Collects values under int keys into a read-only ValueSet.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MediationValueSetBuilder {
    private final Map<Integer, Object> values = new HashMap<>();

    public static MediationValueSetBuilder create() {
        return new MediationValueSetBuilder();
    }

    public MediationValueSetBuilder add(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new MapValueSet(new HashMap<>(values));
    }

    /** A ValueSet over a map; a ValueGetter value is read when asked for. */
    static final class MapValueSet implements ValueSet {
        private final Map<Integer, Object> map;

        MapValueSet(Map<Integer, Object> map) {
            this.map = map;
        }

        private Object get(int key) {
            Object v = map.get(key);
            return v instanceof ValueGetter ? ((ValueGetter<?>) v).get() : v;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T[] arrayValue(int key, Class<T> clz) {
            return (T[]) get(key);
        }

        @Override
        public boolean booleanValue(int key) {
            return booleanValue(key, false);
        }

        @Override
        public boolean booleanValue(int key, boolean defValue) {
            Object v = get(key);
            return v instanceof Boolean ? (Boolean) v : defValue;
        }

        @Override
        public boolean containsKey(int key) {
            return map.containsKey(key);
        }

        @Override
        public double doubleValue(int key) {
            Object v = get(key);
            return v instanceof Number ? ((Number) v).doubleValue() : 0;
        }

        @Override
        public float floatValue(int key) {
            return floatValue(key, 0f);
        }

        @Override
        public float floatValue(int key, float defValue) {
            Object v = get(key);
            return v instanceof Number ? ((Number) v).floatValue() : defValue;
        }

        @Override
        public int intValue(int key) {
            return intValue(key, 0);
        }

        @Override
        public int intValue(int key, int defValue) {
            Object v = get(key);
            return v instanceof Number ? ((Number) v).intValue() : defValue;
        }

        @Override
        public Set<Integer> keys() {
            return map.keySet();
        }

        @Override
        public long longValue(int key) {
            return longValue(key, 0L);
        }

        @Override
        public long longValue(int key, long defValue) {
            Object v = get(key);
            return v instanceof Number ? ((Number) v).longValue() : defValue;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T objectValue(int key, Class<T> clz) {
            Object v = get(key);
            return clz.isInstance(v) ? (T) v : null;
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public String stringValue(int key) {
            return stringValue(key, null);
        }

        @Override
        public String stringValue(int key, String defValue) {
            Object v = get(key);
            return v instanceof String ? (String) v : defValue;
        }

        @Override
        public boolean isEmpty() {
            return map.isEmpty();
        }
    }
}

/*
 * Lookup view over a SparseArray of boxed values keyed by int, layered on an optional fallback
 * ValueSet. Each typed getter first reads the local array. A null there hands the same key and
 * default to the fallback when one exists. Otherwise the getter unwraps a ValueGetter and returns
 * the value only if it is the requested boxed type, else the default. keys() merges both layers
 * and caches their count for size() and isEmpty().
 */
package app.valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public final class SparseValueSet implements ValueSet {
    /**
     * Consulted only for keys whose local entry is missing or null; may itself be null, in which
     * case such misses end with the default.
     */
    public final ValueSet fallback;
    public final SparseArray values;

    public SparseValueSet(SparseArray values, ValueSet fallback) {
        this.values = values;
        this.fallback = fallback;
    }

    // Cached number of keys; negative until keys() has been computed
    public int keyCount = -1;

    /**
     * @inheritDoc
     */
    @Override
    public final Object[] arrayValue(int key, Class clz) {
        // The stored object is returned as is when it is an array whose component type is clz or a
        // subtype of it. For example, a String[] read with Object.class comes back, while the same
        // array read with Integer.class gives null.
        final Object v = values.get(key);
        if (v == null) {
            final ValueSet fallback = this.fallback;
            if (fallback != null) {
                return fallback.arrayValue(key, clz);
            }
            return null;
        }
        final Class<?> c = v.getClass();
        if (c.isArray() && clz.isAssignableFrom(c.getComponentType())) {
            return (Object[]) v;
        }
        return null;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean booleanValue(int key) {
        // The single-argument getters delegate with false, 0, 0L, 0.0F or null as the default.
        return booleanValue(key, false);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean containsKey(int key) {
        // Uses indexOfKey rather than get, so a key stored with a null value counts as present
        // here even though the getters treat it as missing.
        final int k = values.indexOfKey(key);
        if (k < 0) {
            final ValueSet fallback = this.fallback;
            if (fallback != null) {
                return fallback.containsKey(key);
            }
        }
        return k >= 0;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final double doubleValue(int key) {
        // With no default parameter, a miss in both layers or a non-Double value gives 0.0. A
        // Float stored here is not widened and also gives 0.0.
        final Object v = values.get(key);
        if (v == null) {
            final ValueSet fallback = this.fallback;
            if (fallback != null) {
                return fallback.doubleValue(key);
            }
        }
        final Object vv = v instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter) v).get() : v;
        return vv instanceof Double ? (double) vv : 0.0D;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final float floatValue(int key) {
        return floatValue(key, 0.0F);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final int intValue(int key) {
        return intValue(key, 0);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final Set keys() {
        // Builds a new set on every call and refreshes keyCount. The HashSet union counts a key
        // present in both layers once: local keys 1 and 2 over fallback keys 2 and 3 give {1, 2,
        // 3} and a count of 3.
        final SparseArray values = this.values;
        final int size = values.size();
        final HashSet<Integer> result = new HashSet<>();
        for (int i = 0; i < size; ++i) {
            result.add(values.keyAt(i));
        }
        final ValueSet fallback = this.fallback;
        if (fallback != null) {
            result.addAll(fallback.keys());
        }
        keyCount = result.size();
        return result;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final long longValue(int key) {
        return longValue(key, 0L);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final Object objectValue(int key, Class clz) {
        // Unlike the typed getters, isInstance also accepts subtypes, so an Integer read with
        // Number.class or Object.class is returned.
        final Object obj = values.get(key);
        if (obj == null) {
            final ValueSet fallback = this.fallback;
            if (fallback != null) {
                return fallback.objectValue(key, clz);
            }
            return null;
        }
        final Object v = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter) obj).get() : obj;
        if (clz.isInstance(v)) {
            return v;
        }
        return null;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final int size() {
        // The first call fills keyCount through keys(); later calls return the stored count until
        // keys() runs again.
        if (keyCount < 0) {
            keys();
        }
        return keyCount;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String stringValue(int key) {
        return stringValue(key, null);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean booleanValue(int key, boolean defValue) {
        // This shape is shared with the other defaulted getters. A stored Boolean false is
        // returned as false, not replaced by defValue, because only a missing key or a value of
        // another type falls back to the default.
        final Object obj = values.get(key);
        if (obj == null) {
            final ValueSet fallback = this.fallback;
            if (fallback != null) {
                return fallback.booleanValue(key, defValue);
            }
        }
        final Object v = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter) obj).get() : obj;
        if (v instanceof Boolean) {
            return (Boolean) v;
        } else {
            return defValue;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final float floatValue(int key, float defValue) {
        final Object obj = values.get(key);
        if (obj == null) {
            final ValueSet fallback = this.fallback;
            if (fallback != null) {
                return fallback.floatValue(key, defValue);
            }
        }
        final Object v = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter) obj).get() : obj;
        if (v instanceof Float) {
            return (Float) v;
        } else {
            return defValue;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final int intValue(int key, int defValue) {
        // No numeric conversion happens: a Long 5 stored by putLong and read here returns defValue
        // rather than 5, and an Integer read by longValue fares the same.
        final Object obj = values.get(key);
        if (obj == null) {
            final ValueSet fallback = this.fallback;
            if (fallback != null) {
                return fallback.intValue(key, defValue);
            }
        }
        final Object v = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter) obj).get() : obj;
        if (v instanceof Integer) {
            return (Integer) v;
        } else {
            return defValue;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final long longValue(int key, long defValue) {
        final Object obj = values.get(key);
        if (obj == null) {
            final ValueSet fallback = this.fallback;
            if (fallback != null) {
                return fallback.longValue(key, defValue);
            }
        }
        final Object v = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter) obj).get() : obj;
        if (v instanceof Long) {
            return (Long) v;
        } else {
            return defValue;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String stringValue(int key, String defValue) {
        final Object obj = values.get(key);
        if (obj == null) {
            final ValueSet fallback = this.fallback;
            if (fallback != null) {
                return fallback.stringValue(key, defValue);
            }
        }
        final Object v = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter) obj).get() : obj;
        // Only String instances pass; a StringBuilder or other CharSequence yields defValue.
        if (v instanceof String) {
            return v.toString();
        } else {
            return defValue;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean isEmpty() {
        // Counts both layers, so a set with no local keys is still non-empty when its fallback has
        // any.
        return size() <= 0;
    }

}

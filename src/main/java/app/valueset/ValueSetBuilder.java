/*
 * Collects typed entries into a SparseArray and wraps them, with an optional fallback, in a
 * SparseValueSet. build() passes the builder's own array rather than a copy, so puts made after
 * build() are seen by lookups on every set it returned. Each put replaces any earlier value for
 * that key and stores its primitive boxed, which decides which typed getter can read it back.
 */
package app.valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ValueSetBuilder {
    public static final ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray());
    }

    public static final ValueSetBuilder createWithFallback(ValueSet vs) {
        return new ValueSetBuilder(new SparseArray(), vs);
    }

    public static final ValueSetBuilder createWithCapacity(int capacity) {
        return new ValueSetBuilder(new SparseArray(capacity));
    }

    /**
     * Shared empty set with no fallback, also returned by the default bridge's values().
     */
    public static final SparseValueSet EMPTY = ValueSetBuilder.createWithCapacity(0).build();
    public static final DefaultBridge DEFAULT_BRIDGE = new DefaultBridge();

    public final SparseArray values;
    public ValueSet fallback;

    public ValueSetBuilder(SparseArray values, ValueSet fallback) {
        this.values = values;
        this.fallback = fallback;
    }

    public ValueSetBuilder(SparseArray values) {
        this.values = values;
    }

    public final SparseValueSet build() {
        return new SparseValueSet(values, fallback);
    }

    public final void putBoolean(int key, boolean value) {
        values.put(key, value);
    }

    public final void putInt(int key, int value) {
        values.put(key, value);
    }

    public final void putLong(int key, long value) {
        values.put(key, value);
    }

    public final void putString(int key, String value) {
        values.put(key, value);
    }

    public final void putObject(int key, Object value) {
        values.put(key, value);
    }
}

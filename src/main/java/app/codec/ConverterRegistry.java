/*
 * Keeps a list of registered entries and answers lookups on it while holding the instance lock.
 * findConverter reads the entries as EncoderEntry items and returns the encoder of the first one
 * that handles the class, or null if none does. findConverters returns a list holding the target
 * class once for each matching ConverterEntry, or just once when the source class is already
 * assignable to the target.
 */
package app.codec;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class ConverterRegistry {

    public final ArrayList entries;

    /**
     * Every kind value ends with the same empty list; the argument only selects a branch.
     */
    public ConverterRegistry(int kind) {
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    this.entries = new ArrayList();
                } else {
                    this.entries = new ArrayList();
                }
            } else {
                this.entries = new ArrayList();
            }
        } else {
            this.entries = new ArrayList();
        }
    }

    public final synchronized ResourceEncoder findConverter(Class toCls) {
        for (int i = 0, size = entries.size(); i < size; ++i) {
            EncoderEntry entry = (EncoderEntry) entries.get(i);
            if (entry.handles(toCls)) {
                return entry.encoder;
            }
        }

        return null;
    }

    public final synchronized ArrayList findConverters(Class fromCls, Class toCls) {
        ArrayList list = new ArrayList();
        // Short-circuit with no scan: fromCls ArrayList and toCls List give a one-element list
        // holding List.
        if (toCls.isAssignableFrom(fromCls)) {
            list.add(toCls);
            return list;
        }

        for (ConverterEntry entry : (ArrayList<ConverterEntry>) entries) {
            if (entry.fromType.isAssignableFrom(fromCls)
                    && toCls.isAssignableFrom(entry.toType)) {
                list.add(toCls);
            }
        }

        return list;
    }
}

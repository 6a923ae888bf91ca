/*
 * Stand-in for QMUI's arch module (com.qmuiteam:arch), which no registry here serves: the typed
 * value that the fragment-record editor stores under a key.
 */
package com.qmuiteam.qmui.arch.record;

public interface RecordArgumentEditor {
    final class Argument {
        private final Object value;
        private final Class<?> type;

        public Argument(Object value, Class<?> type) {
            this.value = value;
            this.type = type;
        }

        public Object getValue() {
            return value;
        }

        public Class<?> getType() {
            return type;
        }
    }
}

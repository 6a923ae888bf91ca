/*
 * Bridge that does nothing: values() returns the shared empty set. call() ignores type and args
 * and returns a boxed zero of the requested numeric or boolean return type, and null for anything
 * else. For example, call(5, args, long.class) gives 0L, while short, byte, char and every
 * non-numeric class get null.
 */
package app.valueset;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class DefaultBridge implements Bridge {
    /**
     * @inheritDoc
     */
    @Override
    public final ValueSet values() {
        return ValueSetBuilder.EMPTY;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final Object call(int type, ValueSet args, Class returnType) {
        // Both primitive boolean.class and boxed Boolean get false.
        if (returnType == boolean.class || returnType == Boolean.class) {
            return false;
        } else if (returnType == int.class || returnType == Integer.class) {
            return 0;
        } else if (returnType == long.class || returnType == Long.class) {
            return 0L;
        } else if (returnType == double.class || returnType == Double.class) {
            return 0D;
        } else if (returnType == float.class || returnType == Float.class) {
            return 0F;
        } else {
            return null;
        }
    }
}

/*
 * Mutable holder that implements Result by returning its four public fields unchanged: success
 * flag, code, message and ValueSet. The fields are not final, so any later assignment shows
 * through the accessors. A null message or values is returned as null.
 */
package app.valueset;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class BridgeResult implements Result {
    public boolean success;
    public int code;
    public String message;
    public ValueSet values;

    public BridgeResult(boolean success, int code, String message, ValueSet values) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.values = values;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final int code() {
        return code;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean isSuccess() {
        return success;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String message() {
        return message;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final ValueSet values() {
        return values;
    }
}

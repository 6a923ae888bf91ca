package com.welveno.android.repository.network;

/**
 * A failed server call: the server's own code and message, or -100 with the exception's message
 * when the call did not get that far.
 */
public class BusinessException extends Exception {
    private final int code;
    private final String errorMessage;

    /**
     * errorMessage may be null when a thrown failure carried no message; getMessage() returns the
     * same value.
     */
    public BusinessException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public final int getCode() {
        return code;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}

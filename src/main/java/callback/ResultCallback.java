package callback;

/** A yes/no result, such as a permission request's grant (ScanResultCallback: the camera). */
public interface ResultCallback {
    /**
     * Only the single yes/no outcome is passed; a false carries no reason.
     */
    void onResult(boolean value);
}

package m1;

/**
 * Receives what the scanner view reads: the text of a code found in a camera frame.
 */
public interface ScanDelegate {
    /**
     * Called on the main thread with non-empty text, at most once per spotting run.
     */
    void returnScannedText(String scannedText);
}

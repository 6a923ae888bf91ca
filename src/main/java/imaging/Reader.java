package imaging;

import java.io.IOException;

/**
 * Reads an image header byte by byte, big-endian, from a stream or a buffer.
 */
public interface Reader {
    /** Thrown when the data ends before the requested bytes. */
    final class EndOfFileException extends IOException {
        public EndOfFileException() {
            super("Unexpectedly reached end of a file");
        }
    }

    /**
     * High byte first: bytes 0x12, 0x34 read as 0x1234 (4660).
     */
    int getUInt16() throws IOException;

    /**
     * Unsigned: a byte 0xFF reads as 255.
     */
    short getUInt8() throws IOException;

    long skip(long total) throws IOException;
}

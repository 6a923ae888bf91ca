/*
 * Reads unsigned big-endian values and runs of bytes from an InputStream, throwing
 * EndOfFileException when the stream ends before a needed byte. read and skip loop because a
 * single call on the stream may return fewer bytes than asked for.
 */
package imaging;

import imaging.Reader.EndOfFileException;

import java.io.IOException;
import java.io.InputStream;

public final class StreamReader implements Reader
{
    public final InputStream stream;

    public StreamReader(InputStream is) {
        this.stream = is;
    }

    @Override
    public int getUInt16() throws IOException {
        // The byte read first becomes the high half: 0x01 then 0xFF gives 0x01FF, which is 511.
        return (this.getUInt8() << 8) | this.getUInt8();
    }

    @Override
    public short getUInt8() throws IOException {
        final int read = this.stream.read();
        if (read == -1) {
            throw new EndOfFileException();
        }
        // read returns 0 to 255 or -1, so this cast never changes a valid byte.
        return (short)read;
    }

    public int read(byte[] bytes, int length) throws IOException {
        int n = 0;
        int amountRead = 0;
        for (; n < length; n += amountRead) {
            amountRead = this.stream.read(bytes, n, length - n);
            if (amountRead == -1) {
                break;
            }
        }
        // A partial read returns its count, and only a read that got nothing throws; for length 8
        // with 5 bytes left it returns 5. With length 0 it returns 0.
        if (n == 0 && amountRead == -1) {
            throw new EndOfFileException();
        }
        return n;
    }

    @Override
    public long skip(long total) throws IOException {
        // Negative requests skip nothing and return 0.
        if (total < 0L) {
            return 0L;
        }
        long toSkip = total;
        while (toSkip > 0L) {
            final long skipped = this.stream.skip(toSkip);
            if (skipped > 0L) {
                toSkip -= skipped;
                continue;
            }
            // skip() made no progress; fall back to reading a single byte
            if (this.stream.read() == -1) {
                break;
            }
            // A single byte read counts as one skipped byte; if that read hits the end, the loop
            // stops.
            --toSkip;
        }
        // Returns the bytes actually skipped: skip(10) with 4 bytes left returns 4.
        return total - toSkip;
    }
}

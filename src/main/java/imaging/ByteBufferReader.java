/*
 * Reads big-endian unsigned values from a ByteBuffer for image header parsing, and acts as a Glide
 * DataRewinder over that buffer. getUInt8 and getUInt16 consume bytes from the current position
 * and throw EndOfFileException when bytes run out. getShortAt reads without moving the position.
 * rewindAndGet resets the position to 0 so parsing can restart from the start.
 */
package imaging;

import imaging.Reader.EndOfFileException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.bumptech.glide.load.data.DataRewinder;

public final class ByteBufferReader implements Reader, DataRewinder
{
    public final ByteBuffer buffer;

    /**
     * Unlike the other constructors, this one leaves the buffer's byte order unchanged.
     */
    public ByteBufferReader(ByteBuffer buffer, int unused) {
        this.buffer = buffer;
    }

    public ByteBufferReader(byte[] data, int limit) {
        this.buffer = (ByteBuffer)((Buffer)ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    public ByteBufferReader(final ByteBuffer buffer) {
        (this.buffer = buffer).order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public int getUInt16() throws EndOfFileException {
        // The left operand is read first, so it becomes the high byte: 0x12 then 0x34 yields
        // 0x1234.
        return (this.getUInt8() << 8) | (int)this.getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfFileException {
        if (this.buffer.remaining() < 1) {
            throw new EndOfFileException();
        }
        // Masking with 0xFF maps signed bytes into 0 to 255; for example, -1 becomes 255.
        return (short)(this.buffer.get() & 0xFF);
    }

    public short getShortAt(final int n) {
        // Returns -1 unless remaining() minus n is at least 2. Otherwise it reads the absolute
        // index n and leaves the position unchanged.
        return (short)((this.buffer.remaining() - n >= 2) ? this.buffer.getShort(n) : -1);
    }

    @Override
    public long skip(long n) {
        // The skip is clamped to the remaining bytes: skip(100) with 10 left moves the position by
        // 10 and returns 10.
        final int min = (int) Math.min(this.buffer.remaining(), n);
        ((Buffer) this.buffer).position(this.buffer.position() + min);
        return min;
    }

    @Override
    public Object rewindAndGet() {
        return (ByteBuffer)((Buffer) this.buffer).position(0);
    }

    @Override
    public void cleanup() {
    }
}

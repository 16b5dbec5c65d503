/*
 * Wraps an input stream and counts every byte that read or skip consumes, so a parser can know its
 * position in the data. The fixed-size readers fill an 8-byte scratch array and decode it through
 * a ByteBuffer over that same array.
 */
package app.core.photo.editor.backend.exif;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CountingInputStream extends FilterInputStream {
    public final byte[] buffer;
    public final ByteBuffer byteBuffer;
    public int bytesRead;
    public int offset;

    public CountingInputStream(InputStream inputStream) {
        super(inputStream);
        // Eight bytes is enough for the largest fixed read below, which uses four bytes.
        this.buffer = new byte[8];
        // ByteBuffer.wrap starts out big-endian, so the multi-byte readers decode in that order
        // unless this public buffer's order is changed.
        this.byteBuffer = ByteBuffer.wrap(this.buffer);
        this.bytesRead = 0;
        this.offset = 0;
    }

    public void readFully(byte[] bArr, int i, int i2) throws IOException {
        // Makes a single read call with no retry loop, so any short read throws EOFException, even
        // when more data would arrive later.
        if (read(bArr, i, i2) != i2) {
            throw new EOFException();
        }
    }

    public int readUnsignedByte() throws IOException {
        readFully(this.buffer, 0, 1);
        ((Buffer) this.byteBuffer).rewind();
        return this.byteBuffer.get() & 255;
    }

    public long readUnsignedInt() throws IOException {
        readFully(this.buffer, 0, 4);
        ((Buffer) this.byteBuffer).rewind();
        // Masks the result to an unsigned value. Bytes FF FF FF FF give getInt -1, which masking
        // turns into 4294967295.
        return ((long) this.byteBuffer.getInt()) & 4294967295L;
    }

    @Override
    public int read(byte[] bArr) throws IOException {
        int read = this.in.read(bArr);
        // A result of -1 at end of stream adds nothing to the count.
        this.bytesRead += read >= 0 ? read : 0;
        return read;
    }

    public short readShort() throws IOException {
        readFully(this.buffer, 0, 2);
        ((Buffer) this.byteBuffer).rewind();
        return this.byteBuffer.getShort();
    }

    @Override
    public long skip(long j) throws IOException {
        j = this.in.skip(j);
        // The count is an int, so totals past Integer.MAX_VALUE wrap around.
        this.bytesRead = (int) (((long) this.bytesRead) + j);
        return j;
    }

    @Override
    public int read() throws IOException {
        int read = this.in.read();
        this.bytesRead += read >= 0 ? 1 : 0;
        return read;
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        i = this.in.read(bArr, i, i2);
        this.bytesRead += i >= 0 ? i : 0;
        return i;
    }
}

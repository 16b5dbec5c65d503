/*
 * Serializes EXIF IFDs to a sink. Each entry is a 12-byte record: tag, type, count, then a 4-byte
 * field. Values of four bytes or fewer go inline in that field, zero-padded. Larger values go
 * after the IFD, and the field holds their offset. assignValueOffsets must run on an IFD before
 * writeIfd, because writeIfd writes the offsets it stored. Both methods walk getEntries() in the
 * same order, so the out-of-line values land where those offsets point. writeValue encodes the
 * types by code: 1 and 7 as raw bytes, 2 as a zero-terminated string, 3 as shorts, 4 and 9 as
 * ints, and 5 and 10 as numerator and denominator ints. Any other type writes nothing.
 */
package app.core.photo.editor.backend.exif;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ExifWriter {
    public ExifData exifData;
    public final OutputSink writer;

    public ExifWriter(OutputSink outputSink) {
        ByteBuffer.allocate(4);
        this.writer = outputSink;
    }

    public static void writeValue(IfdEntry ifdEntry, DataSink dataSink) throws IOException {
        int i = 0;
        switch (ifdEntry.type) {
            case (short) 1:
            case (short) 7:
                i = ifdEntry.count;
                byte[] obj = new byte[i];
                if (!(ifdEntry.type == (short) 7 || ifdEntry.type == (short) 1)) {
                    throw new IllegalArgumentException("Cannot get BYTE value from " + IfdEntry.typeName(ifdEntry.type));
                }
                // Copies exactly count bytes from the entry's byte array into a fresh array and
                // writes them.
                System.arraycopy(ifdEntry.value, 0, obj, 0, Math.min(i, ifdEntry.count));
                dataSink.write(obj);
                return;
            case (short) 2:
                obj = (byte[]) ifdEntry.value;
                // A full-length string gets its last byte replaced by the terminator.
                if (obj.length == ifdEntry.count) {
                    obj[obj.length - 1] = (byte) 0;
                    dataSink.write(obj);
                    return;
                }
                dataSink.write(obj);
                dataSink.write(0);
                return;
            case (short) 3:
                for (i = 0; i < ifdEntry.count; i++) {
                    // The cast keeps the low 16 bits, so 70000 is written as 4464.
                    dataSink.writeShort((short) ((int) ifdEntry.getLongValue(i)));
                }
                return;
            case (short) 4:
            case (short) 9:
                for (i = 0; i < ifdEntry.count; i++) {
                    // Keeps the low 32 bits of each long.
                    dataSink.writeInt((int) ifdEntry.getLongValue(i));
                }
                return;
            case (short) 5:
            case (short) 10:
                // Each rational takes eight bytes: the numerator int, then the denominator int.
                while (i < ifdEntry.count) {
                    if (ifdEntry.type == (short) 10 || ifdEntry.type == (short) 5) {
                        Rational rational = ((Rational[]) ifdEntry.value)[i];
                        dataSink.writeInt((int) rational.numerator);
                        dataSink.writeInt((int) rational.denominator);
                        i++;
                    } else {
                        throw new IllegalArgumentException("Cannot get RATIONAL value from " + IfdEntry.typeName(ifdEntry.type));
                    }
                }
                return;
            default:
                return;
        }
    }

    public final int assignValueOffsets(Ifd ifd, int i) {
        // 12 bytes per entry, 2 for the entry count and 4 for the next IFD offset.
        i += (ifd.getEntryCount() * 12) + 6;
        for (IfdEntry ifdEntry : ifd.getEntries()) {
            if (ifdEntry.getValueSize() > 4) {
                ifdEntry.offset = i;
                i += ifdEntry.getValueSize();
            }
        }
        // Returns the offset just past this IFD's out-of-line data, where the next block can
        // start.
        return i;
    }

    public final void writeIfd(Ifd ifd, DataSink dataSink) throws IOException {
        IfdEntry[] entries = ifd.getEntries();
        dataSink.writeShort((short) entries.length);
        for (IfdEntry ifdEntry : entries) {
            dataSink.writeShort(ifdEntry.tag);
            dataSink.writeShort(ifdEntry.type);
            dataSink.writeInt(ifdEntry.count);
            if (ifdEntry.getValueSize() > 4) {
                dataSink.writeInt(ifdEntry.offset);
            } else {
                writeValue(ifdEntry, dataSink);
                // Pads the inline value to four bytes. A single short of size 2 gets two zero
                // bytes.
                for (int valueSize = 4 - ifdEntry.getValueSize(); valueSize > 0; valueSize--) {
                    dataSink.write(0);
                }
            }
        }
        // Written after the last entry, matching the four bytes that assignValueOffsets counts.
        dataSink.writeInt(ifd.nextIfdOffset);
        // Emits the large values in entry order, the same order in which assignValueOffsets gave
        // out their offsets.
        for (IfdEntry ifdEntry2 : entries) {
            if (ifdEntry2.getValueSize() > 4) {
                writeValue(ifdEntry2, dataSink);
            }
        }
    }
}

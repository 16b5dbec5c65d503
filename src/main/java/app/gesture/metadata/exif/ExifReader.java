package app.gesture.metadata.exif;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the tags of a JPEG's first exif directory (IFD0). A tag id holds its directory in the
 * upper 16 bits and the exif tag number in the lower 16.
 */
public class ExifReader {

    public enum Tag {
        ORIENTATION(0x0112);

        public final int id;

        Tag(int id) {
            this.id = id;
        }
    }

    public static final class TagValue {
        public final int type;
        public final Object value;

        TagValue(int type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

    private static final int TYPE_SHORT = 3;
    private static final int TYPE_LONG = 4;

    private final SparseIntArray tagInfos = new SparseIntArray();
    private final SparseArray<TagValue> tags = new SparseArray<>();

    /**
     * @param stream a JPEG stream positioned at its start
     * @param ifdCount how many directories to read; only IFD0 is read
     */
    public void readExif(InputStream stream, int ifdCount) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        // A JPEG stream opens with the SOI marker 0xFFD8.
        if (in.readUnsignedShort() != 0xFFD8) {
            throw new IOException("Not a JPEG stream");
        }
        while (true) {
            int marker = in.readUnsignedShort();
            // The segment length counts its own two bytes, hence the minus 2.
            int length = in.readUnsignedShort() - 2;
            if (marker == 0xFFE1) {
                byte[] segment = new byte[length];
                in.readFully(segment);
                // An Exif APP1 segment begins with "Exif" and two zero bytes, so the TIFF data
                // starts at offset 6. Other APP1 segments are read and dropped.
                if (length > 14 && segment[0] == 'E' && segment[1] == 'x' && segment[2] == 'i' && segment[3] == 'f') {
                    readTiff(ByteBuffer.wrap(segment, 6, length - 6).slice());
                    return;
                }
            } else if (marker == 0xFFDA || (marker & 0xFF00) != 0xFF00) {
                throw new IOException("No exif data");
            } else {
                in.skipBytes(length);
            }
        }
    }

    private void readTiff(ByteBuffer tiff) {
        // "II" (0x4949) marks little-endian TIFF data; anything else is read as big-endian.
        tiff.order(tiff.getShort(0) == 0x4949 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        // TIFF offsets count from the TIFF header, which the slice made position 0.
        int ifdOffset = tiff.getInt(4);
        int count = tiff.getShort(ifdOffset) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            // Entries follow the 2-byte entry count and are 12 bytes each: tag 2, type 2, count 4,
            // and value or offset 4.
            int entry = ifdOffset + 2 + i * 12;
            int tag = tiff.getShort(entry) & 0xFFFF;
            int type = tiff.getShort(entry + 2) & 0xFFFF;
            int valueCount = tiff.getInt(entry + 4);
            if ((type == TYPE_SHORT || type == TYPE_LONG) && valueCount >= 1) {
                int size = type == TYPE_SHORT ? 2 : 4;
                // Values of up to 4 bytes sit inline in the entry, larger ones at the offset
                // stored there. E.g. one SHORT (2 bytes) is inline, three SHORTs (6 bytes) are
                // not.
                int valueOffset = valueCount * size <= 4 ? entry + 8 : tiff.getInt(entry + 8);
                long[] values = new long[valueCount];
                for (int v = 0; v < valueCount; v++) {
                    int at = valueOffset + v * size;
                    // The masks read the values unsigned, and a LONG goes into a long so values
                    // above 2^31 - 1 stay positive.
                    values[v] = type == TYPE_SHORT ? tiff.getShort(at) & 0xFFFF : tiff.getInt(at) & 0xFFFFFFFFL;
                }
                // Only SHORT and LONG tags with at least one value are kept; all other entries are
                // skipped.
                tagInfos.put(tag, type);
                tags.put(tag, new TagValue(type, values));
            }
        }
    }

    /**
     * @return per tag id its exif type, 0 for tags not read
     */
    public SparseIntArray getTagInfos() {
        return tagInfos;
    }

    /**
     * @return the tag, or null when it was not read
     */
    public TagValue getTag(int tagId, int ifd) {
        // Any ifd of 0 or more gives the IFD0 tag; a negative one gives null.
        return ifd < 0 ? null : tags.get(tagId);
    }
}

/*
 * Holds parsed EXIF content: the byte order, up to five IFD slots, a list of raw value byte
 * arrays, optional thumbnail bytes and the next IFD offset. Accessors read these fields directly.
 * equals decides content equality from the byte order, the thumbnail, each raw value and the IFDs,
 * in that order.
 */
package app.core.photo.editor.backend.exif;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExifData {
    public final ByteOrder byteOrder;
    public List<ExifStructure.ExifEntry> entries;
    /**
     * Five IFD slots, addressed by index. getIfd returns null for any index that
     * IfdEntry.isValidIfd rejects.
     */
    public final Ifd[] ifds = new Ifd[5];
    public int nextIfdOffset = 0;
    public byte[] thumbnailData;
    public ArrayList<byte[]> values = new ArrayList();

    public ExifData(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    public Ifd getIfd(int i) {
        return IfdEntry.isValidIfd(i) ? this.ifds[i] : null;
    }

    public byte[] getValue(int i) {
        // Follows ArrayList rules, so an index outside zero to getValueCount() minus one throws.
        return (byte[]) this.values.get(i);
    }

    public int getValueCount() {
        return this.values.size();
    }

    public boolean hasThumbnail() {
        return this.thumbnailData != null;
    }

    public boolean hasValues() {
        return this.values.size() != 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof ExifData) {
            ExifData other = (ExifData) obj;
            // ByteOrder has only two shared constants, so comparing by reference is enough.
            // Differing value counts end the check early.
            if (other.byteOrder == this.byteOrder && other.values.size() == this.values.size()) {
                // Arrays.equals treats two null thumbnails as equal.
                if (!Arrays.equals(other.thumbnailData, this.thumbnailData)) {
                    return false;
                }
                int i;
                for (i = 0; i < this.values.size(); i++) {
                    if (!Arrays.equals((byte[]) other.values.get(i), (byte[]) this.values.get(i))) {
                        return false;
                    }
                }
                for (i = 0; i < 5; i++) {
                    Ifd ifd = other.getIfd(i);
                    Ifd ifd2 = getIfd(i);
                    // Two references to the same object, or two nulls, pass. Otherwise the other
                    // side's IFD must be non-null and equal to this one's.
                    if (ifd != ifd2 && (ifd == null || !ifd.equals(ifd2))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}

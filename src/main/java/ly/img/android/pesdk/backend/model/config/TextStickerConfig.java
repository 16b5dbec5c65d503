package ly.img.android.pesdk.backend.model.config;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Create a new config for TextStickerLayerSettings. This what can be configured for a vector text sticker for now.
 *
 */
public class TextStickerConfig implements Parcelable {

    public String text;
    public FontAsset font;
    public int color;
    public int backgroundColor;
    public Paint.Align align;

    /**
     * Create a new config.
     *
     * @param text            the text witch should be drawn
     * @param align           alignment of the text
     * @param font            the font witch should be used
     * @param color           the color for the text color
     * @param backgroundColor the background for the text color
     */
    public TextStickerConfig(String text, Paint.Align align, FontAsset font, int color, int backgroundColor) {
        this.text = text;
        this.color = color;
        this.font = font;
        this.backgroundColor = backgroundColor;
        this.align = align;
    }

    /**
     * Return a {@link Typeface} from the stored font asset
     *
     * @return a Typeface
     */
    public Typeface getTypeface() {
        // A missing font falls back to the default typeface.
        return font == null ? Typeface.DEFAULT : font.getTypeface();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means subclasses never compare equal to a TextStickerConfig.
        if (o == null || TextStickerConfig.class != o.getClass()) return false;

        TextStickerConfig that = (TextStickerConfig) o;

        if (color != that.color) return false;
        if (backgroundColor != that.backgroundColor) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (font != null ? !font.equals(that.font) : that.font != null) return false;
        return align == that.align;

    }

    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (font != null ? font.hashCode() : 0);
        result = 31 * result + color;
        result = 31 * result + backgroundColor;
        result = 31 * result + (align != null ? align.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TextStickerConfig{" +
                "text='" + text + '\'' +
                ", font=" + font +
                ", color=" + color +
                ", backgroundColor=" + backgroundColor +
                ", align=" + align +
                '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeParcelable(this.font, flags);
        dest.writeInt(this.color);
        dest.writeInt(this.backgroundColor);
        // -1 encodes a null alignment; otherwise the enum ordinal is written, so reordering
        // Paint.Align values would change how saved parcels decode.
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
    }

    public TextStickerConfig(Parcel in) {
        this.text = in.readString();
        this.font = in.readParcelable(FontAsset.class.getClassLoader());
        this.color = in.readInt();
        this.backgroundColor = in.readInt();
        int tmpAlign = in.readInt();
        // This must mirror the encoding in writeToParcel: -1 maps back to null.
        this.align = tmpAlign == -1 ? null : Paint.Align.values()[tmpAlign];
    }

    public static final Creator<TextStickerConfig> CREATOR = new Creator<TextStickerConfig>() {
        @Override
        public TextStickerConfig createFromParcel(Parcel source) {
            return new TextStickerConfig(source);
        }

        @Override
        public TextStickerConfig[] newArray(int size) {
            return new TextStickerConfig[size];
        }
    };
}

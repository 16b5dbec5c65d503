/*
 * Ties each image format to the Decoder subclass that reads it, and builds decoders by reflection.
 * Each getDecoder overload looks up a constructor whose parameter types match its own arguments,
 * so a decoder class works only through the overloads whose constructors it declares. Any other
 * call ends in a RuntimeException naming the class as broken. getMimeType maps the constants to
 * MIME strings.
 */
package ly.img.android.pesdk.backend.decoder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.lang.reflect.InvocationTargetException;

import ly.img.android.pesdk.backend.decoder.system.NativeSupportedDecoder;
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoder;
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable;
import ly.img.android.pesdk.backend.decoder.vector.XmlDrawableDecoder;

public enum ImageFileFormat {
    /**
     * Undetected or unsupported image format
     */
    UNSUPPORTED(NullDecoder.class),
    /**
     * Animated image format.
     */
    GIF(GifDecoder()),
    /**
     * Handwritten canvas decoder
     */
    CANVAS(CanvasDecoder.class),
    /**
     * Bitmap file format.
     */
    BMP(NativeSupportedDecoder.class),

    /**
     * Tag Image File Format <b>Deprecated</b>: Decoded like #UNSUPPORTED
     */
    @Deprecated
    TIFF(NullDecoder.class),

    /**
     * Image file format.
     */
    PNG(NativeSupportedDecoder.class),

    /**
     * Image file format.
     */
    JPEG(NativeSupportedDecoder.class),


    /**
     * Image file format.
     */
    HEIC(NativeSupportedDecoder.class),

    /**
     * Image file format.
     */
    WEBP(NativeSupportedDecoder.class),


    /**
     * AndroidXML file format.
     */
    XML_DRAWABLE(XmlDrawableDecoder.class);


    /**
     * Set while the GIF constant is built: true when the GifDecoder class could be loaded by name,
     * false when GIF fell back to NativeSupportedDecoder.
     */
    public static boolean hasGifDecoder;
    public Class<? extends Decoder> decoderClass;

    ImageFileFormat(Class<? extends Decoder> decoderClass) {
        this.decoderClass = decoderClass;
    }

    /**
     * Loads the GIF decoder by its fully qualified name, so the enum still builds when that class
     * is absent; the fallback then reads GIF files through the native decoder.
     */
    @SuppressWarnings("unchecked")
    public static Class GifDecoder() {
        try {
            Class clazz = Class.forName("ly.img.android.pesdk.backend.decoder.GifDecoder");
            hasGifDecoder = true;
            return clazz;
        } catch (ClassNotFoundException e) {
            hasGifDecoder = false;
            return NativeSupportedDecoder.class;
        }
    }

    public Decoder getDecoder(Context context, Class<? extends CanvasDecoderDrawable> drawableClass, Integer framesPerSecondsHint) {
        try {
            // Tries a (Context, Class, Long) constructor first, with the Integer hint widened to
            // Long or passed as null. Any failure lands in the catch, including an exception
            // thrown inside the constructor.
            return decoderClass.getConstructor(Context.class, Class.class, Long.class).newInstance(context, drawableClass, framesPerSecondsHint == null ? null : framesPerSecondsHint.longValue());
        } catch (Exception e) {
            try {
                // The (Context, Class) constructor is tried only when no hint was given; with a
                // hint, a failed first attempt goes straight to the exception.
                if (framesPerSecondsHint == null) {
                    return decoderClass.getConstructor(Context.class, Class.class)
                            .newInstance(context, drawableClass);
                }
            } catch (Exception e1) {
                // Don't care
            }
        }
        throw new RuntimeException("Decoder: " + decoderClass.getName() + " is broken");
    }

    /**
     * UNSUPPORTED and CANVAS have no case and return "unsupported". TIFF still reports its own
     * type, although it decodes with NullDecoder.
     */
    public String getMimeType() {
        switch (this) {
            case GIF:
                return "image/gif";
            case BMP:
                return "image/bmp";
            case PNG:
                return "image/png";
            case XML_DRAWABLE:
                return "text/xml";
            case JPEG:
                return "image/jpeg";
            case HEIC:
                return "image/heic";
            case WEBP:
                return "image/webp";
            case TIFF:
                return "image/tiff";
        }
        return "unsupported";
    }


    public Decoder getDecoder(Resources resources, int resourceId) {
        try {
            // The lookup uses the primitive int type, so the decoder must declare an int
            // parameter, not Integer. An exception thrown inside the constructor arrives wrapped
            // in InvocationTargetException and is only logged before the throw below.
            return decoderClass.getConstructor(Resources.class, int.class).newInstance(resources, resourceId);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        throw new RuntimeException("Decoder: " + decoderClass.getName() + " is broken");
    }

    public Decoder getDecoder(Resources resources, Uri uri) {
        try {
            // Failures here are not logged and lose their original cause in the RuntimeException.
            return decoderClass.getConstructor(Resources.class, Uri.class).newInstance(resources, uri);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Decoder: " + decoderClass.getName() + " is broken");
        }
    }
}

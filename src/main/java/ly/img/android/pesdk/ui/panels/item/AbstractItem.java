package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;

import app.core.AppContext;

/**
 * Base of every list item the editor's panels show: a label, an optional icon, and the layout and
 * view holder the list binds it with. Parcels as the label, then the icon; subclasses append
 * their own values after these two.
 */
public abstract class AbstractItem implements DataSourceInterface {

    public String name;
    public ImageSource imageSource;
    public boolean selected = false;

    public AbstractItem() {
    }

    public AbstractItem(String name, ImageSource imageSource) {
        this.name = name;
        this.imageSource = imageSource;
    }

    /**
     * Takes the label as a string resource, 0 for none.
     */
    public AbstractItem(int nameRes, ImageSource imageSource) {
        this(nameRes != 0 ? AppContext.getResources().getString(nameRes) : null, imageSource);
    }

    public AbstractItem(Parcel in) {
        this.name = in.readString();
        this.imageSource = in.readParcelable(ImageSource.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    /**
     * The icon can be shown straight from its source, with no bitmap made off the main thread.
     */
    public boolean hasStaticThumbnail() {
        return imageSource != null;
    }

    public ImageSource getThumbnailSource() {
        return imageSource;
    }

    public Bitmap getThumbnailBitmap() {
        return imageSource != null ? imageSource.getBitmap() : null;
    }

    /**
     * The icon as a bitmap of at least the given width.
     */
    public Bitmap getThumbnailBitmap(int width) {
        return imageSource != null ? imageSource.getBitmap(width, width, false) : null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The layout for a flavor of list (a folder's sub list, say); the plain layout unless a
     * subclass has one for it.
     */
    public int getLayout(String flavor) {
        return getLayout();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
    }
}

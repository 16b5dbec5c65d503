/*
 * Radio-group listener for the photo list preview screen: index 0 maps the checked button to a
 * color name, and index 1 maps it to a font name. In both groups the chosen value is written into
 * the activity's FontAndColorModel when that model is non-null. The same model, even if null, is
 * then handed to the activity's adapter through setFontAndColor. Checked ids that match no case
 * leave the model and adapter untouched, and any index other than 0 or 1 throws a
 * NullPointerException on the first change.
 */
package unnamed;

import android.widget.RadioGroup;

import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity;
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel;

import tr.com.drarenor.valdefen.R;

public final class FontAndColorChangeListener implements RadioGroup.OnCheckedChangeListener {
    // 0: color group, 1: font group
    public final int index;
    /**
     * Must be the PhotoListPreviewActivity whose model and adapter are updated; it is cast on
     * every callback, so an owner of another type fails with a ClassCastException.
     */
    public final Object owner;

    public FontAndColorChangeListener(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = this.index;
        if (i2 != 0) {
            if (i2 == 1) {
                // Each font button writes its own font name, and the adapter receives the model
                // only after the write, so it sees the new font.
                switch (i) {
                    case R.id.font1:
                        FontAndColorModel fontAndColorModel = ((PhotoListPreviewActivity) this.owner).getFontAndColor();
                        if (fontAndColorModel != null) {
                            fontAndColorModel.setFont("AmaticSC-Regular");
                        }
                        ((PhotoListPreviewActivity) this.owner).getAdapter().setFontAndColor(((PhotoListPreviewActivity) this.owner).getFontAndColor());
                        return;
                    case R.id.font2:
                        FontAndColorModel fontAndColorModel2 = ((PhotoListPreviewActivity) this.owner).getFontAndColor();
                        if (fontAndColorModel2 != null) {
                            fontAndColorModel2.setFont("BoogalooRegular");
                        }
                        ((PhotoListPreviewActivity) this.owner).getAdapter().setFontAndColor(((PhotoListPreviewActivity) this.owner).getFontAndColor());
                        return;
                    case R.id.font3:
                        FontAndColorModel fontAndColorModel3 = ((PhotoListPreviewActivity) this.owner).getFontAndColor();
                        if (fontAndColorModel3 != null) {
                            fontAndColorModel3.setFont("DidactGothic");
                        }
                        ((PhotoListPreviewActivity) this.owner).getAdapter().setFontAndColor(((PhotoListPreviewActivity) this.owner).getFontAndColor());
                        return;
                    // Ids outside the three font buttons are ignored, including -1, which
                    // RadioGroup reports when the selection is cleared.
                    default:
                        return;
                }
            }
            // Reached only when the index is neither 0 nor 1.
            throw null;
        } else {
            // The four color buttons map to black, multicolor, red and white, and each write is
            // followed by the adapter update.
            switch (i) {
                case R.id.black:
                    FontAndColorModel fontAndColorModel4 = ((PhotoListPreviewActivity) this.owner).getFontAndColor();
                    if (fontAndColorModel4 != null) {
                        fontAndColorModel4.setColor("black");
                    }
                    ((PhotoListPreviewActivity) this.owner).getAdapter().setFontAndColor(((PhotoListPreviewActivity) this.owner).getFontAndColor());
                    return;
                case R.id.colors:
                    FontAndColorModel fontAndColorModel5 = ((PhotoListPreviewActivity) this.owner).getFontAndColor();
                    if (fontAndColorModel5 != null) {
                        fontAndColorModel5.setColor("multicolor");
                    }
                    ((PhotoListPreviewActivity) this.owner).getAdapter().setFontAndColor(((PhotoListPreviewActivity) this.owner).getFontAndColor());
                    return;
                // Example: checking the red button sets the model's color to red, then passes the
                // updated model to the adapter.
                case R.id.red:
                    FontAndColorModel fontAndColorModel6 = ((PhotoListPreviewActivity) this.owner).getFontAndColor();
                    if (fontAndColorModel6 != null) {
                        fontAndColorModel6.setColor("red");
                    }
                    ((PhotoListPreviewActivity) this.owner).getAdapter().setFontAndColor(((PhotoListPreviewActivity) this.owner).getFontAndColor());
                    return;
                case R.id.white:
                    FontAndColorModel fontAndColorModel7 = ((PhotoListPreviewActivity) this.owner).getFontAndColor();
                    if (fontAndColorModel7 != null) {
                        fontAndColorModel7.setColor("white");
                    }
                    ((PhotoListPreviewActivity) this.owner).getAdapter().setFontAndColor(((PhotoListPreviewActivity) this.owner).getFontAndColor());
                    return;
                default:
                    return;
            }
        }
    }
}

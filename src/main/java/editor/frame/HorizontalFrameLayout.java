/*
 * Lays out frame strips so that the top and bottom strips span the full width and the left and
 * right strips fit between them. createRightRects builds the top strip at y 0 from asset.top and
 * createTopRects the bottom strip at height minus borderSize from asset.bottom. createBottomRects
 * builds the left strip at x 0 and createLeftRects the right strip at width minus borderSize.
 * Vertical strips need the horizontal strips' heights, so they build and cache those first, and
 * all builders need bounds and borderSize set beforehand.
 */
package editor.frame;

import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
import ly.img.android.pesdk.backend.frame.FrameImageGroup;

public class HorizontalFrameLayout extends FrameLayout2 {
    public CustomPatchFrameAsset asset;

    public HorizontalFrameLayout(CustomPatchFrameAsset asset2) {
        this.asset = asset2;
    }

    @Override
    public FrameRects createTopRects() {
        return buildHorizontalRects(this.asset.bottom, ((float) this.bounds.height()) - this.borderSize);
    }

    @Override
    public FrameRects createBottomRects() {
        return buildVerticalRects(this.asset.left, 0.0f);
    }

    @Override
    public FrameRects createLeftRects() {
        return buildVerticalRects(this.asset.right, ((float) this.bounds.width()) - this.borderSize);
    }

    @Override
    public FrameRects createRightRects() {
        return buildHorizontalRects(this.asset.top, 0.0f);
    }

    /**
     * Builds a strip borderSize tall at y = offset across the full bounds width. Caps are sized
     * only when both exist; otherwise the middle alone covers the whole width from x 0.
     */
    public final FrameRects buildHorizontalRects(FrameImageGroup group, float offset) {
        FrameRects frameRects = new FrameRects();
        float baseWidth = (float) this.bounds.width();
        float w0 = 0.0f;
        if (!(group == null || group.start == null || group.end == null)) {
            // Cap width is width * borderSize / height, floored to whole pixels. For example, width
            // 40, height 20 and borderSize 15 give 30.
            w0 = (float) ((int) Math.floor((double) ((((float) group.start.getSize().width) * this.borderSize) / ((float) group.start.getSize().height))));
            float w1 = (float) ((int) Math.floor((double) ((((float) group.end.getSize().width) * this.borderSize) / ((float) group.end.getSize().height))));
            // With bounds width 200 and caps 30 and 30, the middle starts at x 30 with width 140
            // and the end cap starts at x 170.
            baseWidth = (baseWidth - w0) - w1;
            frameRects.startRect = makeRect(0.0f, offset, w0, this.borderSize);
            frameRects.endRect = makeRect(((float) this.bounds.width()) - w1, offset, w1, this.borderSize);
        }
        frameRects.middleRect = makeRect(w0, offset, baseWidth, this.borderSize);
        return frameRects;
    }

    /**
     * Builds a strip borderSize wide at x = offset that fits between the top and bottom strips,
     * building and caching those first if absent. If the group or its middle is null, every rect
     * stays empty.
     */
    public final FrameRects buildVerticalRects(FrameImageGroup group, float offset) {
        FrameRects frameRects = new FrameRects();
        FrameRects topRects2 = this.topRects;
        if (topRects2 == null) {
            topRects2 = createRightRects();
        }
        this.topRects = topRects2;
        // getRightRects fills the bottom-strip cache the same lazy way.
        FrameRects bottomRects2 = getRightRects();
        if (!(group == null || group.middle == null)) {
            float baseHeight = (((float) this.bounds.height()) - topRects2.middleRect.height()) - bottomRects2.middleRect.height();
            // Cap height is the cap's height times borderSize over the middle piece's width,
            // floored. For example, borderSize 15, width 30 and height 40 give 20.
            float scale = this.borderSize / group.middle.getSize().width;
            float h = this.topRects.middleRect.height();
            if (!(group.start == null || group.end == null)) {
                float h0 = (float) ((int) Math.floor((double) (((float) group.start.getSize().height) * scale)));
                float h1 = (float) ((int) Math.floor((double) (((float) group.end.getSize().height) * scale)));
                // Height 100, borderSize 15 and top and bottom strips 15 tall leave 70; caps of 20
                // each cut that to 30, so the start cap spans y 15–35, the middle 35–65 and the
                // end cap 65–85.
                baseHeight = (baseHeight - h0) - h1;
                h += h0;
                // The start cap begins at y borderSize, which equals the top strip's height
                // because that strip is built borderSize tall.
                frameRects.startRect = makeRect(offset, this.borderSize, this.borderSize, h0);
                frameRects.endRect = makeRect(offset, (((float) this.bounds.height()) - this.borderSize) - h1, this.borderSize, h1);
            }
            // Without both caps, the middle starts right below the top strip and fills the whole
            // gap.
            frameRects.middleRect = makeRect(offset, h, this.borderSize, baseHeight);
        }
        return frameRects;
    }
}

/*
 * Lays out frame strips so that the left and right strips span the full height and the top and
 * bottom strips fit between them. The override-to-strip mapping matches the horizontal layout:
 * createRightRects builds the top strip, createTopRects the bottom, createBottomRects the left and
 * createLeftRects the right. Horizontal strips need the side strips' widths, so they build and
 * cache those first. Bounds and borderSize must be set before any builder runs.
 */
package editor.frame;

import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
import ly.img.android.pesdk.backend.frame.FrameImageGroup;

public class VerticalFrameLayout extends FrameLayout2 {
    public CustomPatchFrameAsset asset;

    public VerticalFrameLayout(CustomPatchFrameAsset asset2) {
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
     * Builds a strip borderSize tall at y = offset that fits between the left and right strips,
     * building and caching those first if absent. If the group or its middle is null, every rect
     * stays empty.
     */
    public final FrameRects buildHorizontalRects(FrameImageGroup group, float offset) {
        FrameRects frameRects = new FrameRects();
        FrameRects bottomRects2 = this.bottomRects;
        if (bottomRects2 == null) {
            bottomRects2 = createBottomRects();
        }
        this.bottomRects = bottomRects2;
        FrameRects leftRects2 = this.leftRects;
        if (leftRects2 == null) {
            leftRects2 = createLeftRects();
        }
        this.leftRects = leftRects2;
        if (!(group == null || group.middle == null)) {
            float baseWidth = (((float) this.bounds.width()) - bottomRects2.middleRect.width()) - leftRects2.middleRect.width();
            // Cap width is the cap's width times borderSize over the middle piece's width, floored.
            // For example, borderSize 15, middle width 30 and cap width 40 give 20.
            float scale = this.borderSize / group.middle.getSize().width;
            float w = this.bottomRects.middleRect.width();
            if (!(group.start == null || group.end == null)) {
                float w0 = (float) ((int) Math.floor((double) (((float) group.start.getSize().width) * scale)));
                float w1 = (float) ((int) Math.floor((double) (((float) group.end.getSize().width) * scale)));
                // Width 200, borderSize 15 and side strips 15 wide leave 170; caps of 20 each cut
                // that to 130, so the start cap spans x 15–35, the middle 35–165 and the end cap
                // 165–185.
                baseWidth = (baseWidth - w0) - w1;
                w += w0;
                // w - w0 is again the left strip's width, which is where the start cap begins.
                frameRects.startRect = makeRect(w - w0, offset, w0, this.borderSize);
                frameRects.endRect = makeRect((((float) this.bounds.width()) - this.borderSize) - w1, offset, w1, this.borderSize);
            }
            // Without both caps, the middle starts right after the left strip and fills the whole
            // gap.
            frameRects.middleRect = makeRect(w, offset, baseWidth, this.borderSize);
        }
        return frameRects;
    }

    /**
     * Builds a full-height strip borderSize wide at x = offset. Caps are sized only when both
     * exist; otherwise the middle covers the whole height from y 0.
     */
    public final FrameRects buildVerticalRects(FrameImageGroup group, float offset) {
        FrameRects frameRects = new FrameRects();
        float baseHeight = (float) this.bounds.height();
        float h = 0.0f;
        if (!(group == null || group.start == null || group.end == null)) {
            // Cap height is height * borderSize / width for each cap, floored to whole pixels. For
            // example, height 40, width 20 and borderSize 15 give 30.
            h = (float) ((int) Math.floor((double) ((((float) group.start.getSize().height) * this.borderSize) / ((float) group.start.getSize().width))));
            float h1 = (float) ((int) Math.floor((double) ((((float) group.end.getSize().height) * this.borderSize) / ((float) group.end.getSize().width))));
            // With height 100 and caps 30 and 30, the middle spans y 30–70 and the end cap starts
            // at y 70.
            baseHeight = (baseHeight - h) - h1;
            frameRects.startRect = makeRect(offset, 0.0f, this.borderSize, h);
            frameRects.endRect = makeRect(offset, ((float) this.bounds.height()) - h1, this.borderSize, h1);
        }
        frameRects.middleRect = makeRect(offset, h, this.borderSize, baseHeight);
        return frameRects;
    }
}

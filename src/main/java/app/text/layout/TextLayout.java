/*
 * Lays out a string as wrapped lines of text with a TextPaint and hands the result to a drawing
 * side. setText stores the text and paint and calls update, which splits the text at line feeds
 * into lineRanges, may reset width to the longest paragraph, then calls layoutLines to wrap each
 * paragraph into breakRanges and settle width and leftInset. publish copies that layout under the
 * RenderState lock and marks it dirty, and the drawing side calls sync to take it over before draw
 * or getBounds. Every range table holds rows of [start, end) ended by a row whose start is -1.
 */
package app.text.layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;

import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;

import app.util.pool.RectPool;

public class TextLayout {
    /**
     * The whole string being laid out; every range indexes into it, and update scans it for line
     * feeds.
     */
    public String text = "";
    /**
     * Acts as the wrap limit, in the paint's units, when layoutLines starts, and holds the settled
     * width after it ends; update with clean resets it first.
     */
    public int width = 0;
    public int lineCount = 0;
    /**
     * Paragraph ranges from update: each row is [start, end) of one paragraph without its line
     * feed, and the row after the last has start -1. Rows past that sentinel are stale.
     */
    public int[][] lineRanges = new int[100][2];
    /**
     * Wrapped line ranges from layoutLines in the same [start, end) form with a -1 sentinel;
     * lineCount is the number of real rows.
     */
    public int[][] breakRanges = new int[100][2];
    /**
     * How far glyph bounds reach left of the drawing origin, never negative; getBounds starts the
     * box at -leftInset.
     */
    public int leftInset = 0;
    public RenderState renderState = new RenderState();

    public boolean wrapWords = true;
    public boolean autoWidth = false;
    public TextPaint paint;

    public Paint.FontMetrics fontMetrics;

    /**
     * Text size 1000 with hinting off and subpixel text gives fine-grained measurements.
     */
    public TextLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(1000);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setHinting(Paint.HINTING_OFF);

        this.width = 0;
    }

    // Rejects input that contains surrogate characters or other symbols
    public static CharSequence checkSpanText(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));

            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }

        return null;
    }

    /**
     * Returns a copy 100 rows longer, so a 100-row table becomes 200 rows. The first rows are the
     * same int[] objects as before, the added rows are fresh [0, 0] pairs, and callers must keep
     * the returned array.
     */
    public static int[][] growRanges(int[][] ranges) {
        int[][] tmp = new int[ranges.length + 100][2];
        System.arraycopy(ranges, 0, tmp, 0, ranges.length);

        return tmp;
    }

    /**
     * Widest paragraph in lineRanges as measured by measureText, plus one: paragraphs 120 and 340
     * wide give 341. With no paragraphs it returns 1.
     */
    public int measureWidth() {
        int minimalWidth = 0;

        for (int i = 0, length = lineRanges.length; i < length && lineRanges[i][0] != -1; ++i) {
            minimalWidth = Math.max(minimalWidth, measureText(text, lineRanges[i][0], lineRanges[i][1]));
        }

        return minimalWidth + 1;
    }

    // Splits every paragraph into lines that fit into the current width
    public void layoutLines() {
        // The local count tracks rows written; the field gets its final value only after every
        // paragraph is wrapped.
        this.lineCount = 0;
        int lineCount = 0;
        int geometry = lineRanges.length;

        for (int i = 0; i < geometry && lineRanges[i][0] != -1; ++i) {
            int e = lineRanges[i][1];
            int start = lineRanges[i][0];

            // An empty paragraph, such as a blank line between two line feeds, still gets an empty
            // row, so it takes up a line.
            if (start == e) {
                if (lineCount >= breakRanges.length) {
                    breakRanges = growRanges(breakRanges);
                }

                breakRanges[lineCount][0] = start;
                breakRanges[lineCount][1] = e;
                lineCount++;
            } else {
                while (start < e) {
                    String breaking = text;
                    int left = 0;
                    // Candidate lengths run from 0 to twice the remaining length. mid starts at
                    // the full length and is set to one below each length that overflowed, or to
                    // an exact fit, so after the loop it holds the longest length that fits.
                    int right = (e - start) << 1;
                    int mid = e - start;
                    boolean fitsAll = false;

                    // Binary search for the longest part that fits into the width
                    while (left <= right) {
                        // Example: width 100 and ten chars of 15 units each. Length 10 measures
                        // 150 (mid 9), 4 fits, 7 measures 105 (mid 6), and 5 and 6 fit, leaving
                        // mid at 6, a 90-unit line.
                        int nextParagraph = left + (right - left >> 1);
                        int wordBreak = measureText(breaking, start, start + nextParagraph);

                        if (width < wordBreak) {
                            right = nextParagraph - 1;
                            mid = nextParagraph - 1;
                        } else {
                            // A length measuring exactly width is accepted at once, and if it
                            // reaches the paragraph end the whole rest fits.
                            if (width <= wordBreak) {
                                mid = nextParagraph;
                                fitsAll = start + nextParagraph >= e;
                                break;
                            }

                            left = nextParagraph + 1;
                            // A fitting length that reaches the paragraph end stops the search,
                            // since nothing longer is needed.
                            if (start + nextParagraph >= e) {
                                fitsAll = true;
                                break;
                            }
                        }
                    }

                    int lineEnd;
                    if (fitsAll) {
                        lineEnd = e;
                    } else if (mid < 1) {
                        lineEnd = start + 1;
                    } else if (mid + start > breaking.length()) {
                        lineEnd = breaking.length();
                    } else {
                        int breakPos = mid + start;
                        lineEnd = -1;

                        // Prefer breaking after the last whitespace of the fitting part
                        for (left = breakPos - 1; left > start + 1; --left) {
                            if (("" + breaking.charAt(left)).trim().isEmpty()) {
                                lineEnd = left + 1;
                                break;
                            }
                        }

                        if (lineEnd == -1) {
                            if (!wrapWords) {
                                // Without word wrapping the line runs on to the next space or the paragraph end
                                lineEnd = e;
                                // The space that ends the run stays on this line, and the next
                                // line starts after it.
                                while (breakPos < e) {
                                    char endPoint = breaking.charAt(breakPos);
                                    breakPos++;
                                    if (endPoint == ' ') {
                                        lineEnd = breakPos;
                                        break;
                                    }
                                }
                            } else {
                                // With word wrapping and no whitespace to break at, the word is
                                // cut at the longest fitting length.
                                lineEnd = breakPos;
                            }
                        }
                    }

                    if (lineCount >= breakRanges.length) {
                        breakRanges = growRanges(breakRanges);
                    }

                    this.breakRanges[lineCount][0] = start;
                    this.breakRanges[lineCount][1] = lineEnd;
                    ++lineCount;
                    // The next line starts where this one ended, so consecutive rows cover the
                    // paragraph without gaps.
                    start = lineEnd;
                }
            }
        }

        this.lineCount = lineCount;
        if (lineCount >= breakRanges.length) {
            breakRanges = growRanges(breakRanges);
        }

        // The growth check above guarantees that row lineCount exists for this sentinel.
        breakRanges[lineCount][0] = -1;
        Rect tmpRect = RectPool.obtainEmpty();
        int localBoundsWidth = 0;
        int localBoundsHeight = 0;
        geometry = breakRanges.length;

        // The rightmost bound of any line gives the measured width, and the largest negated left
        // bound, meaning how far a glyph reaches left of the origin, becomes leftInset.
        for (int i = 0; i < geometry && breakRanges[i][0] != -1; ++i) {
            paint.getTextBounds(text, breakRanges[i][0], breakRanges[i][1], tmpRect);
            localBoundsWidth = Math.max(localBoundsWidth, tmpRect.right);
            localBoundsHeight = Math.max(localBoundsHeight, -tmpRect.left);
        }

        // autoWidth keeps the measured width. Otherwise wrapping keeps the set width, and without
        // wrapping a line can run past width, so the larger of the two is kept.
        if (!autoWidth) {
            if (!wrapWords) {
                localBoundsWidth = Math.max(localBoundsWidth, width);
            } else {
                localBoundsWidth = width;
            }
        }

        this.width = localBoundsWidth;
        RectPool.release(tmpRect);
        leftInset = Math.max(0, localBoundsHeight);
    }

    /**
     * Cached until setText clears it, since it only changes with the paint.
     */
    public Paint.FontMetrics getFontMetrics() {
        if (fontMetrics == null) {
            fontMetrics = paint.getFontMetrics();
        }

        return fontMetrics;
    }

    /**
     * The distance between the font's lowest and highest points, also used as the step between
     * lines in draw.
     */
    public float getLineHeight() {
        Paint.FontMetrics fontMetrics = getFontMetrics();
        return (fontMetrics.bottom - fontMetrics.top);
    }

    /**
     * Spans -leftInset to width horizontally and lineCount line heights vertically. The result is
     * written into destRect and returned.
     */
    public synchronized MultiRect getBounds(MultiRect destRect) {
        destRect.set(-this.leftInset, 0.0F, width, getLineHeight() * lineCount);
        return destRect;
    }

    // Splits the text into paragraphs at line feeds and lays them out
    public final void update(boolean clean) {
        // lineLeft is where the current paragraph starts, and right counts the paragraph rows
        // written so far.
        int lineLeft = 0;
        int right = 0;

        // Example: the text ab, two line feeds, then cd gives rows [0, 2], [3, 3] and [4, 6].
        for (int index = 0; index < text.length(); ++index) {
            if (text.charAt(index) == '\n') {
                if (right >= lineRanges.length) {
                    lineRanges = growRanges(lineRanges);
                }

                lineRanges[right][0] = lineLeft;
                lineRanges[right][1] = index;
                lineLeft = index + 1;
                ++right;
            }
        }

        // Text after the last line feed is added only if non-empty, so a trailing line feed or
        // empty text adds no row.
        if (lineLeft < text.length()) {
            if (right >= lineRanges.length) {
                lineRanges = growRanges(lineRanges);
            }

            lineRanges[right][0] = lineLeft;
            lineRanges[right][1] = text.length();
            ++right;
        }

        if (right >= lineRanges.length) {
            lineRanges = growRanges(lineRanges);
        }

        lineRanges[right][0] = -1;
        // With clean the width is reset to fit the longest paragraph, so each paragraph, as
        // measured, fits on one line.
        if (clean) {
            width = measureWidth();
        }

        layoutLines();
    }

    /**
     * Ink width of text from start to end: the right edge of its bounds from the paint, taken with
     * a pooled Rect that is then released.
     */
    public int measureText(String text, int start, int end) {
        Rect bounds = RectPool.obtainEmpty();
        paint.getTextBounds(text, start, end, bounds);
        int width = bounds.right;
        RectPool.release(bounds);
        return width;
    }

    // Hands the current layout over to the render state
    public void publish() {
        // The bounds pass through a pooled MultiRect that is recycled once copied.
        MultiRect boundsForRender = MultiRect.obtain();
        getBounds(boundsForRender);
        RenderState renderState = this.renderState;
        // Every field the drawing side reads is written under the lock, and dirty is set before
        // unlocking, so sync, which takes the same lock, sees a complete layout.
        renderState.lock.lock();
        renderState.pendingText = text;
        renderState.pendingWidth = width;
        renderState.paint.set(paint);
        renderState.bounds.set(boundsForRender);
        // Rows are cloned, so later layout runs that rewrite breakRanges leave the published copy
        // unchanged.
        if (breakRanges.length != renderState.lineRanges.length) {
            renderState.lineRanges = new int[breakRanges.length][];
        }
        for (int i = 0; i < breakRanges.length; i++) {
            renderState.lineRanges[i] = breakRanges[i].clone();
        }

        renderState.dirty = true;
        renderState.lock.unlock();
        boundsForRender.recycle2();
    }

    /**
     * The paint is stored as given, not copied. The cached font metrics are dropped because they
     * came from the old paint, and useWidthConstraints is passed to update as clean.
     */
    public void setText(String str, boolean useWidthConstraints, TextPaint paint) {
        this.text = str;
        this.fontMetrics = null;
        this.paint = paint;

        update(useWidthConstraints);
    }


    /**
     * Passes a layout from the layout side to the drawing side. publish fills paint, bounds,
     * lineRanges and the pending fields; sync copies them into drawPaint, paddedBounds,
     * drawRanges, text and width, which are the fields draw and getBounds read. The lock is fair,
     * and dirty is volatile so sync can test it without locking.
     */
    public static class RenderState {
        public final Lock lock = new ReentrantLock(true);
        public final MultiRect bounds = MultiRect.obtainPermanent();
        public final MultiRect paddedBounds = MultiRect.obtainPermanent();
        public int[][] lineRanges = new int[100][2];
        public int[][] drawRanges = new int[100][2];
        public TextPaint paint = new TextPaint();
        public TextPaint drawPaint = new TextPaint();
        public String pendingText;
        public String text;
        public int pendingWidth;
        public int width;

        public Path textPath;
        public volatile boolean dirty;

        public RenderState() {
            pendingText = text = null;
            pendingWidth = width = 0;
            this.textPath = new Path();
            dirty = false;
        }

        /**
         * When stroke is true each line is drawn with drawText; otherwise it is turned into
         * textPath and drawn as a path.
         */
        public void draw(Canvas canvas, boolean stroke) {
            // Calculate ////////////////////////////////
            float offsetX = 0.0f;
            float offsetY = 0.0f;
            String text = this.text != null ? this.text : "";

            switch (drawPaint.getTextAlign()) {
                case LEFT:
                    offsetX = 0;
                    break;
                case CENTER:
                    // This uses integer division, so a width of 301 centers at 150.
                    offsetX = (float) (width / 2);
                    break;
                case RIGHT:
                    offsetX = (float) width;
                    break;
                default:
                    throw new RuntimeException("Paint has not Align align");
            }

            Paint.FontMetrics fontMetrics = drawPaint.getFontMetrics();
            float lineHeight = (fontMetrics.bottom - fontMetrics.top);

            // DRAW //////////////////////////////////////////////
            for (int l = 0, length = drawRanges.length; l < length && drawRanges[l][0] != -1; ++l) {
                int start = Math.max(drawRanges[l][0], 0);
                int end = Math.min(drawRanges[l][1], text.length());

                // Leave out a trailing whitespace or control character
                if (end > 1 && text.charAt(end - 1) <= ' ') {
                    end -= 1;
                }

                // The first baseline sits one ascent, the negated top, below y = 0, and each later
                // line is one line height lower.
                if (l == 0) {
                    offsetY -= drawPaint.getFontMetrics().top;
                }

                if (end > start) {
                    if (stroke) {
                        canvas.drawText(text, start, end, offsetX, offsetY, drawPaint);
                    } else {
                        drawPaint.getTextPath(text, start, end, offsetX, offsetY, textPath);
                        canvas.drawPath(textPath, drawPaint);
                    }
                }

                offsetY += lineHeight;
            }
        }

        /**
         * Returns a pooled MultiRect holding paddedBounds grown by a fifth of the line height on
         * every side; a line height of 1200 adds 240.
         */
        public MultiRect getBounds() {
            MultiRect returnRect = MultiRect.obtain();
            returnRect.set(paddedBounds);
            Paint.FontMetrics fontMetrics = drawPaint.getFontMetrics();
            float padding = (fontMetrics.bottom - fontMetrics.top) / 5.0f;
            returnRect.inset(-padding, -padding);
            return returnRect;
        }

        // Takes over the last published layout if there is a new one
        public RenderState sync() {
            if (dirty) {
                lock.lock();
                this.text = pendingText;
                this.width = pendingWidth;
                this.drawPaint.set(paint);
                this.paddedBounds.set(bounds);
                // Both branches copy only row references, so drawRanges shares rows with
                // lineRanges. publish assigns fresh clones instead of writing into existing rows,
                // so the drawn rows stay as they are until the next sync.
                if (lineRanges.length != drawRanges.length) {
                    drawRanges = Arrays.copyOf(lineRanges, lineRanges.length);
                } else {
                    System.arraycopy(lineRanges, 0, drawRanges, 0, lineRanges.length);
                }

                dirty = false;
                lock.unlock();
            }

            return this;
        }
    }
}

/*
 * Once Glide reports a target's size, flips a width:height ratio string for portrait targets and
 * hands it to a PreviewViewHolder; both kinds behave the same.
 */
package unnamed;

import java.util.List;

import app.photolist.preview.PhotoPreviewAdapter.PreviewViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.bumptech.glide.request.target.SizeReadyCallback;

public final class AspectRatioListener implements SizeReadyCallback {
    public final int kind;
    /**
     * Cast to PreviewViewHolder only when a ratio is applied; extra is stored but never read here.
     */
    public final Object listener;
    public final Object extra;
    public final Object ratio;

    public AspectRatioListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.listener = obj;
        this.extra = obj2;
        this.ratio = obj3;
    }

    @Override
    public final void onSizeReady(int i, int i2) {
        switch (this.kind) {
            case 0:
                // Acts only when height is at least width and the ratio is not square. For a
                // 1080x1920 target with "16:9", parts are ["16","9"] and applyRatio gets "9:16". A
                // 1920x1080 target leaves the holder untouched.
                if (i2 >= i && !Intrinsics.areEqual((String) this.ratio, "1:1")) {
                    List parts = StringsKt.split((String) this.ratio, new String[]{":"}, false, 0);
                    if (!parts.isEmpty()) {
                        ((PreviewViewHolder) this.listener).applyRatio(((String) parts.get(1)) + ':' + ((String) parts.get(0)));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (i2 >= i && !Intrinsics.areEqual((String) this.ratio, "1:1")) {
                    List parts2 = StringsKt.split((String) this.ratio, new String[]{":"}, false, 0);
                    if (!parts2.isEmpty()) {
                        ((PreviewViewHolder) this.listener).applyRatio(((String) parts2.get(1)) + ':' + ((String) parts2.get(0)));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}

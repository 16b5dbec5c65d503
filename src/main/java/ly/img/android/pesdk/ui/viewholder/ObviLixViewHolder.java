/*
 * Shows one ObviLix item as a thumbnail drawn through a color filter that first turns it grayscale
 * and then tints it with the theme's icon color. The constructor reads the theme from the
 * UiConfigTheme state, resolves the icon color attribute from it and builds the paint once.
 * bindData then sets the thumbnail source and draws the image view on a hardware layer with that
 * paint. Clicks on the content holder dispatch the selection and then the item click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Keep;

import app.ui.adapter.EntityAdapter;
import tr.com.drarenor.valdefen.R;
import app.ui.resources.ViewIds;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.panels.item.ObviLixItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * This ViewHolder used by the {@link EntityAdapter} to bind
 * {@link ObviLixItem}.
 *
 * @see ObviLixItem
 * @see ItemHolder
 * @see EntityAdapter
 */
@Keep
public class ObviLixViewHolder
    extends EntityAdapter.ViewHolder<ObviLixItem, Void>
    implements View.OnClickListener {

  public final ImageSourceView imageView;

  public final View contentHolder;
  /**
   * Configured once per holder in the constructor and reused for every bind.
   */
  public Paint paint = new Paint();

  @Keep
  public ObviLixViewHolder(View itemView) {
    super(itemView);
    imageView = itemView.findViewById(ViewIds.image);
    contentHolder = itemView.findViewById(ViewIds.contentHolder);
    contentHolder.setOnClickListener(this);

    UiConfigTheme uiConfigTheme = (UiConfigTheme) getStateHandler().findState(UiConfigTheme.class);
    int styleResId = uiConfigTheme.getTheme();

    // get image color
    TypedArray typedArray = itemView.getContext().obtainStyledAttributes(styleResId,
        new int[]{R.attr.imgly_icon_color});

    // White is the fallback when the theme lacks the attribute; white scales every channel by 1,
    // leaving plain grayscale.
    int tintColor = typedArray.getColor(0, Color.WHITE);
    // A TypedArray must be recycled after reading.
    typedArray.recycle();

    ColorMatrix colorMatrix = new ColorMatrix();
    ColorMatrix saturationMatrix = new ColorMatrix();
    // Saturation 0 maps each pixel to a gray value first, so the tint below acts on gray levels,
    // not on the original colors.
    saturationMatrix.setSaturation(0f);

    // Diagonal per-channel scale: for example, tint (255, 128, 0, 255) keeps red, multiplies green
    // by about 0.5, drops blue and keeps alpha.
    ColorMatrix colorScale = new ColorMatrix(new float[]{
        Color.red(tintColor) / 255f, 0, 0, 0, 0,
        0, Color.green(tintColor) / 255f, 0, 0, 0,
        0, 0, Color.blue(tintColor) / 255f, 0, 0,
        0, 0, 0, Color.alpha(tintColor) / 255f, 0
    });
    // postConcat applies the scale after the desaturation, so the result is gray first, then
    // tinted.
    saturationMatrix.postConcat(colorScale);
    saturationMatrix.postConcat(colorMatrix);

    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }

  @Override
  public void bindData(ObviLixItem item) {
    ImageSource imageSource = item.getThumbnailSource();
    if (imageView != null) {
      imageView.setImageSource(imageSource);
      // The layer paint's color filter is applied when the hardware layer is composited, so the
      // whole image view is tinted, not only its bitmap.
      imageView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
  }
}

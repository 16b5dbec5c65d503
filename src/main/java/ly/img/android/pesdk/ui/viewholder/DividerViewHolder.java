/*
 * Holds a divider row that has no data to show and no selected look, so binding and selection do
 * nothing.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

import app.ui.adapter.EntityAdapter;

/**
 * Holder for Divider Item.
 */
@Keep
@SuppressWarnings("unused")
public class DividerViewHolder extends EntityAdapter.ViewHolder<Object, Void> {

  @Keep
  public DividerViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void setSelectedState(boolean selected) {

  }

  @Override
  public void bindData(Object item) {

  }
}

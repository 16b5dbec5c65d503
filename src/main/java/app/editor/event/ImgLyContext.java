package app.editor.event;

import android.view.LayoutInflater;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import app.state.HasStateHandler;

/**
 * Context that can hand out inflaters, themed contexts and the editor state (the state handler of
 * HasStateHandler); theme 0 means the activity's default.
 */
public interface ImgLyContext extends HasStateHandler {
  LayoutInflater getDefaultInflater();

  LayoutInflater getInflater(int theme);

  ImgLyEditorActivity.ImgLyContextWrapper getThemedContext(int theme);

  AssetConfig getAssetConfig();

}

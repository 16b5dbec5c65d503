package app.editor.event;

import android.view.LayoutInflater;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Context that can hand out inflaters, themed contexts and the editor state; theme 0 means the
 * activity's default.
 */
public interface ImgLyContext {
  LayoutInflater getDefaultInflater();

  LayoutInflater getInflater(int theme);

  StateHandler getStateHandler();

  ImgLyEditorActivity.ImgLyContextWrapper getThemedContext(int theme);

  AssetConfig getAssetConfig();

}

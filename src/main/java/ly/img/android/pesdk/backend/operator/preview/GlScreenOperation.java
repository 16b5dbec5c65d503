package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import app.gl.texture.FrameBufferTexture;
import app.gl.texture.GlTexture;
import app.editor.core.backend.engine.operator.base.Operation;

/**
 * Extended base class of an {@link Operation} with two main focuses.
 * <ol>
 *   <li>Give an custom shape for this {@link GlScreenOperation}</li>
 *   <li>Commit these shaped {@link GlTexture} to Screen instead of a {@link FrameBufferTexture}</li>
 * </ol>
 */
public abstract class GlScreenOperation extends Operation {
  public FrameBufferTexture screenTarget;
  public boolean renderToScreen;

  public abstract GlTexture renderScreen(@NonNull GlTexture readFrom, boolean previousSaveResult, FrameBufferTexture writeTo);

  @Override
  public final GlTexture onProcess(@NonNull GlTexture readFrom) {
    if (renderToScreen) {
      return renderScreen(readFrom, false, null);
    } else {
      // A new FrameBufferTexture is created on every call that does not render to the screen;
      // the previous one is released first.
      if (screenTarget != null) screenTarget.releaseGlContext();
      screenTarget = new FrameBufferTexture(width, height);
      screenTarget.setParameters(GLES20.GL_NEAREST, GLES20.GL_LINEAR,
          GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);

      return renderScreen(readFrom, true, screenTarget);
    }
  }

  /**
   * render the changes on a {@link FrameBufferTexture} or on the Screen.
   *
   * @param readFrom     The input {@link GlTexture} that should be rendered
   * @param renderToScreen  If true the result will be committed to the screen
   * @return The result of the processing.
   */
  public GlTexture render(@NonNull GlTexture readFrom, boolean renderToScreen) {
    // The flag is stored in a field because process calls onProcess without arguments, so the
    // choice must be set before that call.
    this.renderToScreen = renderToScreen;
    return super.process(readFrom);
  }
}

/*
 * Draws the input texture over the whole clip-space square, from -1 to 1 on both axes. When
 * previousSavedIntoResult is true it draws into the framebuffer passed as writeTo and returns it.
 * Otherwise it draws into whatever target is already bound and returns null. It reads no editor
 * state.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import app.render.gl.GlRect;
import app.gl.program.GlProgramShapeDraw;
import app.gl.texture.FrameBufferTexture;
import app.gl.texture.GlTexture;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class GlCameraDrawOperation extends GlScreenOperation {
  /**
   * Corner positions in triangle-strip order (top-left, bottom-left, top-right, bottom-right) as
   * x,y pairs; renderScreen refills them on every frame and hands them to verticesShape.
   */
  public float[] sourceVertices = new float[8];
  /**
   * Four rows of x, y, u, v; renderScreen overwrites only the x,y slots, so the texture
   * coordinates in slots 2 and 3 of each row keep their initial values.
   */
  public float[] interleavedVertices = new float[] {
      -1, 1, 0, 0, //TL
      -1, -1, 0, 1, //BL
      1, 1, 1, 0, //TR
      1, -1, 1, 1, //BR
  };
  public GlProgramShapeDraw cameraShader;
  public GlRect verticesShape;

  @Override
  public void bindStateHandler(@NonNull StateHandler stateHandler) {

  }

  @Override
  public void init() {
    verticesShape = new GlRect(sourceVertices, false);
    cameraShader = new GlProgramShapeDraw();
  }

  @Override
  public GlTexture renderScreen(@NonNull GlTexture readFrom, boolean previousSavedIntoResult, FrameBufferTexture writeTo) {
    if (previousSavedIntoResult) {
      writeTo.activate();
    }

    cameraShader.setUseExternalTexture(readFrom.isExternalTexture());

    // The corners are rewritten on each call, so the quad always spans the full target regardless
    // of what was stored before.
    sourceVertices[0] = -1f;
    sourceVertices[1] = 1f;

    sourceVertices[2] = -1f;
    sourceVertices[3] = -1f;

    sourceVertices[4] = 1f;
    sourceVertices[5] = 1f;

    sourceVertices[6] = 1f;
    sourceVertices[7] = -1f;

    // The stride is 4 floats per corner, so source pair i lands at index 4*i and 4*i+1.
    interleavedVertices[0] = sourceVertices[0];
    interleavedVertices[1] = sourceVertices[1];

    interleavedVertices[4] = sourceVertices[2];
    interleavedVertices[5] = sourceVertices[3];

    interleavedVertices[8] = sourceVertices[4];
    interleavedVertices[9] = sourceVertices[5];

    interleavedVertices[12] = sourceVertices[6];
    interleavedVertices[13] = sourceVertices[7];

    // The shape gets the plain position array, not the interleaved one.
    verticesShape.setVertexData(sourceVertices);
    verticesShape.enable(cameraShader);

    cameraShader.setInput(readFrom);

    // Render the rect by the attached state to the output buffer
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    verticesShape.disable();

    if (previousSavedIntoResult) {
      writeTo.deactivate();
      return writeTo;
    } else {
      // Drawing went to the target bound by the caller, so there is no texture to hand on.
      return null;
    }
  }
}

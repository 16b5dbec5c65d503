/*
 * Turns each camera frame into an upright, correctly mirrored picture that fits the view, and
 * draws it twice. The first pass draws into the view-sized outputTarget using fitted vertices and
 * rotated texture coordinates. The second pass draws the full frame into a small square
 * intermediateTarget, which is then published through RoxLoadOperation as the preview texture. The
 * geometry is rebuilt only when the preview aspect, the sensor orientation or the camera facing
 * changes from the last frame. Any cache hit reuses the vertex data already stored in cameraShape
 * and overlayShape. init must run before onProcess, because it creates the camera handle, shapes,
 * shader and both targets.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import app.core.AppContext;
import app.render.gl.GlHelper;
import app.render.gl.GlRect;
import app.gl.program.GlProgramShapeDraw;
import app.gesture.task.CameraDevice;
import app.camera.settings.CameraFacing;
import app.camera.texture.PreviewTexture;
import app.gl.texture.FrameBufferTexture;
import app.gl.texture.GlTexture;
import app.editor.core.backend.engine.operator.base.Operation;
import app.util.pool.RectPool;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation;

/**
 * Draws the camera frame with corrected rotation, mirroring and aspect into the output buffer.
 */
public class GlCameraInputCorrectionOperation extends Operation {
  public float[] vertices = new float[] {
      -1, 1, // TL
      -1, -1, // BL
      1, 1, // TR
      1, -1 // BR
  };
  /**
   * Working copy that onProcess resets from unitTexCoords and then transforms in place, so it
   * holds the coordinates for the current rotation and facing.
   */
  public float[] texCoords = new float[] {
      0, 0,
      0, 1,
      1, 0,
      1, 1,
  };
  public static final float unitTexCoords[] = {
      0, 0,
      0, 1,
      1, 0,
      1, 1,
  };

  public CameraDevice cameraController;
  public Matrix transform;
  public GlRect cameraShape;
  public GlProgramShapeDraw frameShader;
  public FrameBufferTexture outputTarget;

  /**
   * The three last* fields form the cache key for the geometry. Their starting values of -1 differ
   * from any real rotation or aspect, so the first frame that has a preview size always builds the
   * geometry.
   */
  public int lastRotation = -1;
  public float lastAspect = -1;
  public boolean lastFront = false;
  public GlRect overlayShape;
  public FrameBufferTexture intermediateTarget;

  public GlCameraInputCorrectionOperation() {
    transform = new Matrix();
  }

  @Override
  public void bindStateHandler(@NonNull StateHandler stateHandler) {
  }

  @SuppressLint("WrongThread")
  @NonNull
  @Override
  public GlTexture onProcess(@NonNull GlTexture readFrom) {
    outputTarget.activate();

    if (readFrom instanceof PreviewTexture) {
      frameShader.setUseExternalTexture(true);
    }

    CameraDevice.FocusArea previewSize = cameraController.getPreviewSize();

    final int rotation;
    final float aspectRatio;
    // Reads orientation while holding the controller's monitor, so the value is taken under the
    // same lock other code uses on that object.
    synchronized (cameraController) {
      rotation = cameraController.orientation;
    }

    if (previewSize != null) {
      int cameraWidth = previewSize.width;
      int cameraHeight = previewSize.height;
      // For example, a 1920 by 1080 preview gives 1.7777.
      aspectRatio = ((float)cameraWidth / (float)cameraHeight);
    }
    else {
      // This sentinel never equals a real ratio, but without a preview size the geometry is not
      // rebuilt, so the old shapes stay in use.
      aspectRatio = -1f;
    }

    boolean front = cameraController.controller.facing == CameraFacing.FRONT;

    if (lastAspect != aspectRatio || lastRotation != rotation || lastFront != front) {
      if (previewSize != null) {
        lastFront = front;
        lastAspect = aspectRatio;
        lastRotation = rotation;

        // Starting again from the unit square is needed because mapPoints overwrites texCoords.
        // Without the reset, each change would rotate the previous result again.
        float[] unitTexCoords = GlCameraInputCorrectionOperation.unitTexCoords;
        //noinspection SuspiciousSystemArraycopy
        System.arraycopy(unitTexCoords, 0, texCoords, 0, unitTexCoords.length);

        transform.reset();
        // Both steps pivot on the texture centre (0.5, 0.5). With rotation 90 on the back camera,
        // corner (0,0) rotates to (1,0), and the y flip then moves it to (1,1). The front camera
        // also negates x, which mirrors the picture.
        transform.postRotate(rotation, 0.5f, 0.5f);
        // Scale to flip rotation
        transform.postScale(front ? -1 : 1, -1, 0.5f, 0.5f);
        transform.mapPoints(texCoords);

        RelativeRectFast viewportSizeInContext = null;
        // Guards the divisions below. Without a usable size, the frame fills the whole target.
        if (previewSize.width != 0 && previewSize.width != 0 && height != 0 && height != 0) {
          // Fit the preview centered into the viewport
          double contentWidth = previewSize.height;
          double contentHeight = previewSize.width;
          double viewWidth = width;
          double viewHeight = height;
          double scaleX = viewWidth / contentWidth;
          double scaleY = viewHeight / contentHeight;
          double offsetX = 0.0;
          if (contentWidth != 0.0 || contentHeight != 0.0) {
            if (scaleX <= scaleY) {
              contentHeight = contentHeight * viewWidth / contentWidth;
              contentWidth = viewWidth;
            } else {
              contentWidth = contentWidth * viewHeight / contentHeight;
              contentHeight = viewHeight;
            }
          }
          double offsetY;
          // Continuing the example, contentHeight equals viewHeight, so offsetX becomes
          // (1080-607.5)/2 = 236.25 and offsetY stays 0.
          if (contentWidth == viewWidth) {
            offsetY = (viewHeight - contentHeight) / 2.0;
          } else {
            double freeWidth = viewWidth - contentWidth;
            if (contentHeight == viewHeight) {
              offsetY = 0.0;
              offsetX = freeWidth / 2.0;
            } else {
              offsetX = freeWidth / 2.0;
              offsetY = (viewHeight - contentHeight) / 2.0;
            }
          }
          // The result is the content's bounds as fractions of the view. In the example that is
          // left 0.21875, top 0, right 0.78125, bottom 1, with a view aspect of 1.
          viewportSizeInContext = new RelativeRectFast(
              offsetX / viewWidth,
              offsetY / viewHeight,
              (offsetX + contentWidth) / viewWidth,
              (offsetY + contentHeight) / viewHeight,
              viewWidth / viewHeight);
        } else {
          viewportSizeInContext = new RelativeRectFast(0d, 0d, 1d, 1d, 1d);
        }

        // Uses the clip-space square as the reference rect, so the relative bounds are converted
        // into the -1..1 coordinates the vertices use. The pooled rect goes back to RectPool once
        // the conversion is done.
        Rect altRendertBounds = RectPool.obtainWithBounds(-1, -1, 1, 1);
        viewportSizeInContext.setReference(altRendertBounds);

        // Calculate the size of the camera in the gl buffers
        MultiRect drawBounds = MultiRect.obtainFromCoords(
            viewportSizeInContext.toViewX(viewportSizeInContext.left),
            viewportSizeInContext.toViewY(viewportSizeInContext.top),
            viewportSizeInContext.toViewX(viewportSizeInContext.right),
            viewportSizeInContext.toViewY(viewportSizeInContext.bottom)
        );
        RectPool.release(altRendertBounds);

        // Set new bounds for correct size for the video display
        vertices[0] = drawBounds.left;
        vertices[1] = drawBounds.bottom;

        vertices[2] = drawBounds.left;
        vertices[3] = drawBounds.top;

        vertices[4] = drawBounds.right;
        vertices[5] = drawBounds.bottom;

        vertices[6] = drawBounds.right;
        vertices[7] = drawBounds.top;

        // drawBounds is released right after its values are copied, so it must not be used past
        // this point.
        drawBounds.recycle2();

        cameraShape.setVertexData(vertices, texCoords);
        // Overlay is a full screen texture
        overlayShape.setVertexData(GlHelper.FLIPPED_VERTICES, texCoords);
      }
    }

    // Render the frame into out put buffer
    cameraShape.enable(frameShader);
    frameShader.setInput(readFrom);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    // Release shape from shader
    cameraShape.disable();
    // The order matters: outputTarget is unbound before intermediateTarget is bound, and the
    // second pass then reuses the same shader and input texture.
    outputTarget.deactivate();
    intermediateTarget.activate();

    // Render the frame again into the intermediate buffer
    overlayShape.enable(frameShader);
    frameShader.setInput(readFrom);

    // Render the rect by the attached state to the output buffer
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    // Release shape from shader
    overlayShape.disable();

    intermediateTarget.deactivate();

    // Other code reads the small copy of the frame from this point; the full-size frame is the
    // return value.
    RoxLoadOperation.Companion.setPreviewTexture(intermediateTarget);

    return outputTarget;
  }

  @Override
  public void init() {
    cameraController = CameraDevice.getInstance();
    cameraShape = new GlRect(GlHelper.DEFAULT_VERTICES, false);
    frameShader = new GlProgramShapeDraw();
    overlayShape = new GlRect(GlHelper.DEFAULT_VERTICES, false);

    // Both targets depend on width and height, so init must run after those are set.
    outputTarget = new FrameBufferTexture(width, height);
    outputTarget.setParameters(GLES20.GL_LINEAR, GLES20.GL_LINEAR,
        GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);

    // Small helper buffer for the preview texture
    {
      float density = AppContext.getResources().getDisplayMetrics().density;
      // The square helper buffer is 72 density-independent pixels on a side. At a density of 3
      // that is 216x216 pixels.
      int overlayWidth = Math.round(72 * density);
      intermediateTarget = new FrameBufferTexture(overlayWidth, overlayWidth);
    }

    outputTarget.setParameters(GLES20.GL_LINEAR, GLES20.GL_LINEAR,
        GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
  }
}

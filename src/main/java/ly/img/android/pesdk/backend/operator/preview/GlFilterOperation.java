/*
 * Applies the filter selected in FilterSettings to the incoming texture. A lookup-table filter, a
 * hatch filter and a duotone filter each draw into outputTarget with their own shader. A new
 * filter asset marks the operation dirty, and the drawing pass runs only while isDirty is set. If
 * the selected asset is none of these three kinds, the input texture is returned unchanged.
 * bindStateHandler supplies the settings and init creates the GL objects, so both must run before
 * onProcess.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.graphics.Color;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import app.gl.program.GlProgram3DLut;
import app.gl.program.GlProgramDuoTone;
import ly.img.android.pesdk.backend.opengl.programs.GlProgramHatch;
import app.render.gl.GlHelper;
import app.render.gl.GlRect;
import app.gesture.touch.MathKt;
import app.gl.texture.FrameBufferTexture;
import app.gl.texture.GlImageTexture;
import app.gl.texture.GlTexture;
import app.editor.core.backend.engine.operator.base.Operation;

import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.filter.FilterAssetHatch;
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class GlFilterOperation extends Operation {
  public GlProgram3DLut lutShader;
  public GlProgramHatch hatchShader;
  public GlProgramDuoTone duotoneShader;
  public FrameBufferTexture outputTarget;
  /**
   * Holds the current lookup-table bitmap; it is replaced only when a different LUT asset is
   * selected.
   */
  public GlImageTexture lutTexture;
  /**
   * Last applied asset; null means no supported filter, and then onProcess passes its input
   * through.
   */
  public FilterAsset filterAsset = null;
  public GlRect quadShape;
  public FilterSettings filterSettings;

  @Override
  public void bindStateHandler(@NonNull StateHandler stateHandler) {
    this.filterSettings = stateHandler.findState(FilterSettings.class);
  }

  @NonNull
  @Override
  public GlTexture onProcess(@NonNull GlTexture readFrom) {
    FilterAsset newFilterAsset = filterSettings.getFilterValue();
    // Detects a change by equals(), so an equal asset keeps the uploaded LUT texture and does not
    // trigger a redraw.
    if (filterAsset == null || !filterAsset.equals(newFilterAsset)) {
      if (newFilterAsset instanceof LutColorFilterAsset) {
        //noinspection ConstantConditions
        filterAsset = newFilterAsset;
        lutTexture.setBitmap(((LutColorFilterAsset)newFilterAsset).getLutBitmap());
        flagAsDirty();
      } else if (newFilterAsset instanceof FilterAssetHatch || newFilterAsset instanceof DuotoneFilterAsset) {
        filterAsset = newFilterAsset;
        flagAsDirty();
      } else {
        // For an unsupported or absent asset the field is cleared without flagging dirty, and the
        // return at the end falls back to readFrom.
        filterAsset = null;
      }
    }

    if (isDirty) {
      // Keeps the output the same size as the current input before any pass draws into it.
      outputTarget.resizeTo(readFrom);
      if (filterAsset instanceof LutColorFilterAsset) {
        // This local shadows the field with the cast type; later lines in this branch read the
        // local.
        LutColorFilterAsset filterAsset = (LutColorFilterAsset)this.filterAsset;

        outputTarget.activate();

        lutShader.setUseExternalTexture(readFrom.isExternalTexture());
        quadShape.enable(lutShader);

        // The table's texture size and its row and column layout come from the asset, so the
        // shader knows how the cells are arranged in the bitmap.
        lutShader.setTextureSize(filterAsset.getTextureSize());
        lutShader.setRows(filterAsset.getRows());
        lutShader.setColumns(filterAsset.getColumns());
        lutShader.setIntensity(filterSettings.getFilterIntensity());

        lutShader.setInput(readFrom);
        lutShader.setLutTexture(lutTexture);

        // Render the rect by the attached state to the output buffer
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // detach state
        quadShape.disable();
        outputTarget.deactivate();
      } else if (filterAsset instanceof FilterAssetHatch) {
        outputTarget.activate();

        hatchShader.setUseExternalTexture(readFrom.isExternalTexture());
        quadShape.enable(hatchShader);

        // Hatch spacing follows the shorter side. For a 1080x1920 frame that is 1080 / 60 = 18.
        hatchShader.setDelta(Math.min(width, height) / 60);
        hatchShader.setWidth(width);
        hatchShader.setHeight(height);

        hatchShader.setInput(readFrom);

        // Render the rect by the attached state to the output buffer
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // detach state
        quadShape.disable();
        outputTarget.deactivate();
      } else if (filterAsset instanceof DuotoneFilterAsset) {
        DuotoneFilterAsset duo = (DuotoneFilterAsset)filterAsset;
        int darkColor = duo.getDarkColor();
        int lightColor = duo.getLightColor();

        outputTarget.activate();

        duotoneShader.setUseExternalTexture(readFrom.isExternalTexture());
        quadShape.enable(duotoneShader);

        // The stored intensity is remapped from 0..1 to -1..1 before it goes to the shader.
        float globalIntensity = filterSettings.getFilterIntensity();
        // remap in -1 - 1 range
        globalIntensity = MathKt.mapRange(globalIntensity, 0, 1, -1, 1);

        duotoneShader.setIntensity(globalIntensity);
        // The dark color goes to the darkest tones and the light color to the lightest; keep this
        // pairing in step with what GlProgramDuoTone expects.
        duotoneShader.setDarkColor(darkColor);
        duotoneShader.setLightColor(lightColor);

        duotoneShader.setInput(readFrom);

        // Render the rect by the attached state to the output buffer
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // detach state
        quadShape.disable();
        outputTarget.deactivate();
      }
    }

    // outputTarget is returned whenever a supported filter is set, even on frames where nothing
    // was redrawn, so it still holds the last result.
    return filterAsset != null ? outputTarget : readFrom;
  }

  @Override
  public void init() {
    quadShape = new GlRect(GlHelper.DEFAULT_VERTICES, true);
    lutShader = new GlProgram3DLut();
    hatchShader = new GlProgramHatch();
    duotoneShader = new GlProgramDuoTone();

    lutTexture = new GlImageTexture();
    // NEAREST sampling reads single texels of the lookup table without blending neighbouring
    // cells.
    lutTexture.setParameters(GLES20.GL_NEAREST, GLES20.GL_NEAREST,
        GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
    outputTarget = new FrameBufferTexture(width, height);
    outputTarget.setParameters(GLES20.GL_NEAREST, GLES20.GL_LINEAR,
        GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
  }

  /**
   * wasDirty keeps whether the operation was already dirty before this call. The listener, if one
   * is set, is told that this operation changed.
   */
  public void flagAsDirty() {
    wasDirty |= isDirty;
    isDirty = true;
    if (listener != null) {
      listener.onOperationChanged(this);
    }
  }
}

package ly.img.android.pesdk.backend.operator.preview;

import android.graphics.Color;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import app.editor.core.backend.engine.filter.program.GlProgram3DLut;
import app.editor.core.backend.engine.filter.program.GlProgramDuoTone;
import app.editor.core.backend.engine.filter.program.GlProgramHatch;
import app.editor.core.gl.draw.GlShape;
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
  public GlImageTexture lutTexture;
  public FilterAsset filterAsset = null;
  public GlShape quadShape;
  public FilterSettings filterSettings;

  @Override
  public void bindStateHandler(@NonNull StateHandler stateHandler) {
    this.filterSettings = stateHandler.findState(FilterSettings.class);
  }

  @NonNull
  @Override
  public GlTexture onProcess(@NonNull GlTexture readFrom) {
    FilterAsset newFilterAsset = filterSettings.getFilterAsset();
    // Only a change of filter rebuilds the state; unknown asset types clear the filter so the
    // input passes through unchanged.
    if (filterAsset == null || !filterAsset.equals(newFilterAsset)) {
      if (newFilterAsset instanceof LutColorFilterAsset) {
        //noinspection ConstantConditions
        filterAsset = newFilterAsset;
        // The LUT bitmap is uploaded only when the filter changes, not on every frame.
        lutTexture.setImage(((LutColorFilterAsset)newFilterAsset).getLutBitmap());
        flagAsDirty();
      } else if (newFilterAsset instanceof FilterAssetHatch || newFilterAsset instanceof DuotoneFilterAsset) {
        filterAsset = newFilterAsset;
        flagAsDirty();
      } else {
        filterAsset = null;
      }
    }

    if (isDirty) {
      // The output buffer follows the input size before each redraw, so a change in input size
      // never draws into a stale buffer.
      outputTarget.resizeTo(readFrom);
      if (filterAsset instanceof LutColorFilterAsset) {
        LutColorFilterAsset filterAsset = (LutColorFilterAsset)this.filterAsset;

        outputTarget.restore();

        lutShader.setExternal(readFrom.isExternalTexture());
        quadShape.attachTo(lutShader);

        lutShader.setTextureSize(filterAsset.getTextureSize());
        lutShader.setRows(filterAsset.getRows());
        lutShader.setColumns(filterAsset.getColumns());
        lutShader.setIntensity(filterSettings.getIntensity());

        lutShader.setInput(readFrom);
        lutShader.setLutTexture(lutTexture);

        // Render the rect by the attached state to the output buffer
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // detach state
        quadShape.detach();
        outputTarget.deactivate();
      } else if (filterAsset instanceof FilterAssetHatch) {
        outputTarget.restore();
        quadShape.attachTo(hatchShader);

        // The hatch spacing scales with the shorter side, using integer division when width and
        // height are ints: 1080 / 60 gives 18.
        hatchShader.setDelta(Math.min(width, height) / 60);
        hatchShader.setWidth(width);
        hatchShader.setHeight(height);

        hatchShader.setInput(readFrom);

        // Render the rect by the attached state to the output buffer
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // detach state
        quadShape.detach();
        outputTarget.deactivate();
      } else if (filterAsset instanceof DuotoneFilterAsset) {
        DuotoneFilterAsset duo = (DuotoneFilterAsset)filterAsset;
        int darkColor = duo.darkColor;
        int lightColor = duo.lightColor;

        outputTarget.restore();

        duotoneShader.setExternal(readFrom.isExternalTexture());
        quadShape.attachTo(duotoneShader);

        float globalIntensity = filterSettings.getIntensity();
        // remap in -1 - 1 range
        globalIntensity = MathKt.mapRange(globalIntensity, 0, 1, -1, 1);

        duotoneShader.setIntensity(globalIntensity);
        // The dark color goes to setLight and the light color to setDark; keep this pairing in
        // step with what GlProgramDuoTone expects.
        duotoneShader.setLight(
            Color.red(darkColor) / 255f,
            Color.green(darkColor) / 255f,
            Color.blue(darkColor) / 255f,
            Color.alpha(darkColor) / 255f
        );
        duotoneShader.setDark(
            Color.red(lightColor) / 255f,
            Color.green(lightColor) / 255f,
            Color.blue(lightColor) / 255f,
            Color.alpha(lightColor) / 255f
        );

        duotoneShader.setInput(readFrom);

        // Render the rect by the attached state to the output buffer
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // detach state
        quadShape.detach();
        outputTarget.deactivate();
      }
    }

    // The cached output is returned while the filter is unchanged; with no filter the input passes
    // through as is.
    return filterAsset != null ? outputTarget : readFrom;
  }

  @Override
  public void init() {
    quadShape = new GlShape(GlShape.UNIT_VERTICES, true);
    lutShader = new GlProgram3DLut();
    hatchShader = new GlProgramHatch();
    duotoneShader = new GlProgramDuoTone();

    lutTexture = new GlImageTexture();
    lutTexture.setParameters(GLES20.GL_NEAREST, GLES20.GL_NEAREST,
        GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
    outputTarget = new FrameBufferTexture(width, height);
    outputTarget.setParameters(GLES20.GL_NEAREST, GLES20.GL_LINEAR,
        GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
  }

  public void flagAsDirty() {
    // The earlier dirty state is kept in wasDirty before the flag is set again, and the listener
    // is told so the chain can run again.
    wasDirty |= isDirty;
    isDirty = true;
    if (listener != null) {
      listener.onOperationChanged(this);
    }
  }
}

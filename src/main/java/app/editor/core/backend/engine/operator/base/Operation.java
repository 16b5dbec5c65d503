package app.editor.core.backend.engine.operator.base;

import androidx.annotation.NonNull;

import app.gl.texture.GlTexture;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * One step of the camera preview's GL chain: it reads the previous step's texture and returns its
 * own result, in a frame of {@link #width} x {@link #height}. Its GL objects are made by
 * {@link #init()} on the first {@link #process(GlTexture)}, on the GL thread.
 */
public abstract class Operation {

  /**
   * Told when an operation changed by itself (e.g. a new filter), so the chain can run again.
   */
  public interface Listener {
    void onOperationChanged(Operation operation);
  }

  public int width;
  public int height;
  public Listener listener;

  /**
   * Set when the input brought a new frame or the operation flagged itself; cleared after each
   * process. wasDirty keeps the state of the pass before.
   */
  public boolean isDirty = true;
  public boolean wasDirty = false;

  private boolean initialized = false;
  private GlTexture lastInput;
  /**
   * A null lastInput already makes the first input count as new.
   */
  private long lastInputFrame = -1;

  public abstract void bindStateHandler(@NonNull StateHandler stateHandler);

  public abstract void init();

  @NonNull
  public abstract GlTexture onProcess(@NonNull GlTexture readFrom);

  public GlTexture process(@NonNull GlTexture readFrom) {
    if (!initialized) {
      // Runs on the first process call, so the GL objects are made on the GL thread before
      // onProcess first uses them.
      init();
      initialized = true;
    }
    // A different texture, or a new frame count on the same texture, marks the input as changed.
    if (readFrom != lastInput || readFrom.getFrameCount() != lastInputFrame) {
      lastInput = readFrom;
      lastInputFrame = readFrom.getFrameCount();
      isDirty = true;
    }
    GlTexture result = onProcess(readFrom);
    // onProcess sees this pass's isDirty. wasDirty keeps that value after isDirty is cleared for
    // the next pass.
    wasDirty = isDirty;
    isDirty = false;
    return result;
  }
}

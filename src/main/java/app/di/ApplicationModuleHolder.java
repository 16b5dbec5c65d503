package app.di;

/**
 * The last constructor argument of the component and of its builders: never made, always passed
 * as null, never read.
 */
public final class ApplicationModuleHolder {
  /**
   * Private and never called, so null is the only value ever passed.
   */
  private ApplicationModuleHolder() {
  }
}

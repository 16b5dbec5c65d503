package ly.img.android.pesdk.backend.model.constant;

/**
 * Errors the editor throws at its callers.
 */
public final class ERROR {

  private ERROR() {
  }

  /**
   * Thrown when a tool panel is opened whose feature the licence does not cover.
   */
  public static class LicenceDoNotCoverFeatureException extends RuntimeException {
    /**
     * Unchecked, so the editor may throw it from any call without declaring it.
     */
    public LicenceDoNotCoverFeatureException(String message) {
      super(message);
    }
  }
}

/*
 * Lets the Hilt component inject fields into a FacebookAlbumFragment.
 */
package app.photo.facebook;

public interface FacebookAlbumInjector {
  void injectFacebookAlbumFragment(FacebookAlbumFragment paymentKeyFragment);
}

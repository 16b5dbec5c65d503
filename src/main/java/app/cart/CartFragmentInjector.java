/*
 * Hook that the fragment component is cast to so it can inject a CartFragment.
 */
package app.cart;

public interface CartFragmentInjector {
  void injectCartFragment(CartFragment fragment);
}

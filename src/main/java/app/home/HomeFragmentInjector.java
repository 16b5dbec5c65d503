/*
 * Called on the fragment's first attach to fill its injected members.
 */
package app.home;

public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment fragment);
}

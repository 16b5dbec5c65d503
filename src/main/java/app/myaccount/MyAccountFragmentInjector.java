/*
 * Single-method contract that a component implements to inject the my-account fragment.
 */
package app.myaccount;

public interface MyAccountFragmentInjector {
  void injectMyAccountFragment(MyAccountFragment fragment);
}

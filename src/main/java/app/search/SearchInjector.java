/*
 * Injection hook that the base search fragment casts its generated component to.
 */
package app.search;

public interface SearchInjector {
    void injectSearchFragment(SearchFragment searchFragment);
}

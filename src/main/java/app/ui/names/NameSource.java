/*
 * Lists known names as a string set and accepts new ones.
 */
package app.ui.names;

import java.util.Set;

public interface NameSource<ITEM> {
  Set<String> listNames();

  void addName(String name);
}

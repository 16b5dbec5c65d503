/*
 * Declares event hooks: adding a name, dispatching, applying data and visiting a registry.
 */
package app.state;

public interface EventSink
{
  void addEvent(String name);

  void dispatch(Object event);

  void apply(Object eventData);

  void visit(AssetConfigRegistry registry);
}

package app.di;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;

import java.util.Set;

/**
 * The default view-model factory of an injected activity or fragment: the one its component gives,
 * or null when it gives none (the bases then fall back to the inherited default). More than one is
 * an error in the graph.
 */
public final class ViewModelFactories {

  /** Implemented by the activity component. */
  public interface ActivityEntryPoint {
    /**
     * This set is empty when the component binds no factory.
     */
    Set<ViewModelProvider.Factory> getViewModelFactories();
  }

  /** Implemented by the fragment component. */
  public interface FragmentEntryPoint {
    Set<ViewModelProvider.Factory> getViewModelFactories();
  }

  private ViewModelFactories() {
  }

  public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity) {
    return single(EntryPoints.get(activity, ActivityEntryPoint.class).getViewModelFactories());
  }

  public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment) {
    return single(EntryPoints.get(fragment, FragmentEntryPoint.class).getViewModelFactories());
  }

  private static ViewModelProvider.Factory single(Set<ViewModelProvider.Factory> factories) {
    // With two or more factories none can be chosen, so the graph is rejected instead of one being
    // picked.
    if (factories.size() > 1) {
      throw new IllegalStateException("At most one default view model factory is expected: " + factories);
    }
    // An empty set gives null, and the caller then falls back to its inherited default.
    return factories.isEmpty() ? null : factories.iterator().next();
  }
}

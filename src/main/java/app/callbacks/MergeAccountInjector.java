/*
 * Single-method contract that a component implements to inject the merge-account activity.
 */
package app.callbacks;

import com.valdefen.android.ui.mergeaccount.MergeAccountActivity;

public interface MergeAccountInjector {
  void injectMergeAccountActivity(MergeAccountActivity activity);
}

/*
 * Injection hook that the category base activity casts its generated component to.
 */
package app.category.feed;

import com.valdefen.android.ui.category.CategoryActivity;

public interface CategoryInjector {
    void injectCategoryActivity(CategoryActivity categoryActivity);
}

/*
 * Base for the address screen that hooks it into Hilt injection. onCreate fetches the lazily built
 * component, casts it to AddressComponent and injects the AddressActivity before the superclass
 * setup runs. View models come from ViewModelFactories when it has a factory for this activity,
 * otherwise from the default factory.
 */
package app.address.handlers;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import app.ui.dialog.BaseActivity;
import com.valdefen.android.ui.address.AddressActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class AddressBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
   public volatile ActivityComponentManager component;
   public final Object lock = new Object();

   // Creates the component manager once, with double-checked locking.
   @Override
   public final Object generatedComponent() {
      // The field is volatile, so this unlocked check can skip the lock once a manager is
      // published. The inner check stops two racing threads from each building one.
      if (this.component == null) {
         synchronized(this.lock) {
            if (this.component == null) {
               this.component = new ActivityComponentManager(this);
            }
         }
      }

      return this.component.generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory modelFactory = app.di.ViewModelFactories.getActivityFactory(this);
      // A null from getActivityFactory falls back to the superclass default factory.
      return modelFactory != null ? modelFactory : super.getDefaultViewModelProviderFactory();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      ((AddressComponent)this.generatedComponent()).injectAddressActivity((AddressActivity)this);
      // Injection runs before this call, so injected fields are filled before any superclass
      // onCreate code runs. Both casts throw if the component or this activity has a different
      // type.
      super.onCreate(savedInstanceState);
   }
}

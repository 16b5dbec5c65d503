/*
 * Fragment-level component type that implements five fragment injectors and the fragment ViewModel
 * entry point, so a fragment base class can cast its generated component to its own injector
 * interface.
 */
package app.di;

import app.cart.CartFragmentInjector;
import app.home.HomeFragmentInjector;
import app.myaccount.MyAccountFragmentInjector;
import app.photo.facebook.FacebookAlbumInjector;
import app.search.SearchInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements CartFragmentInjector,
    HomeFragmentInjector,
    MyAccountFragmentInjector,
    FacebookAlbumInjector,
    SearchInjector,
    FragmentComponent,
    ViewModelFactories.FragmentEntryPoint,
    GeneratedComponent{
}

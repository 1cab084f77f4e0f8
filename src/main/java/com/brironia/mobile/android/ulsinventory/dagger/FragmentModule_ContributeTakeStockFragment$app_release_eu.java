/*
 * Provides injection for TakeStockFragment: a subcomponent bound to that fragment type, plus a map
 * entry keyed by TakeStockFragment.class that routes injection requests to its factory.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.takeStock.TakeStockFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = {
        FragmentModule_ContributeTakeStockFragment$app_release_eu.TakeStockFragmentSubcomponent.class
    }
)
public abstract class FragmentModule_ContributeTakeStockFragment$app_release_eu {
  private FragmentModule_ContributeTakeStockFragment$app_release_eu() {
  }

  @Binds
  @IntoMap
  @ClassKey(TakeStockFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TakeStockFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TakeStockFragmentSubcomponent extends AndroidInjector<TakeStockFragment> {
    /**
     * The create method inherited from AndroidInjector.Factory takes the fragment instance and
     * returns the injector that fills its fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TakeStockFragment> {}
  }
}

/*
 * Registers a Dagger subcomponent that injects CountStockFragment and adds its factory to the
 * class-keyed map of AndroidInjector factories. When the fragment is injected, a dispatching
 * injector looks up CountStockFragment.class in that map and uses the factory to build the
 * subcomponent.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.countStock.CountStockFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeCountStockFragment$app_release_eu.CountStockFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCountStockFragment$app_release_eu {
  private FragmentModule_ContributeCountStockFragment$app_release_eu() {}

  @Binds
  @IntoMap
  @ClassKey(CountStockFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CountStockFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CountStockFragmentSubcomponent extends AndroidInjector<CountStockFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CountStockFragment> {}
  }
}

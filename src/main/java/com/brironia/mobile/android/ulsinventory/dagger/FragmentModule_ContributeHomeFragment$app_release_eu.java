/*
 * Registers a Dagger subcomponent that injects HomeFragment and adds its factory to the
 * class-keyed map of AndroidInjector factories. A dispatching injector finds the factory under
 * HomeFragment.class and builds the subcomponent that injects the fragment.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.HomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeHomeFragment$app_release_eu.HomeFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeHomeFragment$app_release_eu {
  private FragmentModule_ContributeHomeFragment$app_release_eu() {}

  /**
   * Binds the subcomponent Factory into the map under HomeFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}

/*
 * Registers a Dagger subcomponent that injects LoginFragment and adds its factory to the
 * class-keyed map of AndroidInjector factories. A dispatching injector uses LoginFragment.class to
 * look up this factory and build the subcomponent for injection.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLoginFragment$app_release_eu.LoginFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLoginFragment$app_release_eu {
  private FragmentModule_ContributeLoginFragment$app_release_eu() {}

  /**
   * The map entry is keyed by LoginFragment.class and holds this subcomponent's Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {}
  }
}

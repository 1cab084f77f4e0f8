/*
 * Registers a Dagger subcomponent that injects HomeActivity and puts its factory into the
 * class-keyed map of AndroidInjector factories. A dispatching injector looks up HomeActivity.class
 * to build the subcomponent and inject the activity's members.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.HomeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeHomeActivity$app_release_eu.HomeActivitySubcomponent.class)
public abstract class FragmentModule_ContributeHomeActivity$app_release_eu {
  private FragmentModule_ContributeHomeActivity$app_release_eu() {}

  /**
   * The map entry's key is HomeActivity.class, and its value is this subcomponent's Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivity> {}
  }
}

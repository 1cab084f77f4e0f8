/*
 * Registers a Dagger subcomponent that injects MainActivity and binds its factory into the
 * class-keyed map of AndroidInjector factories. A dispatching injector looks up
 * MainActivity.class, builds the subcomponent, and sets fields such as those handled by the
 * MainActivity members injector.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.activities.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeMainActivity$app_release_eu.MainActivitySubcomponent.class)
public abstract class FragmentModule_ContributeMainActivity$app_release_eu {
  private FragmentModule_ContributeMainActivity$app_release_eu() {}

  /**
   * Keyed by MainActivity.class, so the dispatcher finds this factory for that activity.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}

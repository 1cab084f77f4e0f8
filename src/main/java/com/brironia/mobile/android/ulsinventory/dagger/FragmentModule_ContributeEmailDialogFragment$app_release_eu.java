/*
 * Registers a Dagger subcomponent that injects EmailDialogFragment and adds its factory to the
 * class-keyed map of AndroidInjector factories. Injection of the dialog fragment goes through a
 * dispatching injector, which looks up EmailDialogFragment.class in that map to obtain the
 * factory.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.EmailDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeEmailDialogFragment$app_release_eu.EmailDialogFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeEmailDialogFragment$app_release_eu {
  private FragmentModule_ContributeEmailDialogFragment$app_release_eu() {}

  /**
   * Keyed by EmailDialogFragment.class, so only that class resolves to this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(EmailDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmailDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EmailDialogFragmentSubcomponent extends AndroidInjector<EmailDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmailDialogFragment> {}
  }
}

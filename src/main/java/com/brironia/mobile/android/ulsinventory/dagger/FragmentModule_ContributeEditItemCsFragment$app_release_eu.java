/*
 * Registers a Dagger subcomponent that injects EditItemCsFragment and binds its factory into the
 * class-keyed map of AndroidInjector factories. The dispatching injector uses
 * EditItemCsFragment.class to find this factory and build a subcomponent for each fragment it
 * injects.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.edititem.EditItemCsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeEditItemCsFragment$app_release_eu.EditItemCsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeEditItemCsFragment$app_release_eu {
  private FragmentModule_ContributeEditItemCsFragment$app_release_eu() {}

  /**
   * Binds the subcomponent Factory into the map entry keyed by EditItemCsFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(EditItemCsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditItemCsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EditItemCsFragmentSubcomponent extends AndroidInjector<EditItemCsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditItemCsFragment> {}
  }
}

/*
 * Registers a Dagger subcomponent that injects DownloadStockroomFragment and puts its factory into
 * the class-keyed map of AndroidInjector factories. A dispatching injector finds the entry by
 * DownloadStockroomFragment.class, builds the subcomponent from the factory, and injects the
 * fragment's members.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeDownloadStockroomFragment$app_release_eu.DownloadStockroomFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeDownloadStockroomFragment$app_release_eu {
  /**
   * The private constructor stops the abstract module from being subclassed elsewhere.
   */
  private FragmentModule_ContributeDownloadStockroomFragment$app_release_eu() {}

  @Binds
  @IntoMap
  @ClassKey(DownloadStockroomFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DownloadStockroomFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DownloadStockroomFragmentSubcomponent extends AndroidInjector<DownloadStockroomFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DownloadStockroomFragment> {}
  }
}

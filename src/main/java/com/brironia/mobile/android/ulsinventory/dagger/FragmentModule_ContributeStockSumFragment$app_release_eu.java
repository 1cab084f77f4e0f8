/*
 * Sets up member injection for StockSumFragment: the module declares a subcomponent for that
 * fragment and puts the subcomponent's factory into the dagger.android injector map under the
 * fragment's class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = {
        FragmentModule_ContributeStockSumFragment$app_release_eu.StockSumFragmentSubcomponent.class
    }
)
public abstract class FragmentModule_ContributeStockSumFragment$app_release_eu {
  private FragmentModule_ContributeStockSumFragment$app_release_eu() {
  }

  // Keyed by StockSumFragment.class, so injecting a fragment of that class finds this factory in
  // the map and builds a new subcomponent for that one instance.
  @Binds
  @IntoMap
  @ClassKey(StockSumFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StockSumFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface StockSumFragmentSubcomponent extends AndroidInjector<StockSumFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StockSumFragment> {}
  }
}

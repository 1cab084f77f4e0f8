/*
 * Lets StockHomeFragment be injected through Dagger Android by declaring its subcomponent and
 * binding the subcomponent's factory into the fragment-class map.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeStockHomeFragment$app_release_eu.StockHomeFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeStockHomeFragment$app_release_eu {
    private FragmentModule_ContributeStockHomeFragment$app_release_eu() {}

    @Binds
    @IntoMap
    @ClassKey(StockHomeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StockHomeFragmentSubcomponent.Factory builder);

    /**
     * Extending AndroidInjector gives the subcomponent an inject method for this fragment type,
     * which is all it exposes.
     */
    @Subcomponent
    public interface StockHomeFragmentSubcomponent extends AndroidInjector<StockHomeFragment>{
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StockHomeFragment> {}
    }
}

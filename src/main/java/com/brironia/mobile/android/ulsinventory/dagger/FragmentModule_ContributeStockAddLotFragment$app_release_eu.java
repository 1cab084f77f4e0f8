/*
 * Registers StockAddLotFragment for Dagger Android injection. The module declares its subcomponent
 * and contributes the subcomponent's factory under the fragment's class key.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.StockAddLotFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeStockAddLotFragment$app_release_eu.StockAddLotFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeStockAddLotFragment$app_release_eu {
    private FragmentModule_ContributeStockAddLotFragment$app_release_eu() {}

    /**
     * When the fragment requests injection, the dispatching injector fetches this factory by
     * class, creates a subcomponent around the fragment, and injects its members.
     */
    @Binds
    @IntoMap
    @ClassKey(StockAddLotFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StockAddLotFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface StockAddLotFragmentSubcomponent extends AndroidInjector<StockAddLotFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StockAddLotFragment> {
        }
    }
}

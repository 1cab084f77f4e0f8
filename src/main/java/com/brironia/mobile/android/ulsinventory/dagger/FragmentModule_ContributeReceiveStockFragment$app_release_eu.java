/*
 * Makes ReceiveStockFragment injectable through Dagger Android by registering a child subcomponent
 * and mapping the fragment class to that subcomponent's factory.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveStockFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeReceiveStockFragment$app_release_eu.ReceiveStockFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeReceiveStockFragment$app_release_eu {
    private FragmentModule_ContributeReceiveStockFragment$app_release_eu() {}

    /**
     * Because the key is the exact class, an instance of a subclass of the fragment finds no entry
     * here and would need a binding of its own.
     */
    @Binds
    @IntoMap
    @ClassKey(ReceiveStockFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReceiveStockFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ReceiveStockFragmentSubcomponent extends AndroidInjector<ReceiveStockFragment>{

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReceiveStockFragment> {}
    }


}

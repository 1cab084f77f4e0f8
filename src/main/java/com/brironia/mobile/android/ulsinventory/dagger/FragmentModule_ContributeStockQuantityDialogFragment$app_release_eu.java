/*
 * Makes StockQuantityDialogFragment injectable through Dagger Android. The module declares a
 * subcomponent for the dialog and binds its factory into the injector map keyed by class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.dialogs.StockQuantityDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeStockQuantityDialogFragment$app_release_eu.StockQuantityDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeStockQuantityDialogFragment$app_release_eu {
    private FragmentModule_ContributeStockQuantityDialogFragment$app_release_eu() {}

    /**
     * The key is the dialog's exact class, so a subclass of it has no entry here. Dagger rejects a
     * duplicate key within one component.
     */
    @Binds
    @IntoMap
    @ClassKey(StockQuantityDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StockQuantityDialogFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface StockQuantityDialogFragmentSubcomponent extends AndroidInjector<StockQuantityDialogFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StockQuantityDialogFragment> {
        }
    }
}

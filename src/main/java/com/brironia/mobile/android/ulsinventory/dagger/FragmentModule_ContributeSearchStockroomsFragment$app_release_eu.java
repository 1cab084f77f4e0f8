/*
 * Contributes the injector for SearchStockroomsFragment: a subcomponent specific to that fragment,
 * plus a map binding from the fragment class to the subcomponent's factory.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeSearchStockroomsFragment$app_release_eu.SearchStockroomsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSearchStockroomsFragment$app_release_eu {
    private FragmentModule_ContributeSearchStockroomsFragment$app_release_eu() {}

    /**
     * Only components that install this module carry the entry, so the fragment can be injected
     * only through an injector built from such a component.
     */
    @Binds
    @IntoMap
    @ClassKey(SearchStockroomsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchStockroomsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SearchStockroomsFragmentSubcomponent extends AndroidInjector<SearchStockroomsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchStockroomsFragment> {
        }
    }
}

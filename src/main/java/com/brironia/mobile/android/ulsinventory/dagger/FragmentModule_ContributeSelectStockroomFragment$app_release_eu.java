/*
 * Declares the Dagger Android subcomponent for SelectStockroomFragment and adds its factory to the
 * class-keyed map that drives fragment injection.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.selectStockroom.SelectStockroomFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeSelectStockroomFragment$app_release_eu.SelectStockroomFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSelectStockroomFragment$app_release_eu {
    /**
     * The module holds only abstract declarations and is never instantiated.
     */
    private FragmentModule_ContributeSelectStockroomFragment$app_release_eu() {}

    /**
     * The map key is the fragment's exact class. A second entry with this key in one component is
     * a graph error.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectStockroomFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectStockroomFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SelectStockroomFragmentSubcomponent extends AndroidInjector<SelectStockroomFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectStockroomFragment> {
        }
    }
}

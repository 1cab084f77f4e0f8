/*
 * Binds ReplenishFragment into Dagger Android injection. The module names its subcomponent, and
 * the subcomponent's factory is stored in the class-keyed injector map.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeReplenishFragment$app_release_eu.ReplenishFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeReplenishFragment$app_release_eu {
    private FragmentModule_ContributeReplenishFragment$app_release_eu() {}

    @Binds
    @IntoMap
    @ClassKey(ReplenishFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReplenishFragmentSubcomponent.Factory builder);

    /**
     * Lists no modules, so every dependency injected into the fragment must come from the parent
     * component's graph or be the fragment itself.
     */
    @Subcomponent
    public interface ReplenishFragmentSubcomponent extends AndroidInjector<ReplenishFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReplenishFragment> {
        }
    }
}

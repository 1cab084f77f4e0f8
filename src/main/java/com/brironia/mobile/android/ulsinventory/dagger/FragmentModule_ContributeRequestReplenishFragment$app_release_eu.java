/*
 * Provides the injector subcomponent for RequestReplenishFragment. Its factory goes into the
 * multibound map that the dispatching injector reads when that fragment asks to be injected.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.replenish.RequestReplenishFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeRequestReplenishFragment$app_release_eu.RequestReplenishFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeRequestReplenishFragment$app_release_eu {
    private FragmentModule_ContributeRequestReplenishFragment$app_release_eu() {}

    /**
     * Dagger implements this binding itself by delegating to the factory it creates for the
     * declared subcomponent, so the method has no body.
     */
    @Binds
    @IntoMap
    @ClassKey(RequestReplenishFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RequestReplenishFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface RequestReplenishFragmentSubcomponent extends AndroidInjector<RequestReplenishFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RequestReplenishFragment> {
        }
    }
}

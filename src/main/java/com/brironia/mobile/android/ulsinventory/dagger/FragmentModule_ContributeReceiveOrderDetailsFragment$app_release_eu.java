/*
 * Declares how ReceiveOrderDetailsFragment gets injected: a subcomponent for the fragment, and a
 * map binding that hands the dispatching injector that subcomponent's factory under the fragment's
 * class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveOrderDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeReceiveOrderDetailsFragment$app_release_eu.ReceiveOrderDetailsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeReceiveOrderDetailsFragment$app_release_eu {
    private FragmentModule_ContributeReceiveOrderDetailsFragment$app_release_eu() {}

    @Binds
    @IntoMap
    @ClassKey(ReceiveOrderDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReceiveOrderDetailsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ReceiveOrderDetailsFragmentSubcomponent extends AndroidInjector<ReceiveOrderDetailsFragment> {
        /**
         * Its create call takes the fragment instance. That instance becomes available inside the
         * subcomponent alongside whatever the parent component provides.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReceiveOrderDetailsFragment> {
        }
    }
}

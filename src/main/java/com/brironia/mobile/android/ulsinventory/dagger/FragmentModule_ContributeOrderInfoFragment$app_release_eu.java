/*
 * Wires OrderInfoFragment into Dagger Android injection by declaring its subcomponent and binding
 * that subcomponent's factory into the map keyed by fragment class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf.OrderInfoFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeOrderInfoFragment$app_release_eu.OrderInfoFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeOrderInfoFragment$app_release_eu {
    private FragmentModule_ContributeOrderInfoFragment$app_release_eu() {}

    /**
     * The dispatching injector finds this entry by the fragment's runtime class, builds the
     * subcomponent through the factory, and injects the fragment's fields.
     */
    @Binds
    @IntoMap
    @ClassKey(OrderInfoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrderInfoFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface OrderInfoFragmentSubcomponent extends AndroidInjector<OrderInfoFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OrderInfoFragment> {}
    }
}

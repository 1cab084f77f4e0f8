/*
 * Supplies the injector for SessionDetailsFragment by pairing a fragment-specific subcomponent
 * with a map binding from the fragment class to that subcomponent's factory.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeSessionDetailsFragment$app_release_eu.SessionDetailsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSessionDetailsFragment$app_release_eu {
    private FragmentModule_ContributeSessionDetailsFragment$app_release_eu() {}

    @Binds
    @IntoMap
    @ClassKey(SessionDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SessionDetailsFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent exists only to inject this fragment. It declares no bindings of its own and
     * relies on the parent plus the bound fragment.
     */
    @Subcomponent
    public interface SessionDetailsFragmentSubcomponent extends AndroidInjector<SessionDetailsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SessionDetailsFragment> {}
    }
}

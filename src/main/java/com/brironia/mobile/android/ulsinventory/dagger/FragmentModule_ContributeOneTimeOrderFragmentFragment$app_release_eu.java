/*
 * Registers a Dagger Android subcomponent for OneTimeOrderFragment and binds its factory into the
 * injector map. A component that installs this module can then inject that fragment's members.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeOneTimeOrderFragmentFragment$app_release_eu.OneTimeOrderFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeOneTimeOrderFragmentFragment$app_release_eu {
    private FragmentModule_ContributeOneTimeOrderFragmentFragment$app_release_eu() {}

    /**
     * The key is the exact fragment class. A second binding with the same key in one component
     * makes Dagger reject the graph.
     */
    @Binds
    @IntoMap
    @ClassKey(OneTimeOrderFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OneTimeOrderFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface OneTimeOrderFragmentSubcomponent extends AndroidInjector<OneTimeOrderFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OneTimeOrderFragment> {}
    }
}

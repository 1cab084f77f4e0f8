/*
 * Makes SelectAccountFragment injectable by Dagger Android, declaring its subcomponent and mapping
 * the fragment class to the subcomponent's factory in the injector map.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.selectAccounts.SelectAccountFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeSelectAccountFragment$app_release_eu.SelectAccountFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSelectAccountFragment$app_release_eu {
    private FragmentModule_ContributeSelectAccountFragment$app_release_eu() {}

    /**
     * On lookup, the injector calls create on this factory with the fragment. It then calls inject
     * on the returned subcomponent to fill the fragment's annotated members.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectAccountFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectAccountFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SelectAccountFragmentSubcomponent extends AndroidInjector<SelectAccountFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectAccountFragment> {
        }
    }
}

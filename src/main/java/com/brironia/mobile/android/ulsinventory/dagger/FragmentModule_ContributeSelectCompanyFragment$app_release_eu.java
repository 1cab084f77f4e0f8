/*
 * Wires SelectCompanyFragment into Dagger Android member injection through a dedicated
 * subcomponent whose factory is bound into the map keyed by fragment class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.SelectCompanyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeSelectCompanyFragment$app_release_eu.SelectCompanyFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSelectCompanyFragment$app_release_eu {
    private FragmentModule_ContributeSelectCompanyFragment$app_release_eu() {}

    @Binds
    @IntoMap
    @ClassKey(SelectCompanyFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectCompanyFragmentSubcomponent.Factory builder);

    /**
     * As a child subcomponent, it can use every binding of the parent component that installs this
     * module, including scoped ones.
     */
    @Subcomponent
    public interface SelectCompanyFragmentSubcomponent extends AndroidInjector<SelectCompanyFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectCompanyFragment> {}
    }
}

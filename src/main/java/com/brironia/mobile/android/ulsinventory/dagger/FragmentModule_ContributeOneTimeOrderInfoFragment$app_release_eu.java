/*
 * Lets a Dagger Android injector inject OneTimeOrderInfoFragment. The module declares a child
 * subcomponent and puts its factory into the class-keyed map that the dispatching injector
 * searches.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = FragmentModule_ContributeOneTimeOrderInfoFragment$app_release_eu.OneTimeOrderInfoFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeOneTimeOrderInfoFragment$app_release_eu {
    private FragmentModule_ContributeOneTimeOrderInfoFragment$app_release_eu() {}

    @Binds
    @IntoMap
    @ClassKey(OneTimeOrderInfoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OneTimeOrderInfoFragmentSubcomponent.Factory builder);

    /**
     * Empty parentheses mean the same as none: the subcomponent adds no modules. It takes every
     * binding from its parent, plus the fragment instance given to the factory.
     */
    @Subcomponent()
    public interface OneTimeOrderInfoFragmentSubcomponent extends AndroidInjector<OneTimeOrderInfoFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OneTimeOrderInfoFragment> {}
    }
}

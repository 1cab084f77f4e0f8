/*
 * Registers ScanSumFragment with Dagger Android. Its subcomponent is declared on the module, and
 * its factory is added to the injector map under the fragment class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.scansum.ScanSumFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeScanSumFragment$app_release_eu.ScanSumFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeScanSumFragment$app_release_eu
{
    private FragmentModule_ContributeScanSumFragment$app_release_eu()
    {}


    /**
     * The wildcard return type lets factories for different fragment types share the single map
     * value type AndroidInjector.Factory<?>.
     */
    @Binds
    @IntoMap
    @ClassKey(ScanSumFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScanSumFragmentSubcomponent.Factory builder);


    @Subcomponent
    public interface ScanSumFragmentSubcomponent extends AndroidInjector<ScanSumFragment>{
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScanSumFragment> {}
    }
}

/*
 * Lets ScanAndGoSummaryFragment be injected via Dagger Android by declaring a subcomponent for it
 * and binding that subcomponent's factory into the map keyed by fragment class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ScanAndGoSummaryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeScanAndGoSummaryFragment$app_release_eu.ScanAndGoSummaryFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeScanAndGoSummaryFragment$app_release_eu {
    private FragmentModule_ContributeScanAndGoSummaryFragment$app_release_eu() {}

    /**
     * Each injection call asks this factory for a new subcomponent bound to the fragment instance
     * being injected.
     */
    @Binds
    @IntoMap
    @ClassKey(ScanAndGoSummaryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScanAndGoSummaryFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ScanAndGoSummaryFragmentSubcomponent extends AndroidInjector<ScanAndGoSummaryFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScanAndGoSummaryFragment> {}
    }
}

/*
 * Supplies the Dagger Android subcomponent and factory binding through which
 * ProductDetailsFragment receives its dependencies when the fragment asks to be injected.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ProductDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = FragmentModule_ContributeProductDetailsFragment$app_release_eu.ProductDetailsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeProductDetailsFragment$app_release_eu {
    /**
     * The private constructor and abstract binding methods mean Dagger reads this class only for
     * its annotations and never creates an instance.
     */
    private FragmentModule_ContributeProductDetailsFragment$app_release_eu() {}

    @Binds
    @IntoMap
    @ClassKey(ProductDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductDetailsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ProductDetailsFragmentSubcomponent extends AndroidInjector<ProductDetailsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProductDetailsFragment> {}
    }
}

/*
 * Supplies the injector for TestStockHomeFragment by declaring a dedicated subcomponent and adding
 * its factory to the injector map keyed by the fragment class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.utils.TestStockHomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = {
        FragmentModule_ContributeTestStockHomeFragment$app_release_eu.TestStockHomeFragmentSubcomponent.class
    }
)
public abstract class FragmentModule_ContributeTestStockHomeFragment$app_release_eu {
  private FragmentModule_ContributeTestStockHomeFragment$app_release_eu() {
  }

  @Binds
  @IntoMap
  @ClassKey(TestStockHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TestStockHomeFragmentSubcomponent.Factory builder);

  // Listed in the module's subcomponents attribute, which is what makes its Factory available to
  // the @Binds method above; taking it out of that list would leave the binding's parameter
  // unsatisfied.
  @Subcomponent
  public interface TestStockHomeFragmentSubcomponent extends AndroidInjector<TestStockHomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestStockHomeFragment> {}
  }
}

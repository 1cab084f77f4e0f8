/*
 * Hooks TestOneTimeOrderInfoFragment into dagger.android: the module names its subcomponent, and
 * the abstract binding method files that subcomponent's factory into the multibound map under the
 * fragment class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.TestOneTimeOrderInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = {
        FragmentModule_ContributeTestOneTimeOrderInfoFragment$app_release_eu.TestOneTimeOrderInfoFragmentSubcomponent.class
    }
)
public abstract class FragmentModule_ContributeTestOneTimeOrderInfoFragment$app_release_eu {
  private FragmentModule_ContributeTestOneTimeOrderInfoFragment$app_release_eu() {
  }

  // Map keys must be unique, so if another module in the same component also bound an entry for
  // TestOneTimeOrderInfoFragment.class, Dagger would reject the graph.
  @Binds
  @IntoMap
  @ClassKey(TestOneTimeOrderInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TestOneTimeOrderInfoFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TestOneTimeOrderInfoFragmentSubcomponent extends AndroidInjector<TestOneTimeOrderInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestOneTimeOrderInfoFragment> {}
  }
}

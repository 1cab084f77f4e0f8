/*
 * Wires SugRepOrderInfoFragment into dagger.android injection: a per-fragment subcomponent is
 * declared here and its factory is added to a map keyed by the fragment class.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = {
        FragmentModule_ContributeSugRepOrderInfoFragment$app_release_eu.SugRepOrderInfoFragmentSubcomponent.class
    }
)
public abstract class FragmentModule_ContributeSugRepOrderInfoFragment$app_release_eu {
  // Private and never called; the abstract class only serves as a module declaration that Dagger
  // reads.
  private FragmentModule_ContributeSugRepOrderInfoFragment$app_release_eu() {
  }

  // @Binds adds no code path of its own; it tells Dagger to supply the subcomponent factory
  // wherever this map entry is requested.
  @Binds
  @IntoMap
  @ClassKey(SugRepOrderInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SugRepOrderInfoFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SugRepOrderInfoFragmentSubcomponent extends AndroidInjector<SugRepOrderInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SugRepOrderInfoFragment> {}
  }
}

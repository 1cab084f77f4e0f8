/*
 * Lets SuggestionDetailsFragment receive injected members by declaring a subcomponent for it and
 * adding that subcomponent's factory to the class-keyed injector map.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.SuggestionDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = {
        FragmentModule_ContributeSuggestionDetailsFragment$app_release_eu.SuggestionDetailsFragmentSubcomponent.class
    }
)
public abstract class FragmentModule_ContributeSuggestionDetailsFragment$app_release_eu {
  private FragmentModule_ContributeSuggestionDetailsFragment$app_release_eu() {
  }

  @Binds
  @IntoMap
  @ClassKey(SuggestionDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SuggestionDetailsFragmentSubcomponent.Factory builder);

  // Each injection builds a new instance of this subcomponent through its Factory, which takes the
  // fragment and fills its fields; the subcomponent lists no modules of its own, so it draws on
  // the bindings of its parent component.
  @Subcomponent
  public interface SuggestionDetailsFragmentSubcomponent extends AndroidInjector<SuggestionDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SuggestionDetailsFragment> {}
  }
}

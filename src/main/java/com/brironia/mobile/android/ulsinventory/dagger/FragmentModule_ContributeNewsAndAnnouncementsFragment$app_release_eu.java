/*
 * Registers a Dagger subcomponent that injects NewsAndAnnouncementsFragment and adds its factory
 * to the class-keyed map of AndroidInjector factories. When that fragment is injected, a
 * dispatching injector looks up NewsAndAnnouncementsFragment.class in the map and uses the factory
 * to build the subcomponent.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import com.brironia.mobile.android.ulsinventory.home.NewsAndAnnouncementsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeNewsAndAnnouncementsFragment$app_release_eu.NewsAndAnnouncementsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeNewsAndAnnouncementsFragment$app_release_eu {
  private FragmentModule_ContributeNewsAndAnnouncementsFragment$app_release_eu() {}

  @Binds
  @IntoMap
  @ClassKey(NewsAndAnnouncementsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewsAndAnnouncementsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface NewsAndAnnouncementsFragmentSubcomponent extends AndroidInjector<NewsAndAnnouncementsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewsAndAnnouncementsFragment> {}
  }
}

/*
 * Sets the two injected fields of a NewsAndAnnouncementsFragment: the factory it uses for view
 * models and the user preferences. The injector is built, directly or through create, from one
 * provider per field. injectMembers resolves both at call time and hands the results to two public
 * static setters, which can also be called individually.
 */
package com.brironia.mobile.android.ulsinventory.home;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills NewsAndAnnouncementsFragment's injected fields from their providers, in declaration order.
 */
public final class NewsAndAnnouncementsFragment_MembersInjector implements MembersInjector<NewsAndAnnouncementsFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  /**
   * Both provider fields are final, so an injector always uses the providers it was built with.
   */
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public NewsAndAnnouncementsFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<NewsAndAnnouncementsFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new NewsAndAnnouncementsFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(NewsAndAnnouncementsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // This second get happens after viewModelFactory is already written; a failure here leaves the
    // fragment with only that field.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.NewsAndAnnouncementsFragment.viewModelFactory")
  public static void injectViewModelFactory(NewsAndAnnouncementsFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // Stores whatever it is given, null included.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.NewsAndAnnouncementsFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(NewsAndAnnouncementsFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}

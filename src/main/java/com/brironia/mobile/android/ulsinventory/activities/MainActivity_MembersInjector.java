/*
 * Sets MainActivity's viewModelFactory and userSharedPrefs fields from two Dagger providers.
 * injectMembers takes one value from each provider, view-model factory first, and passes it to the
 * matching static setter, which assigns the field directly. Because the setters are static, one
 * field can be set without holding either provider.
 */
package com.brironia.mobile.android.ulsinventory.activities;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public MainActivity_MembersInjector(Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  /**
   * get is called on both providers at injection time, so the activity receives whatever each
   * provider hands out at that moment, shared or new depending on its binding.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  public static void injectViewModelFactory(MainActivity instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserSharedPrefs(MainActivity instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}

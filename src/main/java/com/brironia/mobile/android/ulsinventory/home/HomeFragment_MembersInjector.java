/*
 * Supplies a HomeFragment with its view-model factory and user-preferences object once the
 * fragment exists. injectMembers asks each stored provider for a value and passes it to the
 * matching static setter, factory first. The injector keeps no state besides the two providers, so
 * one instance can fill any number of fragments.
 */
package com.brironia.mobile.android.ulsinventory.home;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills HomeFragment's injected fields from their providers, in declaration order.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * A provider rather than a value, so what each injection receives is decided by the provider at
   * that moment.
   */
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public HomeFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new HomeFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Reached only if the factory provider's get returned normally; a throw there leaves both
    // fields unset.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.HomeFragment.viewModelFactory")
  public static void injectViewModelFactory(HomeFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.HomeFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(HomeFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // A plain assignment to a field visible to this package; the annotation string identifies that
    // field.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

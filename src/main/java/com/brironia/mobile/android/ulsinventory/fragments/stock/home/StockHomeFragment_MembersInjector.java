/*
 * Injects a StockHomeFragment's view-model factory and user preferences. Providers are kept at
 * construction and called only in injectMembers. The static setters write the package-visible
 * fields directly and can be used without the providers.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.home;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills StockHomeFragment's injected fields from their providers, in declaration order.
 */
public final class StockHomeFragment_MembersInjector implements MembersInjector<StockHomeFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public StockHomeFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    // No value is fetched here; create and this constructor only hold on to the providers.
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<StockHomeFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    // Equivalent to calling the constructor.
    return new StockHomeFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(StockHomeFragment instance) {
    // Since the factory is set first, a failure from the preferences provider leaves the factory
    // injected and the preferences field unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment.viewModelFactory")
  public static void injectViewModelFactory(StockHomeFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // Replaces any existing factory with the argument, null included.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(StockHomeFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // Same for the preferences field.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

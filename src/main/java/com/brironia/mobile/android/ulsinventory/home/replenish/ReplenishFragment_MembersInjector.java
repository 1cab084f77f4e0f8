/*
 * Sets a ReplenishFragment's user shared preferences and view model factory under Dagger's
 * MembersInjector contract. The constructor only keeps the two providers; injectMembers asks each
 * for a value when a fragment is injected. Each value is written through its own public static
 * setter, which assigns the field directly and can be called without any provider.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills ReplenishFragment's injected fields from their providers, in declaration order.
 */
public final class ReplenishFragment_MembersInjector implements MembersInjector<ReplenishFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public ReplenishFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReplenishFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new ReplenishFragment_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReplenishFragment instance) {
    // Preferences are set before the factory, following the order of the constructor arguments;
    // neither setter reads the other field, so the order has no effect on the result.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this setter fills.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(ReplenishFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishFragment.viewModelFactory")
  public static void injectViewModelFactory(ReplenishFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // Plain field assignment: whatever value is passed, null included, replaces what the fragment
    // held.
    instance.viewModelFactory = viewModelFactory;
  }
}

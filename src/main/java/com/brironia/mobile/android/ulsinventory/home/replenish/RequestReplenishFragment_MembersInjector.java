/*
 * Sets the user shared preferences and the view model factory on a RequestReplenishFragment under
 * Dagger's MembersInjector contract. Providers passed to the constructor or to create are only
 * stored; values are drawn from them when injectMembers runs. Each value reaches the fragment
 * through a public static setter that assigns the field directly, so a caller already holding a
 * value can skip the providers.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills RequestReplenishFragment's injected fields from their providers, in declaration order.
 */
public final class RequestReplenishFragment_MembersInjector implements MembersInjector<RequestReplenishFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public RequestReplenishFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RequestReplenishFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    // create does the same as the constructor but returns the injector typed as the
    // MembersInjector interface.
    return new RequestReplenishFragment_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RequestReplenishFragment instance) {
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records which fragment field, by fully qualified name, this setter writes.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.replenish.RequestReplenishFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(RequestReplenishFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.replenish.RequestReplenishFragment.viewModelFactory")
  public static void injectViewModelFactory(RequestReplenishFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // There is no null check, so whatever the provider returns ends up in the field.
    instance.viewModelFactory = viewModelFactory;
  }
}

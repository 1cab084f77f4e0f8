/*
 * Fills a LoginFragment's preferences and view-model factory fields. The two providers are stored
 * at construction and read only inside injectMembers, one get() per field per call, so a fragment
 * injected twice asks each provider twice. The static setters write the fields without going
 * through the providers.
 */
package com.brironia.mobile.android.ulsinventory.fragments;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills LoginFragment's injected fields from their providers, in declaration order.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public LoginFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does nothing beyond calling the constructor.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new LoginFragment_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // get() runs here, at injection time, so a failure in either provider surfaces during
    // injectMembers, after any earlier field has already been set.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.LoginFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(LoginFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // No null check: a null from the provider is stored as is.
    instance.userSharedPrefs = userSharedPrefs;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.LoginFragment.viewModelFactory")
  public static void injectViewModelFactory(LoginFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

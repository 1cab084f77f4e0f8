/*
 * Gives a SessionDetailsFragment its view-model factory and user-preferences object, which it does
 * not receive through its constructor. The injector keeps only the two providers. Each
 * injectMembers call asks both for values and writes them straight into the fragment's fields
 * through the two static setters, so nothing is cached here between calls.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills SessionDetailsFragment's injected fields from their providers, in declaration order.
 */
public final class SessionDetailsFragment_MembersInjector implements MembersInjector<SessionDetailsFragment> {
  /**
   * Read lazily: get is not called until a fragment is injected.
   */
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public SessionDetailsFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<SessionDetailsFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new SessionDetailsFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(SessionDetailsFragment instance) {
    // If get on the factory provider throws, neither field is written; if the preferences provider
    // throws, only viewModelFactory is.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(SessionDetailsFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // A direct field write with no check; the @InjectedFieldSignature string names exactly this
    // field.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(SessionDetailsFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // The same direct, unchecked write for the preferences field.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

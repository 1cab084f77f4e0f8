/*
 * Supplies a SelectCompanyFragment's user preferences and view-model factory at injection time.
 * injectMembers fetches one value from each stored provider and passes it to a static setter. The
 * setters are public and static, so either field can also be set directly with any value.
 */
package com.brironia.mobile.android.ulsinventory.fragments;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills SelectCompanyFragment's injected fields from their providers, in declaration order.
 */
public final class SelectCompanyFragment_MembersInjector implements MembersInjector<SelectCompanyFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public SelectCompanyFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    // Keeps the providers without calling them, so building the injector fetches no dependency.
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SelectCompanyFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new SelectCompanyFragment_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectCompanyFragment instance) {
    // If the preferences provider throws, the factory field is left untouched; if the factory
    // provider throws, the preferences are already set.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.SelectCompanyFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(SelectCompanyFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // Overwrites any existing value, with no null check.
    instance.userSharedPrefs = userSharedPrefs;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.SelectCompanyFragment.viewModelFactory")
  public static void injectViewModelFactory(SelectCompanyFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // Overwrites any factory already in the field.
    instance.viewModelFactory = viewModelFactory;
  }
}

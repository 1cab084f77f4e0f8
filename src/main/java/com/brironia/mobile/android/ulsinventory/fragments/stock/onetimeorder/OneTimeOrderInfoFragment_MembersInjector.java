/*
 * Fills a OneTimeOrderInfoFragment's user preferences and view-model factory. The injector holds
 * two providers from construction on, and each injectMembers call fetches a value from each and
 * passes it to the matching static setter, which writes the fragment's field directly. Because the
 * values come from get() at each call, injecting the same fragment again may replace its fields
 * with different objects, depending on how the providers are bound.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills OneTimeOrderInfoFragment's injected fields from their providers, in declaration order.
 */
public final class OneTimeOrderInfoFragment_MembersInjector implements MembersInjector<OneTimeOrderInfoFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public OneTimeOrderInfoFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OneTimeOrderInfoFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new OneTimeOrderInfoFragment_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OneTimeOrderInfoFragment instance) {
    // Preferences come first; should the factory provider then throw, the preferences field has
    // already changed.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Either setter can be called alone, bypassing the providers entirely.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(OneTimeOrderInfoFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(OneTimeOrderInfoFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // Stores the argument as is, null included.
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Populates a StockSumFragment's user-preferences and view-model-factory fields from two providers
 * kept since construction. Unlike the sibling injectors here, the constructor, create and
 * injectMembers all put preferences first and the factory second. The two types differ, so swapped
 * arguments do not compile. Values are requested only inside injectMembers.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills StockSumFragment's injected fields from their providers, in declaration order.
 */
public final class StockSumFragment_MembersInjector implements MembersInjector<StockSumFragment> {
  /**
   * Both providers are final and set once; the injector holds no reference to any fragment.
   */
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public StockSumFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StockSumFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new StockSumFragment_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StockSumFragment instance) {
    // Example: if viewModelFactoryProvider.get throws, userSharedPrefs is already set and
    // viewModelFactory is not.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(StockSumFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // Stores the argument as is, null included; the field must be visible to this package.
    instance.userSharedPrefs = userSharedPrefs;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumFragment.viewModelFactory")
  public static void injectViewModelFactory(StockSumFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

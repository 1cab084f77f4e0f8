/*
 * Fills a CountStockFragment with its view-model factory and user preferences after construction.
 * The two providers are captured once. Each injectMembers call resolves them in turn, factory
 * before preferences, and writes each result through its own static setter. A single injector can
 * therefore inject every CountStockFragment passed to it.
 */
package com.brironia.mobile.android.ulsinventory.home.countStock;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills CountStockFragment's injected fields from their providers, in declaration order.
 */
public final class CountStockFragment_MembersInjector implements MembersInjector<CountStockFragment> {
  /**
   * get is never called here; resolution waits for injectMembers.
   */
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public CountStockFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<CountStockFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new CountStockFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(CountStockFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // If this get throws, the fragment keeps the factory from the line above but has no
    // preferences set.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.countStock.CountStockFragment.viewModelFactory")
  public static void injectViewModelFactory(CountStockFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // A direct assignment with no check; the fragment's field must be reachable from this package,
    // and the annotation names it.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.countStock.CountStockFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(CountStockFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}

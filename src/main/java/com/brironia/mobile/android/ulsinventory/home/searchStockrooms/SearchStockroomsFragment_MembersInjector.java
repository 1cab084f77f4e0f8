/*
 * Sets a SearchStockroomsFragment's view model factory and user shared preferences under Dagger's
 * MembersInjector contract. The providers are stored at construction and are not called until
 * injectMembers. There each one yields a value that a public static setter writes straight into
 * the fragment's field; the setters can also be called directly by code that has the values at
 * hand.
 */
package com.brironia.mobile.android.ulsinventory.home.searchStockrooms;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills SearchStockroomsFragment's injected fields from their providers, in declaration order.
 */
public final class SearchStockroomsFragment_MembersInjector implements MembersInjector<SearchStockroomsFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public SearchStockroomsFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<SearchStockroomsFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new SearchStockroomsFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(SearchStockroomsFragment instance) {
    // Each injection asks both providers again; if the factory's provider throws, the preferences
    // are never set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  /**
   * The annotation identifies the fully qualified field filled by this setter.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsFragment.viewModelFactory")
  public static void injectViewModelFactory(SearchStockroomsFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(SearchStockroomsFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // The field is assigned from another class, so it must not be private in the fragment; no null
    // check is done.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

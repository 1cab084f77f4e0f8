/*
 * Sets two injected fields of a ReceiveStockFragment, its view model factory and its user shared
 * preferences, under Dagger's MembersInjector contract. Both providers are stored by the
 * constructor or by create without being called. Each injectMembers call draws one value from each
 * provider and passes it to a public static setter, which writes the fragment's field directly.
 * The setters can also be called on their own with values already built.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills ReceiveStockFragment's injected fields from their providers, in declaration order.
 */
public final class ReceiveStockFragment_MembersInjector implements MembersInjector<ReceiveStockFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public ReceiveStockFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<ReceiveStockFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new ReceiveStockFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(ReceiveStockFragment instance) {
    // Values are fetched at injection time, not when the injector is built, so an exception from a
    // provider surfaces here, before the second field is set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveStockFragment.viewModelFactory")
  public static void injectViewModelFactory(ReceiveStockFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // The field is assigned from outside the fragment, so it must stay visible to this package; no
    // null check is made, so a null from the provider is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveStockFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(ReceiveStockFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}

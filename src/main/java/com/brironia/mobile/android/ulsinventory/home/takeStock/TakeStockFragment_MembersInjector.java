/*
 * Sets a TakeStockFragment's view model factory and user shared preferences under Dagger's
 * MembersInjector contract. The constructor and create only store the providers; injectMembers
 * takes one value from each and passes it to a public static setter. Each setter assigns its field
 * directly and can be called without providers.
 */
package com.brironia.mobile.android.ulsinventory.home.takeStock;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills TakeStockFragment's injected fields from their providers, in declaration order.
 */
public final class TakeStockFragment_MembersInjector implements MembersInjector<TakeStockFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public TakeStockFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<TakeStockFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new TakeStockFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(TakeStockFragment instance) {
    // The factory is set before the preferences; since neither setter reads the other field,
    // swapping them would change nothing but the order of the provider calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field written here.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.takeStock.TakeStockFragment.viewModelFactory")
  public static void injectViewModelFactory(TakeStockFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.takeStock.TakeStockFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(TakeStockFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // Direct assignment with no check, so a null from the provider is stored as is.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

/*
 * Puts a view-model factory and user preferences into a OneTimeOrderFragment. Both providers are
 * stored when the injector is made, and each injectMembers call asks each one for a value once and
 * hands it to a static setter. The setters assign fields of the fragment directly, so those fields
 * must stay accessible from this package.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills OneTimeOrderFragment's injected fields from their providers, in declaration order.
 */
public final class OneTimeOrderFragment_MembersInjector implements MembersInjector<OneTimeOrderFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public OneTimeOrderFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    // Providers are only stored, never called, here.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<OneTimeOrderFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new OneTimeOrderFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(OneTimeOrderFragment instance) {
    // If the second get() throws, the factory set on the line above stays in place.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderFragment.viewModelFactory")
  public static void injectViewModelFactory(OneTimeOrderFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The annotation ties this setter to the full field name it writes.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(OneTimeOrderFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // Assigned without a null check.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

/*
 * Sets a SugRepOrderInfoFragment's view model factory and user shared preferences under Dagger's
 * MembersInjector contract. The two providers are held from construction and are only called
 * inside injectMembers, once per injected fragment. Each result goes through its own public static
 * setter, which writes the fragment's field directly; these setters can also be used with
 * hand-made values.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills SugRepOrderInfoFragment's injected fields from their providers, in declaration order.
 */
public final class SugRepOrderInfoFragment_MembersInjector implements MembersInjector<SugRepOrderInfoFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public SugRepOrderInfoFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<SugRepOrderInfoFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new SugRepOrderInfoFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(SugRepOrderInfoFragment instance) {
    // A fresh get call is made for each fragment injected, and the factory is set before the
    // preferences, as the constructor orders them.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  /**
   * The annotation ties this setter to the fully qualified field it fills.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(SugRepOrderInfoFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(SugRepOrderInfoFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // Assigning the field from outside the class needs it to be visible in this package; the
    // value, null or not, is stored unchanged.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

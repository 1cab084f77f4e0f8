/*
 * Sets the two injected members of a ScanSumFragment: a factory for its view models and the stored
 * user preferences. Values come from providers held since construction and are pulled only when
 * injectMembers is called, which lets one injector serve every ScanSumFragment it is given.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.scansum;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills ScanSumFragment's injected fields from their providers, in declaration order.
 */
public final class ScanSumFragment_MembersInjector implements MembersInjector<ScanSumFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public ScanSumFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<ScanSumFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new ScanSumFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(ScanSumFragment instance) {
    // Order matters only on failure: if the preferences provider throws, viewModelFactory has
    // already been assigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.scansum.ScanSumFragment.viewModelFactory")
  public static void injectViewModelFactory(ScanSumFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // Also callable alone to set just this field; it stores the argument unchecked, null included.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.scansum.ScanSumFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(ScanSumFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // The same unchecked store for the preferences field, which must be reachable from this
    // package.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

/*
 * Sets the two injected fields of a SelectAccountFragment: the user preferences object and the
 * view model factory. injectMembers resolves each provider once per call and hands the value to a
 * static setter. Each setter assigns the fragment's field directly, so those fields must be
 * visible from this package rather than private. A setter can also be called on its own to set
 * just one field.
 */
package com.brironia.mobile.android.ulsinventory.selectAccounts;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills SelectAccountFragment's injected fields from their providers, in declaration order.
 */
public final class SelectAccountFragment_MembersInjector implements MembersInjector<SelectAccountFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public SelectAccountFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SelectAccountFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new SelectAccountFragment_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectAccountFragment instance) {
    // Fields are filled one after the other: preferences first, then the view model factory. If
    // the second provider throws, the preferences field stays set and the factory field keeps its
    // old value.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes. It has to match the field in
   * SelectAccountFragment, or the two drift apart.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.selectAccounts.SelectAccountFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(SelectAccountFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.selectAccounts.SelectAccountFragment.viewModelFactory")
  public static void injectViewModelFactory(SelectAccountFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

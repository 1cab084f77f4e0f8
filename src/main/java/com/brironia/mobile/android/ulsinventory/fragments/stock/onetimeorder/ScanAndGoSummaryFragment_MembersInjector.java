/*
 * Hands a ScanAndGoSummaryFragment its user-preferences object, the only member this injector
 * fills. The provider is stored at construction and asked for a value on every injectMembers call,
 * so the same injector can serve any number of fragments.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills ScanAndGoSummaryFragment's injected fields from their providers, in declaration order.
 */
public final class ScanAndGoSummaryFragment_MembersInjector implements MembersInjector<ScanAndGoSummaryFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public ScanAndGoSummaryFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<ScanAndGoSummaryFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new ScanAndGoSummaryFragment_MembersInjector(userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(ScanAndGoSummaryFragment instance) {
    // A failure in the provider's get propagates out before the field is touched, leaving
    // userSharedPrefs unset.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ScanAndGoSummaryFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(ScanAndGoSummaryFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // Stores the argument as given, null included; the field must be visible to this package for
    // the direct write to compile.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

/*
 * Gives an EditItemCsFragment its user preferences from one provider, fetched afresh on every
 * injectMembers call rather than at construction.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.edititem;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills EditItemCsFragment's injected fields from their providers, in declaration order.
 */
public final class EditItemCsFragment_MembersInjector implements MembersInjector<EditItemCsFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public EditItemCsFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    // Storing the provider defers any lookup until injection.
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<EditItemCsFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new EditItemCsFragment_MembersInjector(userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(EditItemCsFragment instance) {
    // A provider failure here propagates out of injectMembers with the field left as it was.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.edititem.EditItemCsFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(EditItemCsFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // Plain field write; the field must be visible from this package for this to compile.
    instance.userSharedPrefs = userSharedPrefs;
  }
}

/*
 * Sets the two injected fields of a SelectStockroomFragment: the view model factory and the user
 * preferences object. injectMembers resolves each provider once per call and passes the value to a
 * static setter that assigns the fragment's field directly. Those fields therefore must be visible
 * from this package. The same provider types appear in the account screen's injector, but here the
 * factory is handled first.
 */
package com.brironia.mobile.android.ulsinventory.selectStockroom;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills SelectStockroomFragment's injected fields from their providers, in declaration order.
 */
public final class SelectStockroomFragment_MembersInjector implements MembersInjector<SelectStockroomFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public SelectStockroomFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<SelectStockroomFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new SelectStockroomFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(SelectStockroomFragment instance) {
    // The view model factory is filled before the preferences. If the preferences provider throws,
    // the factory field is already set and the preferences field keeps its old value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. It must stay equal to the
   * field's real name in SelectStockroomFragment.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.selectStockroom.SelectStockroomFragment.viewModelFactory")
  public static void injectViewModelFactory(SelectStockroomFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.selectStockroom.SelectStockroomFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(SelectStockroomFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}

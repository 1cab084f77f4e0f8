/*
 * Sets a DownloadStockroomFragment's user preferences and view-model factory from two providers.
 * The constructor and create only keep the providers, so nothing is fetched until injectMembers
 * runs, and each run calls get() on both again. The static inject methods assign the fields
 * directly, which needs both fields to be visible from this package.
 */
package com.brironia.mobile.android.ulsinventory.downloadStockRoom;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills DownloadStockroomFragment's injected fields from their providers, in declaration order.
 */
public final class DownloadStockroomFragment_MembersInjector implements MembersInjector<DownloadStockroomFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public DownloadStockroomFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DownloadStockroomFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new DownloadStockroomFragment_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DownloadStockroomFragment instance) {
    // Whether repeated injections share one object depends on how the provider is bound, not on
    // this class.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Usable on its own to set the field without any provider; the annotation names the exact field
   * it writes.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(DownloadStockroomFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }

  /**
   * Assigns whatever arrives, null included.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragment.viewModelFactory")
  public static void injectViewModelFactory(DownloadStockroomFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

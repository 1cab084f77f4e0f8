/*
 * Writes the preferences and view-model factory of an already-created HomeActivity from two
 * providers held since construction. The activity declares both as @Inject lateinit properties.
 * Kotlin exposes the backing field of a lateinit property with its setter's visibility, which lets
 * the static setters here assign them from Java.
 */
package com.brironia.mobile.android.ulsinventory.home;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills HomeActivity's injected fields from their providers, in declaration order.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Nothing is fetched here; get runs once per field inside each injectMembers call.
   */
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public HomeActivity_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new HomeActivity_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Preferences are written before the factory; until each write happens, reading that property
    // from Kotlin throws UninitializedPropertyAccessException.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.HomeActivity.userSharedPrefs")
  public static void injectUserSharedPrefs(HomeActivity instance,
      TFSUserSharedPreferences userSharedPrefs) {
    // Usable on its own to set just this field of a given activity.
    instance.userSharedPrefs = userSharedPrefs;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.HomeActivity.viewModelFactory")
  public static void injectViewModelFactory(HomeActivity instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

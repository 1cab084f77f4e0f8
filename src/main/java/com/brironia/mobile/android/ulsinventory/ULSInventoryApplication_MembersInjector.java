/*
 * Fills three fields of a ULSInventoryApplication from Dagger providers: a
 * DispatchingAndroidInjector typed on Object, the TFSUserSharedPreferences, and a
 * DispatchingAndroidInjector typed on Fragment. injectMembers takes one value from each provider
 * and hands it to a static setter, which assigns the field directly, so those fields must be
 * reachable from this package. The static setters can also be called alone to set one field
 * without the providers.
 */
package com.brironia.mobile.android.ulsinventory;

import androidx.fragment.app.Fragment;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ULSInventoryApplication_MembersInjector implements MembersInjector<ULSInventoryApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> activityInjectorProvider;

  private final Provider<TFSUserSharedPreferences> tfsUserSharedPreferencesProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs, so building this
   * object never creates the dependencies.
   */
  public ULSInventoryApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> activityInjectorProvider,
      Provider<TFSUserSharedPreferences> tfsUserSharedPreferencesProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.tfsUserSharedPreferencesProvider = tfsUserSharedPreferencesProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<ULSInventoryApplication> create(
      Provider<DispatchingAndroidInjector<Object>> activityInjectorProvider,
      Provider<TFSUserSharedPreferences> tfsUserSharedPreferencesProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new ULSInventoryApplication_MembersInjector(
        activityInjectorProvider,
        tfsUserSharedPreferencesProvider,
        fragmentInjectorProvider);
  }

  /**
   * Each provider's get is called once per injected instance, in the order activity injector,
   * preferences, fragment injector; whether the values are shared or new depends on how each
   * provider is bound.
   */
  @Override
  public void injectMembers(ULSInventoryApplication instance) {
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectTfsUserSharedPreferences(instance, tfsUserSharedPreferencesProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * The injector typed on Object goes into the activityInjector field, so that field takes the
   * broad dispatcher rather than one typed on Activity.
   */
  public static void injectActivityInjector(ULSInventoryApplication instance,
      DispatchingAndroidInjector<Object> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectTfsUserSharedPreferences(ULSInventoryApplication instance,
      TFSUserSharedPreferences tfsUserSharedPreferences) {
    instance.tfsUserSharedPreferences = tfsUserSharedPreferences;
  }

  public static void injectFragmentInjector(ULSInventoryApplication instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}

/*
 * Sets the view-model factory and user-preferences object of a ProductDetailsFragment that already
 * exists. Both providers are captured at construction and asked for values only inside
 * injectMembers. The injector therefore holds no per-fragment state, and one instance can fill
 * many fragments.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills ProductDetailsFragment's injected fields from their providers, in declaration order.
 */
public final class ProductDetailsFragment_MembersInjector implements MembersInjector<ProductDetailsFragment> {
  /**
   * Held as a provider rather than a value, so the factory is resolved at each injection, not
   * here.
   */
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public ProductDetailsFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<ProductDetailsFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new ProductDetailsFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    // Sets the fields one after the other: if the second get throws, viewModelFactory is already
    // set and userSharedPrefs is not.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ProductDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(ProductDetailsFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // Stores whatever the provider returned, null included; the field must be reachable from this
    // package for this write to compile.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ProductDetailsFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(ProductDetailsFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}

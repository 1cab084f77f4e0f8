/*
 * Fills an OrderInfoFragment with a view-model factory and a user-preferences object after the
 * fragment has been constructed. Both providers are fixed at construction and read only inside
 * injectMembers. Each injection therefore asks them afresh, and nothing carries over from one
 * fragment to the next. create and the public constructor build the same object; create returns it
 * as the interface type.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills OrderInfoFragment's injected fields from their providers, in declaration order.
 */
public final class OrderInfoFragment_MembersInjector implements MembersInjector<OrderInfoFragment> {
  /**
   * One provider per injected field, each paired with the static setter that writes it.
   */
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  public OrderInfoFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<OrderInfoFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider,
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider) {
    return new OrderInfoFragment_MembersInjector(viewModelFactoryProvider, userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(OrderInfoFragment instance) {
    // The factory is fetched and stored before the preferences provider is asked, so a throw in
    // the second get leaves the fragment half filled.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf.OrderInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(OrderInfoFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // Writes the field directly, so OrderInfoFragment.viewModelFactory must be visible to this
    // package; the annotation records which field this is.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf.OrderInfoFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(OrderInfoFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}

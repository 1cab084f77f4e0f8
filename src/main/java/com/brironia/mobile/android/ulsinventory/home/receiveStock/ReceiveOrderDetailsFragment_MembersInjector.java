/*
 * Sets the one injected field of a ReceiveOrderDetailsFragment, its view model factory, under
 * Dagger's MembersInjector contract. The provider is kept from construction and is not called
 * until injectMembers runs. injectMembers then takes a value from it and writes it into the
 * fragment through the static setter, which any caller holding a factory can also use directly.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock;

import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills ReceiveOrderDetailsFragment's injected fields from their providers, in declaration order.
 */
public final class ReceiveOrderDetailsFragment_MembersInjector implements MembersInjector<ReceiveOrderDetailsFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public ReceiveOrderDetailsFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReceiveOrderDetailsFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new ReceiveOrderDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReceiveOrderDetailsFragment instance) {
    // The provider is asked on every call, so whether two fragments share one factory depends only
    // on how that provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveOrderDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(ReceiveOrderDetailsFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

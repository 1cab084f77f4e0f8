/*
 * Gives a StockAddLotFragment its view-model factory: the single provider is kept at construction
 * and asked for a value each time injectMembers runs.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.addlot;

import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills StockAddLotFragment's injected fields from their providers, in declaration order.
 */
public final class StockAddLotFragment_MembersInjector implements MembersInjector<StockAddLotFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public StockAddLotFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StockAddLotFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new StockAddLotFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StockAddLotFragment instance) {
    // One get() per injection; whether repeated calls return the same factory depends on how the
    // provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Can be called without the injector to place a factory by hand.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.StockAddLotFragment.viewModelFactory")
  public static void injectViewModelFactory(StockAddLotFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // Stores the argument as given, null included, replacing any earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}

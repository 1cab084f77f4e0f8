/*
 * Sets an EmailDialogFragment's single injected field, its view model factory, under Dagger's
 * MembersInjector contract. The constructor stores the provider, injectMembers takes a value from
 * it for each dialog injected, and the public static setter writes that value into the field.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails;

import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills EmailDialogFragment's injected fields from their providers, in declaration order.
 */
public final class EmailDialogFragment_MembersInjector implements MembersInjector<EmailDialogFragment> {
  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public EmailDialogFragment_MembersInjector(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EmailDialogFragment> create(
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new EmailDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EmailDialogFragment instance) {
    // The provider's get runs each time a dialog is injected, not when the injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.EmailDialogFragment.viewModelFactory")
  public static void injectViewModelFactory(EmailDialogFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Sets a SuggestionDetailsFragment's user shared preferences and view model factory under Dagger's
 * MembersInjector contract. Construction, directly or through create, only keeps the two
 * providers. When injectMembers runs, each provider is asked for a value, and that value is handed
 * to a public static setter that assigns the matching field; a caller can use these setters alone
 * with values it already has.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills SuggestionDetailsFragment's injected fields from their providers, in declaration order.
 */
public final class SuggestionDetailsFragment_MembersInjector implements MembersInjector<SuggestionDetailsFragment> {
  private final Provider<TFSUserSharedPreferences> userSharedPrefsProvider;

  private final Provider<ULSMobileViewModelFactory> viewModelFactoryProvider;

  public SuggestionDetailsFragment_MembersInjector(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SuggestionDetailsFragment> create(
      Provider<TFSUserSharedPreferences> userSharedPrefsProvider,
      Provider<ULSMobileViewModelFactory> viewModelFactoryProvider) {
    return new SuggestionDetailsFragment_MembersInjector(userSharedPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SuggestionDetailsFragment instance) {
    // Preferences come first and the factory second, the order the providers were given; the
    // setters do not depend on each other, so a failure in the first get leaves both fields unset.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names, fully qualified, the field this setter assigns.
   */
  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.SuggestionDetailsFragment.userSharedPrefs")
  public static void injectUserSharedPrefs(SuggestionDetailsFragment instance,
      TFSUserSharedPreferences userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }

  @InjectedFieldSignature("com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.SuggestionDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(SuggestionDetailsFragment instance,
      ULSMobileViewModelFactory viewModelFactory) {
    // The field is written with no check, so a null value replaces whatever was there.
    instance.viewModelFactory = viewModelFactory;
  }
}

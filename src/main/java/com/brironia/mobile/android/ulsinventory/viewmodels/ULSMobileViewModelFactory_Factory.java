/*
 * Supplies ULSMobileViewModelFactory to the dependency graph from three providers: the database
 * repository, the user preferences and an Android Context. The constructor and create() only store
 * the providers. get() resolves all three in that order and hands them to newInstance, which calls
 * the constructor.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels;

import android.content.Context;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ULSMobileViewModelFactory on every get(); the component memoizes it.
 */
public final class ULSMobileViewModelFactory_Factory implements Factory<ULSMobileViewModelFactory> {
  private final Provider<DatabaseRepository> repositoryProvider;

  private final Provider<TFSUserSharedPreferences> tfsUserSharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public ULSMobileViewModelFactory_Factory(Provider<DatabaseRepository> repositoryProvider,
      Provider<TFSUserSharedPreferences> tfsUserSharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tfsUserSharedPreferencesProvider = tfsUserSharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ULSMobileViewModelFactory get() {
    // Each call asks the repository provider again. Whether the view model factory gets a shared
    // DatabaseRepository depends on how that provider is scoped, because
    // DatabaseRepository_Factory builds a new repository on each get().
    return newInstance(repositoryProvider.get(), tfsUserSharedPreferencesProvider.get(),
        contextProvider.get());
  }

  public static ULSMobileViewModelFactory_Factory create(
      Provider<DatabaseRepository> repositoryProvider,
      Provider<TFSUserSharedPreferences> tfsUserSharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new ULSMobileViewModelFactory_Factory(repositoryProvider,
        tfsUserSharedPreferencesProvider, contextProvider);
  }

  /**
   * Arguments are passed positionally, so they must stay in the constructor's order: repository,
   * preferences, context.
   */
  public static ULSMobileViewModelFactory newInstance(DatabaseRepository repository,
      TFSUserSharedPreferences tfsUserSharedPreferences, Context context) {
    return new ULSMobileViewModelFactory(repository, tfsUserSharedPreferences, context);
  }
}

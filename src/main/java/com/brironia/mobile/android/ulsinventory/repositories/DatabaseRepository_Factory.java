/*
 * Supplies DatabaseRepository instances to the dependency graph. The constructor and create() only
 * store the database and dispatcher providers, so nothing is resolved until get() runs. get() then
 * pulls one value from each provider and passes both to newInstance, which calls the repository
 * constructor.
 */
package com.brironia.mobile.android.ulsinventory.repositories;

import com.brironia.mobile.android.ulsinventory.persistence.database.UserSiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new DatabaseRepository on every get(); sharing one depends on the component's scoping.
 */
public final class DatabaseRepository_Factory implements Factory<DatabaseRepository> {
  private final Provider<UserSiteDatabase> userSiteDatabaseProvider;

  private final Provider<CoroutineDispatcher> defaultCoroutineDispatcherProvider;

  public DatabaseRepository_Factory(Provider<UserSiteDatabase> userSiteDatabaseProvider,
      Provider<CoroutineDispatcher> defaultCoroutineDispatcherProvider) {
    this.userSiteDatabaseProvider = userSiteDatabaseProvider;
    this.defaultCoroutineDispatcherProvider = defaultCoroutineDispatcherProvider;
  }

  @Override
  public DatabaseRepository get() {
    // The database is resolved before the dispatcher, in the order DatabaseRepository's
    // constructor takes them.
    return newInstance(userSiteDatabaseProvider.get(), defaultCoroutineDispatcherProvider.get());
  }

  public static DatabaseRepository_Factory create(
      Provider<UserSiteDatabase> userSiteDatabaseProvider,
      Provider<CoroutineDispatcher> defaultCoroutineDispatcherProvider) {
    return new DatabaseRepository_Factory(userSiteDatabaseProvider, defaultCoroutineDispatcherProvider);
  }

  /**
   * Static, so code that already holds both values can build a repository without a factory or
   * providers.
   */
  public static DatabaseRepository newInstance(UserSiteDatabase userSiteDatabase,
      CoroutineDispatcher defaultCoroutineDispatcher) {
    return new DatabaseRepository(userSiteDatabase, defaultCoroutineDispatcher);
  }
}

/*
 * Supplies the UserSiteDatabase binding by delegating to AppModule.provideDatabase, with an
 * Application and a String database name both taken from providers. get resolves the two providers
 * and then calls the static provideDatabase. That method forwards to the module instance and
 * rejects a null result.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import android.app.Application;

import com.brironia.mobile.android.ulsinventory.persistence.database.UserSiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDatabaseFactory implements Factory<UserSiteDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<String> databaseNameProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<String> databaseNameProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.databaseNameProvider = databaseNameProvider;
  }

  /**
   * Both providers are resolved on each call, so the module method runs again every time unless a
   * scope caches the result.
   */
  @Override
  public UserSiteDatabase get() {
    return provideDatabase(module, applicationProvider.get(), databaseNameProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<String> databaseNameProvider) {
    return new AppModule_ProvideDatabaseFactory(module, applicationProvider, databaseNameProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a failed database build shows
   * up here rather than as a null injected later.
   */
  public static UserSiteDatabase provideDatabase(AppModule instance, Application application,
      String databaseName) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(application, databaseName));
  }
}

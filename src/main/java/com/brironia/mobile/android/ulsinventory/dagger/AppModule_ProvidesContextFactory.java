/*
 * Supplies a Context binding by passing the Application from its provider to
 * AppModule.providesContext. get resolves the Application, then the static providesContext calls
 * the module and checks the result.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  public AppModule_ProvidesContextFactory(AppModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return providesContext(module, contextProvider.get());
  }

  public static AppModule_ProvidesContextFactory create(AppModule module,
      Provider<Application> contextProvider) {
    return new AppModule_ProvidesContextFactory(module, contextProvider);
  }

  /**
   * The Application parameter is named context; whatever the module returns is checked for null
   * before it is handed out.
   */
  public static Context providesContext(AppModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext(context));
  }
}

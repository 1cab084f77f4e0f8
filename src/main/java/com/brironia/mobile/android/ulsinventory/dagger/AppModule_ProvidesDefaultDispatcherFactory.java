/*
 * Supplies a kotlinx CoroutineDispatcher binding by calling AppModule.providesDefaultDispatcher on
 * each get. No other dependency is needed, so the factory holds only the module.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AppModule module;

  public AppModule_ProvidesDefaultDispatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher(module);
  }

  public static AppModule_ProvidesDefaultDispatcherFactory create(AppModule module) {
    return new AppModule_ProvidesDefaultDispatcherFactory(module);
  }

  /**
   * The module's dispatcher is checked for null before it is returned to the graph.
   */
  public static CoroutineDispatcher providesDefaultDispatcher(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultDispatcher());
  }
}

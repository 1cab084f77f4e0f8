/*
 * Supplies a String binding from AppModule.providesDatabasePath, which takes no inputs, so the
 * factory holds only the module.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDatabasePathFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvidesDatabasePathFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesDatabasePath(module);
  }

  public static AppModule_ProvidesDatabasePathFactory create(AppModule module) {
    return new AppModule_ProvidesDatabasePathFactory(module);
  }

  /**
   * If the module returns a null path, checkNotNullFromProvides throws instead of returning it.
   */
  public static String providesDatabasePath(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDatabasePath());
  }
}

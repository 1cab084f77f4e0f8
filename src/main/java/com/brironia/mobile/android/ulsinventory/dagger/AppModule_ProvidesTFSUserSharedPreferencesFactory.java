/*
 * Supplies TFSUserSharedPreferences through AppModule.providesTFSUserSharedPreferences, given a
 * Context and a SharedPreferences from providers. get resolves both providers, Context first, and
 * passes them with the module to the static method. That method calls the module and checks that
 * the result is not null. Unlike the constructor-based factory for the same type, this path lets
 * the module decide how the object is built.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTFSUserSharedPreferencesFactory implements Factory<TFSUserSharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvidesTFSUserSharedPreferencesFactory(AppModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each call resolves both providers afresh and asks the module again; no result is cached here.
   */
  @Override
  public TFSUserSharedPreferences get() {
    return providesTFSUserSharedPreferences(module, contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppModule_ProvidesTFSUserSharedPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvidesTFSUserSharedPreferencesFactory(module, contextProvider, sharedPreferencesProvider);
  }

  /**
   * A null return from the module throws here rather than reaching the classes that receive this
   * object.
   */
  public static TFSUserSharedPreferences providesTFSUserSharedPreferences(AppModule instance,
      Context context, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesTFSUserSharedPreferences(context, sharedPreferences));
  }
}

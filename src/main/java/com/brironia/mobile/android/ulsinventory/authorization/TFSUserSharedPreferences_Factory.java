/*
 * Builds TFSUserSharedPreferences objects for Dagger from a Context and a SharedPreferences. get
 * resolves both providers and passes them to newInstance, which calls the constructor; create
 * wraps the two providers so the graph can hold this factory.
 */
package com.brironia.mobile.android.ulsinventory.authorization;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TFSUserSharedPreferences_Factory implements Factory<TFSUserSharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TFSUserSharedPreferences_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Constructs a new TFSUserSharedPreferences on every call; any reuse must come from scoping
   * applied around this factory.
   */
  @Override
  public TFSUserSharedPreferences get() {
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static TFSUserSharedPreferences_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TFSUserSharedPreferences_Factory(contextProvider, sharedPreferencesProvider);
  }

  /**
   * Context comes first and SharedPreferences second, matching the constructor's parameter order.
   */
  public static TFSUserSharedPreferences newInstance(Context context,
      SharedPreferences sharedPreferences) {
    return new TFSUserSharedPreferences(context, sharedPreferences);
  }
}

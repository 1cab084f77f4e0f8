/*
 * Supplies singleton bindings built from the Application: context, default shared preferences, a
 * preferences wrapper that takes both, a Room database named by a qualified string, and the IO
 * coroutine dispatcher.
 */
package com.brironia.mobile.android.ulsinventory.dagger

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.persistence.database.UserSiteDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
open class AppModule {
    @Singleton
    @Provides
    open fun providesContext(context: Application): Context {
        return context
    }


    @Singleton
    @Provides
    open fun provideSharedPreferences(application: Application): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }


    @Singleton
    @Provides
    fun providesTFSUserSharedPreferences(
        context: Context,
        sharedPreferences: SharedPreferences
    ): TFSUserSharedPreferences {
        return TFSUserSharedPreferences(context, sharedPreferences)
    }

    /**
     * Room drops and recreates the database when its schema version changes without a migration,
     * so stored rows are lost rather than the app crashing.
     */
    @Singleton
    @Provides
    fun provideDatabase(application: Application, @Named("dataBase") databaseName: String) =
        Room.databaseBuilder(
            application, UserSiteDatabase::class.java, databaseName
        )
            .fallbackToDestructiveMigration()
            .build()

    /**
     * The qualifier ties this unscoped String to the databaseName parameter of provideDatabase; an
     * unqualified String binding would not match it.
     */
    @Provides
    @Named("dataBase")
    fun providesDatabasePath(): String {
        return "usersite_database"
    }

    @Singleton
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.IO
}

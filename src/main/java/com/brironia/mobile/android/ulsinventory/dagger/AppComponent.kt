/*
 * Builds the app-wide singleton Dagger graph from three modules. The Application must reach the
 * builder before build(), as AppModule derives context, preferences and database from it; the
 * component then injects the application object and hands out the repository and view model
 * factory directly.
 */
package com.brironia.mobile.android.ulsinventory.dagger

import android.app.Application
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AppModule::class,
        FragmentModule::class
    ]
)
interface AppComponent {
    @Component.Builder
    interface Builder{

        fun build(): AppComponent

        @BindsInstance
        fun application(application: Application): Builder

    }

    fun inject(app : ULSInventoryApplication)
    fun provideDataBaseRepository(): DatabaseRepository
    fun provideULSmobileViewModelFactory(): ULSMobileViewModelFactory
}

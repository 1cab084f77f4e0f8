package com.brironia.mobile.android.ulsinventory.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit service for one host. Requests and responses are JSON (Gson); login and the
 * profile call return RxJava2 Singles, the rest are suspend functions.
 *
 * The system property "ulsinventory.host" (e.g. "http://127.0.0.1:8080"), when set, replaces the
 * scheme, host and port of the URL, so that every host the app names points at one server (the
 * stub gateway in stubs/). Unset, the URL stays as given.
 */
class RetroFitBuilder(url: String, isSearch: Boolean, isWm: Boolean) {

    private val apiService: ApiService = Retrofit.Builder()
        .baseUrl(hostSetting(HttpUrl.get(url)))
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)

    fun getApiService(): ApiService = apiService

    private fun hostSetting(url: HttpUrl): HttpUrl {
        val host = System.getProperty("ulsinventory.host") ?: return url
        val target = HttpUrl.get(host)
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build()
    }
}

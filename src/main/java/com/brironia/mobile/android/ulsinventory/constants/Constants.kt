package com.brironia.mobile.android.ulsinventory.constants

import com.brironia.mobile.android.ulsinventory.BuildConfig

/**
 * App-wide values: the build's region, the gateway address and the login screen's links.
 */
object Constants {
    const val targetRegionEU = "EU"
    const val targetRegionUS = "US"

    // The region this build serves, as the build type sets it.
    const val targetRegion = BuildConfig.REGION

    // Every gateway call is made under this URL.
    const val baseGateWayUrl = BuildConfig.BASE_URL

    // Countries offered for the EU login when the gateway sends none: code to name.
    val activeCountries = mapOf(
        "GB" to "United Kingdom",
        "IE" to "Ireland",
        "DE" to "Germany",
        "FR" to "France",
        "NL" to "Netherlands",
        "BE" to "Belgium"
    )

    // Password reset page per country code; "US" is the fallback.
    val forgotPasswordUrlMap = mapOf(
        "US" to "https://www.company.example/us/en/forgot-password.html",
        "GB" to "https://www.company.example/gb/en/forgot-password.html",
        "IE" to "https://www.company.example/ie/en/forgot-password.html",
        "DE" to "https://www.company.example/de/de/forgot-password.html",
        "FR" to "https://www.company.example/fr/fr/forgot-password.html",
        "NL" to "https://www.company.example/nl/nl/forgot-password.html",
        "BE" to "https://www.company.example/be/nl/forgot-password.html"
    )

    // User name reminder page per country code.
    val forgotUsernameUrlMap = mapOf(
        "GB" to "https://www.company.example/gb/en/forgot-username.html",
        "IE" to "https://www.company.example/ie/en/forgot-username.html",
        "DE" to "https://www.company.example/de/de/forgot-username.html",
        "FR" to "https://www.company.example/fr/fr/forgot-username.html",
        "NL" to "https://www.company.example/nl/nl/forgot-username.html",
        "BE" to "https://www.company.example/be/nl/forgot-username.html"
    )

    const val uLS_FORGOT_PASSWORD_LINK = "https://portal.example/login/forgot_password.do"
    const val uLS_CONTACT_SERVICEDESK_LINK = "https://servicedesk-eu.example/portal"
}

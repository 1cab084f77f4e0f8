package com.brironia.mobile.android.ulsinventory.utils

/**
 * A failed web service call as ApiErrorManager reports it: the kind of failure and the message
 * to show.
 */
class RetrofitError(val type: Type, val errorMessage: String) {

    enum class Type {
        TIMEOUT,
        Download_failed,
        UNEXPECTED
    }
}

/*
 * Maps a Throwable from a network call to a RetrofitError that carries an error type and a
 * localized message read from the application's string resources.
 */
package com.brironia.mobile.android.ulsinventory.utils

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ApiErrorManager {

    /**
     * Manage retrofit exception
     * @param throwable
     * @return RetrofitError object
     */
    fun manageException(throwable: Throwable): RetrofitError {
        // Order matters. SocketTimeoutException is an IOException, so it must be tested before the
        // IOException branch, or timeouts would be reported as download failures.
        return when (throwable) {
            is SocketTimeoutException -> {
                RetrofitError(
                    RetrofitError.Type.TIMEOUT,
                    ULSInventoryApplication.ulsInventoryApplication.getString(R.string.connection_timed_out)
                )
            }
            is UnknownHostException, is IOException -> {
                // UnknownHostException is itself an IOException, so this branch covers any
                // remaining I/O failure.
                RetrofitError(
                    RetrofitError.Type.Download_failed,
                    ULSInventoryApplication.ulsInventoryApplication.getString(R.string.callingServiceErrorMsg)
                )
            }
            else -> {
                // Any other throwable, including runtime errors, is reported as unexpected.
                RetrofitError(
                    RetrofitError.Type.UNEXPECTED,
                    ULSInventoryApplication.ulsInventoryApplication.getString(R.string.somethingWentWrong)
                )
            }
        }
    }
}

/*
 * Holds an access token and its expiry, and supplies defaults for both.
 */
package com.brironia.mobile.android.ulsinventory.requests

data class Authorization (val AccessToken: String = "123456768abc", val TokenExp: Long = 9999999999999)

/*
 * Lists the outcomes a login attempt can report.
 */
package com.brironia.mobile.android.ulsinventory.enums

enum class LoginStatus {
    SUCCESS,
    ERROR,
    INVALID_CREDENTIALS,
    NOT_AUTHORIZED,
    NO_NETWORK_CONNECTIVITY
}

/*
 * Defines the SharedPreferences key names used by TFSUserSharedPreferences. Changing a value
 * leaves data stored under the old name unreachable.
 */
@file:JvmName("TFSUserSharedPreferencesKt")

package com.brironia.mobile.android.ulsinventory.authorization

const val KEY_USER_NAME = "username"
const val KEY_USER_PASS = "password"
const val KEY_TOKEN = "token"
const val KEY_TOKEN_EXPIRY = "tokenExpiry"
const val KEY_COUNTRY_CODE = "countryCode"
const val KEY_TFS_EMP = "tfsEmp"
const val KEY_CHECKED_SITESTOCKROOM_IDS = "checkedSiteStockRoomsIds"
const val KEY_CLICKED_SITESTOCKROOM_IDS = "clickedSiteStockRoomsIds"

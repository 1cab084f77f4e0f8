/*
 * Holds one email address as a mutable string, with data-class equality.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

data class EmailAddress(var emailAddress: String)

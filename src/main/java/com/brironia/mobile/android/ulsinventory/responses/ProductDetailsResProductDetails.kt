/*
 * Descriptive fields for one product; every field is nullable, so callers must handle any missing
 * value.
 */
package com.brironia.mobile.android.ulsinventory.responses

class ProductDetailsResProductDetails(
    val partNumber: String?,
    val uncondensedPartNumber: String?,
    val vendorPartNumber: String?,
    val productTitle: String?,
    val productDescription: String?,
    val image: String?,
    val numIssueInStd: Int?,
    val numIssueInAlt: Int?
)

/*
 * Wraps one part number for ProductDetailsRequest's parts list, defaulting to empty.
 */
package com.brironia.mobile.android.ulsinventory.requests

class ProductDetailsRequestPart(var partNumber: String = "")

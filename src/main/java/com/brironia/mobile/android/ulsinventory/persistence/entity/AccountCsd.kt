package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus.*
import com.brironia.mobile.android.ulsinventory.responses.UserValue

data class AccountCsd(
    var id: Long = 0,
    var csdId: String,
    var Label: String? = "",
    var DefaultValue: String? = "",
    var Mask: String? = "",
    var SiteId: String,
    var StockroomId: String,
    var RegExPattern: String? = "",
    var Example: String? = "",
    var MaxValue: String? = "",
    var MinValue: String? = "",
    var Length: Int? = 0,
    var DecimalLength: Int? = 0,
    var Sequence: Int? = 0,
    var UseIndicator: String? = "",
    var HeaderLevel: Boolean,
    var CsdAccountNumber: String,
    var ValidValues: List<String>,
    val UserValues: List<UserValue>,
    var Required: Boolean
) {


    /**
     * Returns the first failed check, in this order, on the padded value.
     */
    fun validate(valuePassed: String): CsdValueStatus {
        //if column is not required and string is empty, don't do any further validation
        val valueToCompare: String = scrubCsdValue(valuePassed)
        if (!Required && valueToCompare.isEmpty()) {
            return VALID
        }
        if (ValidValues.isNotEmpty() && !ValidValues.contains(valueToCompare)) {
            return NOT_IN_LIST
        }
        if (!RegExPattern.isNullOrEmpty()) {
            val entityRegex = RegExPattern
            if (!(entityRegex!!.toRegex().matches(valueToCompare))) {
                return PATTERN_MISMATCH
            }
        }
        // After padding, only a longer value or an empty required one fails here.
        if (Length ?: 0 > 0 && (valueToCompare.length != Length)) {
            return WRONG_LENGTH
        }
        // Compared as strings, so "9" counts as above "10".
        if (!MinValue.isNullOrEmpty() && valueToCompare < MinValue!!) {
            return UNDER_MIN
        }
        if (!MaxValue.isNullOrEmpty() && valueToCompare > MaxValue!!) {
            return OVER_MAX
        }
        return VALID
    }

    /**
     * Pads a non-empty value with trailing spaces up to Length, e.g. Length 5 turns "AB" into "AB
     * ". An empty value stays empty so the not-required check still sees it.
     */
    private fun scrubCsdValue(valueToScrub: String) : String {
        var scrubbedCsdValue = valueToScrub

        if (scrubbedCsdValue.isNotEmpty()) {
            while (scrubbedCsdValue.length < (Length ?: 0)) {
                scrubbedCsdValue += " " // pad with spaces up to the expected length
            }
        }
        return scrubbedCsdValue
    }


}

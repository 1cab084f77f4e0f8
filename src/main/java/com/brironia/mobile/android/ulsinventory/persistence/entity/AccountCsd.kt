/*
 * Holds the settings of one CSD field, mapped to Room columns and JSON keys of the same names, and
 * checks an entered value against them. validate first pads the value with scrubCsdValue, then
 * runs its checks in a fixed order and returns the first failing CsdValueStatus, or VALID if none
 * fails. Minimum and maximum bounds go through compareCsdValue.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus.*
import com.brironia.mobile.android.ulsinventory.responses.UserValue
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

data class AccountCsd(
    var id: Long = 0,
    var csdId: String,
    @ColumnInfo(name = "Label") @SerializedName("Label") var label: String? = "",
    @ColumnInfo(name = "DefaultValue") @SerializedName("DefaultValue") var defaultValue: String? = "",
    @ColumnInfo(name = "Mask") @SerializedName("Mask") var mask: String? = "",
    @ColumnInfo(name = "SiteId") @SerializedName("SiteId") var siteId: String,
    @ColumnInfo(name = "StockroomId") @SerializedName("StockroomId") var stockroomId: String,
    @ColumnInfo(name = "RegExPattern") @SerializedName("RegExPattern") var regExPattern: String? = "",
    @ColumnInfo(name = "Example") @SerializedName("Example") var example: String? = "",
    @ColumnInfo(name = "MaxValue") @SerializedName("MaxValue") var maxValue: String? = "",
    @ColumnInfo(name = "MinValue") @SerializedName("MinValue") var minValue: String? = "",
    @ColumnInfo(name = "Length") @SerializedName("Length") var length: Int? = 0,
    @ColumnInfo(name = "DecimalLength") @SerializedName("DecimalLength") var decimalLength: Int? = 0,
    @ColumnInfo(name = "Sequence") @SerializedName("Sequence") var sequence: Int? = 0,
    @ColumnInfo(name = "UseIndicator") @SerializedName("UseIndicator") var useIndicator: String? = "",
    @ColumnInfo(name = "HeaderLevel") @SerializedName("HeaderLevel") var headerLevel: Boolean,
    @ColumnInfo(name = "CsdAccountNumber") @SerializedName("CsdAccountNumber") var csdAccountNumber: String,
    @ColumnInfo(name = "ValidValues") @SerializedName("ValidValues") var validValues: MutableList<String>,
    @ColumnInfo(name = "UserValues") @SerializedName("UserValues") val userValues: List<UserValue>,
    @ColumnInfo(name = "Required") @SerializedName("Required") var required: Boolean
) {


    // A later check runs only if every earlier one passed, so a value that is both outside
    // validValues and too long reports NOT_IN_LIST.
    fun validate(valuePassed: String): CsdValueStatus {
        //if column is not required and string is empty, don't do any further validation
        val valueToCompare: String = scrubCsdValue(valuePassed)
        // An empty input is never padded, so it is still empty here.
        if (!required && valueToCompare.isEmpty()) {
            return VALID
        }
        // The padded value must equal an entry exactly: with length 3, "A" becomes "A  " and
        // matches only an entry "A  ".
        if (validValues.isNotEmpty() && !validValues.contains(valueToCompare)) {
            return NOT_IN_LIST
        }
        if (!regExPattern.isNullOrEmpty()) {
            val entityRegex = regExPattern
            // The whole padded string must match, so for short inputs the pattern has to accept
            // trailing spaces.
            if (!(entityRegex!!.toRegex().matches(valueToCompare))) {
                return PATTERN_MISMATCH
            }
        }
        // After padding, only an input longer than length, or an empty required input, reaches
        // WRONG_LENGTH: with length 4, both "ABCDE" and "" fail.
        if (length ?: 0 > 0 && (valueToCompare.length != length)) {
            return WRONG_LENGTH
        }
        // Numbers are compared by value, other values as strings.
        if (!minValue.isNullOrEmpty() && compareCsdValue(valueToCompare, minValue!!) < 0) {
            return UNDER_MIN
        }
        // String bounds are compared with the padding included, while numeric bounds are trimmed
        // first.
        if (!maxValue.isNullOrEmpty() && compareCsdValue(valueToCompare, maxValue!!) > 0) {
            return OVER_MAX
        }
        return VALID
    }

    // Appends spaces until length is reached. A null length counts as 0, and empty or already long
    // strings come back unchanged.
    private fun scrubCsdValue(valueToScrub: String) : String {
        var scrubbedCsdValue = valueToScrub

        if (scrubbedCsdValue.isNotEmpty()) {
            while (scrubbedCsdValue.length < (length ?: 0)) {
                scrubbedCsdValue += " " // pad with spaces up to the expected length
            }
        }
        return scrubbedCsdValue
    }


}

/**
 * Compares a CSD value with a min or max bound: numbers by value, other values as strings.
 */
internal fun compareCsdValue(value: String, bound: String): Int {
    val valueNumber = value.trim().toBigDecimalOrNull()
    val boundNumber = bound.trim().toBigDecimalOrNull()
    // Both sides must parse as numbers: "10" against "9" is positive by value, but "10" against
    // "A9" falls back to string order and is negative.
    return if (valueNumber != null && boundNumber != null) valueNumber.compareTo(boundNumber) else value.compareTo(bound)
}

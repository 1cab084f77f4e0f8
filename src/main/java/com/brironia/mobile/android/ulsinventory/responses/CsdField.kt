package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only constructor properties, so userEnteredCSD resets to DefaultValue after
 * unparcelling.
 */
@Parcelize
data class CsdField(
    val Id: String,
    val Label: String,
    var DefaultValue: String? = "",
    val Mask: String? = "",
    val RegExPattern: String? = "",
    val Example: String? = "",
    val MaxValue: String? = "",
    val MinValue: String? = "",
    val Length: Int,
    val DecimalLength: Int,
    val Sequence: Int,
    val UseIndicator: String?,
    val ValidValues: List<String>?,
    var UserValue: String? = "",
    val UserValues:List<UserValue>,
    var Required: Boolean
) : Parcelable {

    /**
     * CSD value entered (or selected) by the user
     */
    var userEnteredCSD: String? = DefaultValue

    /**
     * Validates whether a CSD field meets mask requirements.
     *
     * @param valuePassed, the CSD value to validate
     * @return A [CsdValueStatus] indicating the result of the validation
     */
    fun validate(valuePassed: String): CsdValueStatus {
        // Every check below sees the padded value. For example, "AB" with Length 4 becomes "AB  ",
        // so WRONG_LENGTH only catches values longer than Length.
        val workingValue = scrubCsdValue(valuePassed)
        // An empty value passes when optional. A required empty value goes on to the checks.
        if (!Required && workingValue.isEmpty()) return CsdValueStatus.VALID
        // A null Mask skips all remaining checks, even for a required field.
        if (Mask == null) return CsdValueStatus.VALID

        // Check enumerated valid values first if provided
        if (!ValidValues.isNullOrEmpty() && !ValidValues!!.contains(workingValue)) {
            return CsdValueStatus.NOT_IN_LIST
        }

        // Check regex pattern if provided
        if (!RegExPattern.isNullOrEmpty()) {
            // Regex is built on each call, and matches() must cover the whole padded string.
            val regex = Regex(RegExPattern!!)
            if (!regex.matches(workingValue)) return CsdValueStatus.PATTERN_MISMATCH
        }

        // Check exact length if specified
        if (Length > 0 && workingValue.length != Length) {
            return CsdValueStatus.WRONG_LENGTH
        }

        // Check minimum value using lexicographic (string) comparison, case-sensitive
        if (!MinValue.isNullOrEmpty() && workingValue < MinValue!!) {
            return CsdValueStatus.UNDER_MIN
        }

        // Check maximum value using lexicographic (string) comparison, case-sensitive
        if (!MaxValue.isNullOrEmpty() && workingValue > MaxValue!!) {
            return CsdValueStatus.OVER_MAX
        }

        return CsdValueStatus.VALID
    }

    // Pads a non-empty value with trailing spaces up to the field length
    private fun scrubCsdValue(valueToScrub: String) : String{
        return if (valueToScrub.isNotEmpty()){
            var newValueToScrub = valueToScrub
            // A Length of zero or less leaves the value unpadded.
            while(newValueToScrub.length < this.Length){
                newValueToScrub += " "
            }
            newValueToScrub
        }
        else{
            valueToScrub
        }
    }
}

@Parcelize
data class UserValue(
    val Text: String,
    val Value: String?
) : Parcelable

package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcelable
import com.brironia.mobile.android.ulsinventory.persistence.entity.compareCsdValue
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize writes only constructor properties, so userEnteredCSD resets to DefaultValue after
 * unparcelling.
 */
@Parcelize
data class CsdField(
    @SerializedName("Id") val id: String,
    @SerializedName("Label") val label: String,
    @SerializedName("DefaultValue") var defaultValue: String? = "",
    @SerializedName("Mask") val mask: String? = "",
    @SerializedName("RegExPattern") val regExPattern: String? = "",
    @SerializedName("Example") val example: String? = "",
    @SerializedName("MaxValue") val maxValue: String? = "",
    @SerializedName("MinValue") val minValue: String? = "",
    @SerializedName("Length") val length: Int,
    @SerializedName("DecimalLength") val decimalLength: Int,
    @SerializedName("Sequence") val sequence: Int,
    @SerializedName("UseIndicator") val useIndicator: String?,
    @SerializedName("ValidValues") val validValues: List<String>?,
    @SerializedName("UserValue") var userValue: String? = "",
    @SerializedName("UserValues") val userValues:List<UserValue>,
    @SerializedName("Required") var required: Boolean
) : Parcelable {

    /**
     * CSD value entered (or selected) by the user
     */
    var userEnteredCSD: String? = defaultValue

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
        if (!required && workingValue.isEmpty()) return CsdValueStatus.VALID
        // A null Mask skips all remaining checks, even for a required field.
        if (mask == null) return CsdValueStatus.VALID

        // Check enumerated valid values first if provided
        if (!validValues.isNullOrEmpty() && !validValues!!.contains(workingValue)) {
            return CsdValueStatus.NOT_IN_LIST
        }

        // Check regex pattern if provided
        if (!regExPattern.isNullOrEmpty()) {
            // Regex is built on each call, and matches() must cover the whole padded string.
            val regex = Regex(regExPattern!!)
            if (!regex.matches(workingValue)) return CsdValueStatus.PATTERN_MISMATCH
        }

        // Check exact length if specified
        if (length > 0 && workingValue.length != length) {
            return CsdValueStatus.WRONG_LENGTH
        }

        // Check minimum value: numbers by value, other values as case-sensitive strings
        if (!minValue.isNullOrEmpty() && compareCsdValue(workingValue, minValue!!) < 0) {
            return CsdValueStatus.UNDER_MIN
        }

        // Check maximum value: numbers by value, other values as case-sensitive strings
        if (!maxValue.isNullOrEmpty() && compareCsdValue(workingValue, maxValue!!) > 0) {
            return CsdValueStatus.OVER_MAX
        }

        return CsdValueStatus.VALID
    }

    // Pads a non-empty value with trailing spaces up to the field length
    private fun scrubCsdValue(valueToScrub: String) : String{
        return if (valueToScrub.isNotEmpty()){
            var newValueToScrub = valueToScrub
            // A Length of zero or less leaves the value unpadded.
            while(newValueToScrub.length < this.length){
                newValueToScrub += " "
            }
            newValueToScrub
        }
        else{
            valueToScrub
        }
    }
}

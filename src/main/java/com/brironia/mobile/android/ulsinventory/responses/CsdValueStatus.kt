/*
 * Results of CsdField.validate, which returns the first failed check, else VALID.
 */
package com.brironia.mobile.android.ulsinventory.responses

enum class CsdValueStatus {
    VALID,
    NOT_IN_LIST,
    PATTERN_MISMATCH,
    WRONG_LENGTH,
    UNDER_MIN,
    OVER_MAX,
}

package com.brironia.mobile.android.ulsinventory.enums

/**
 * Enum for fragment types
 */
enum class FragmentEnum {
    /** Login fragment type */
    LOGIN_FRAGMENT,
    /** Select company fragment type */
    SELECT_COMPANY_FRAGMENT,
    /** Select stockroom fragment type */
    SELECT_STOCKROOM_FRAGMENT,
}

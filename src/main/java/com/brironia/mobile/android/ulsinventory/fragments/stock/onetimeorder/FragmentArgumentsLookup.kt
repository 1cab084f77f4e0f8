/*
 * Supplies a fragment's arguments Bundle each time it is invoked, and throws IllegalStateException
 * if the fragment has no arguments set.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class FragmentArgumentsLookup(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}

/*
 * Returns a fragment's arguments Bundle whenever invoked, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package com.brironia.mobile.android.ulsinventory.home.takeStock

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment): () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

}

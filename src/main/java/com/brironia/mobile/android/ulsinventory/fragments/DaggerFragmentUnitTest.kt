package com.brironia.mobile.android.ulsinventory.fragments

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * A [Fragment] injected on attach, as a DaggerFragment is, to facilitate unit testing:
 * [injectMembers] is its only injection.
 */
open class DaggerFragmentUnitTest : Fragment() {

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, which injects nothing itself; tests can override
    // injectMembers to skip or replace it.
    this.injectMembers()
    super.onAttach(context)
  }

  /** @see [AndroidSupportInjection] */
  protected open fun injectMembers() {
    AndroidSupportInjection.inject(this)
  }
}

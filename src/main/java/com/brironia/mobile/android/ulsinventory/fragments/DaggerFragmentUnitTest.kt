package com.brironia.mobile.android.ulsinventory.fragments

import android.content.Context
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.DaggerFragment

/**
 * Extension class of type [DaggerFragment] to facilitate unit testing.
 */
open class DaggerFragmentUnitTest : DaggerFragment() {

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach; tests can override injectMembers to skip or replace
    // it.
    this.injectMembers()
    super.onAttach(context)
  }

  /** @see [AndroidSupportInjection] */
  protected open fun injectMembers() {
    AndroidSupportInjection.inject(this)
  }
}

/*
 * ViewModel for the home fragment with no fields or methods of its own.
 */
package com.brironia.mobile.android.ulsinventory.home

import androidx.lifecycle.ViewModel

class HomeFragmentViewModel : ViewModel()

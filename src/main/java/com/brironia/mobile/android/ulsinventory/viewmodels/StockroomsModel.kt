/*
 * Defines a ViewModel built from a Context, with a nested factory that returns one of these for
 * whatever class is requested.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StockroomsModel(context: Context) : ViewModel() {

    class StockroomsModelViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory (){
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
           return StockroomsModel(context) as T
        }

}

}

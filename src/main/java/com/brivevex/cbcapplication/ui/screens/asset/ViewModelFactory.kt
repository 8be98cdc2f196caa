/*
 * Supplies the activity's view model from its dependency component, whatever class is requested.
 */
package com.brivevex.cbcapplication.ui.screens.asset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import di.ComponentProvider

internal class ViewModelFactory(private val activity: AssetActivity) :
    ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ComponentProvider.get(activity).viewModel() as T
    }
}

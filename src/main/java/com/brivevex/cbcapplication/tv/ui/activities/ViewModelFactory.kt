/*
 * Gives ViewModelProvider the asset view model from the activity's component, whatever class is
 * asked for; the unchecked cast assumes AssetViewModel.
 */
package com.brivevex.cbcapplication.tv.ui.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import di.ComponentProvider

class ViewModelFactory(private val activity: TvAssetDetailsActivity) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return ComponentProvider.of(activity).assetViewModel() as T
  }
}

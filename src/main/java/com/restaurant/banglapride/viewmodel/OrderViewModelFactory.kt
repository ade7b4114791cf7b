/*
 * Returns a new OrderViewModel built with the held repository for whatever modelClass is
 * requested, cast unchecked to T.
 */
package com.restaurant.banglapride.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.restaurant.banglapride.data.repositories.Repository

class OrderViewModelFactory(var repository: Repository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrderViewModel(repository) as T
    }
}

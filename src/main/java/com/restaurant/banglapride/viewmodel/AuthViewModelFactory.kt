/*
 * Builds an AuthViewModel on the given Repository for ViewModelProvider. modelClass is not
 * consulted, so every request yields an AuthViewModel cast to T.
 */
package com.restaurant.banglapride.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.restaurant.banglapride.data.repositories.Repository

class AuthViewModelFactory(var repository: Repository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AuthViewModel(repository) as T
    }
}

/*
 * A view model with no members, built from a Repository.
 */
package com.restaurant.banglapride.viewmodel

import androidx.lifecycle.ViewModel
import com.restaurant.banglapride.data.repositories.Repository

class HomeViewModel(repository: Repository) : ViewModel()

/*
 * Wraps the about screen's root view as a data binding, with a setter taking a HomeViewModel.
 */
package com.restaurant.banglapride.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.restaurant.banglapride.viewmodel.HomeViewModel

class AboutActivityBinding(root: View) : ViewDataBinding(root) {
    fun setData(data: HomeViewModel) {}
}

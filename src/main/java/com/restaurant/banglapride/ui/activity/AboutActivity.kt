/*
 * Shows the about screen with its layout bound to a HomeViewModel built by the Kodein-injected
 * factory, and turns the action bar's up arrow into a plain back action.
 */
package com.restaurant.banglapride.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.restaurant.banglapride.R
import com.restaurant.banglapride.databinding.AboutActivityBinding
import com.restaurant.banglapride.viewmodel.HomeViewModel
import com.restaurant.banglapride.viewmodel.HomeViewModelFactory
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class AboutActivity : AppCompatActivity(), KodeinAware {
    override val kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, so the factory is only looked up when
     * onCreate first uses it.
     */
    private val factory: HomeViewModelFactory by instance()
    private lateinit var viewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: AboutActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.about_activity)
        // A provider scoped to this activity hands back the same HomeViewModel across
        // configuration changes; the factory only builds it the first time.
        viewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
        binding.setData(viewModel)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly like the back button, and returning true marks the event handled.
        onBackPressed()
        return true
    }
}

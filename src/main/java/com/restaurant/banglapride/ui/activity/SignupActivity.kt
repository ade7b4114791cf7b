/*
 * Runs the signup screen as the AuthViewModel's signup listener. onCreate gets the view model
 * through the injected factory, binds the form to it and registers itself. The view model then
 * calls back onStarted, followed by onSuccess or onFailure. Starting shows the progress bar and
 * hides the keyboard; success closes the screen, and failure hides the bar and shows the message
 * in a snackbar.
 */
package com.restaurant.banglapride.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.restaurant.banglapride.R
import com.restaurant.banglapride.databinding.SignupActivityBinding
import com.restaurant.banglapride.ui.SignupListner
import com.restaurant.banglapride.utils.*
import com.restaurant.banglapride.viewmodel.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class SignupActivity : AppCompatActivity(), KodeinAware, SignupListner {
    override val kodein by closestKodein()
    private val factory: AuthViewModelFactory by instance()
    private lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: SignupActivityBinding = DataBindingUtil.setContentView(this, R.layout.signup_activity)
        // ViewModelProvider returns the same AuthViewModel after recreation, so registering the
        // listener again in every onCreate points it at the current activity.
        viewModel = ViewModelProvider(this, factory).get(AuthViewModel::class.java)
        binding.setViewmodel(viewModel)
        binding.setLifecycleOwner(this)

        viewModel.setSignupListener(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onStarted() {
        show(findViewById(R.id.progress_bar))
        hideKeyboard(this)
    }

    override fun onSuccess(response: Int) {
        hide(findViewById(R.id.progress_bar))
        finish()
    }

    override fun onFailure(message: String) {
        hide(findViewById(R.id.progress_bar))
        snackbar(findViewById(R.id.root_layout), message)
    }
}

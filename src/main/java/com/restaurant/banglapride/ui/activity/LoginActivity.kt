/*
 * Login screen that binds an AuthViewModel from the injected factory and registers itself as that
 * view model's AuthListner, so the view model drives the screen through three callbacks. Starting
 * shows the progress bar and hides the keyboard. Success stores the email and password in the
 * "INFORMATION" preferences, publishes a login event on RxBus and closes the screen. Failure shows
 * the message in a snackbar. The no-internet dialog helper lives from onCreate to onDestroy.
 */
package com.restaurant.banglapride.ui.activity

import am.appwise.components.ni.NoInternetDialog
import android.util.Log
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import com.restaurant.banglapride.R
import com.restaurant.banglapride.databinding.LoginActivityBinding
import com.restaurant.banglapride.ui.AuthListner
import com.restaurant.banglapride.utils.PreferenceHelper
import com.restaurant.banglapride.utils.RxBus
import com.restaurant.banglapride.utils.RxBusEvent
import com.restaurant.banglapride.utils.hide
import com.restaurant.banglapride.utils.hideKeyboard
import com.restaurant.banglapride.utils.show
import com.restaurant.banglapride.utils.snackbar
import com.restaurant.banglapride.viewmodel.AuthViewModel
import com.restaurant.banglapride.viewmodel.AuthViewModelFactory
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class LoginActivity : AppCompatActivity(), KodeinAware, AuthListner {
    override val kodein by closestKodein()
    private val factory: AuthViewModelFactory by instance()
    private lateinit var viewModel: AuthViewModel
    private lateinit var noInternetDialog: NoInternetDialog
    /**
     * Holds the "from" intent extra, or an empty string when it is missing; here it is only
     * logged.
     */
    private lateinit var data: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LoginActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.login_activity)
        viewModel = ViewModelProvider(this, factory).get(AuthViewModel::class.java)
        binding.setViewmodel(viewModel)
        // Needed so LiveData used in the layout's bindings updates the views while this activity
        // is active.
        binding.setLifecycleOwner(this)

        // Must follow the view model lookup above; until this call the view model has no listener
        // to report to.
        viewModel.setAuthListener(this)

        noInternetDialog = NoInternetDialog.Builder(this).build()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        data = intent.getStringExtra("from") ?: ""
        Log.d("login", data)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        noInternetDialog.onDestroy()
    }

    override fun onStarted() {
        // Looked up on every callback rather than cached, so login_activity must contain
        // progress_bar or the non-null assignment throws.
        val bar: ProgressBar = findViewById(R.id.progress_bar)
        show(bar)

        hideKeyboard(this)
    }

    override fun onSuccess(email: String, password: String) {
        val bar: ProgressBar = findViewById(R.id.progress_bar)
        hide(bar)
        // Credentials are saved before the login event goes out, so the stored values are written
        // before any subscriber reacts.
        val preference = PreferenceHelper.customPreference(this, "INFORMATION")
        PreferenceHelper.setUserEmail(preference,email)
        PreferenceHelper.setPassword(preference,password)
        RxBus.publish(RxBusEvent.login(true))
        // Closing returns to whichever screen opened login; the outcome travels through the RxBus
        // event, not a result intent.
        finish()
    }

    override fun onFailure(message: String) {
        val bar: ProgressBar = findViewById(R.id.progress_bar)
        hide(bar)
        // The snackbar is attached to the root coordinator layout, which must have the root_layout
        // id.
        val layout: CoordinatorLayout = findViewById(R.id.root_layout)
        snackbar(layout, message)
    }
}

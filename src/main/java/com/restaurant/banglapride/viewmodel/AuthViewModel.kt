/*
 * Holds the login and signup form fields and runs the matching Repository call on a background
 * thread, reporting to whichever listener the screen registered. A click calls onStarted, then
 * onFailure or onSuccess. Empty fields fail at once, status 200 succeeds, another status gives the
 * refusal text, and an IOException gives the can't-reach text. Results are posted to the main
 * looper, so listeners can touch views.
 */
package com.restaurant.banglapride.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.restaurant.banglapride.data.repositories.Repository
import com.restaurant.banglapride.ui.*
import java.io.IOException
import java.net.HttpURLConnection.HTTP_OK
import kotlin.concurrent.thread

class AuthViewModel(private val repository: Repository) : ViewModel() {
    var name = ""
    var email = ""
    var password = ""
    private var authListener: AuthListner? = null
    private var signupListener: SignupListner? = null

    fun setAuthListener(listener: AuthListner) {
        authListener = listener
    }

    fun setSignupListener(listener: SignupListner) {
        signupListener = listener
    }

    fun onLoginButtonClick() {
        // With no listener registered, the click does nothing.
        val listener = authListener ?: return
        // Local copies fix the values at the moment of the click for both the background call and
        // onSuccess.
        val email = email
        val password = password
        listener.onStarted()
        if (email.isEmpty() || password.isEmpty()) return listener.onFailure("Please fill in every field")
        request({ repository.login(email, password) }, listener::onFailure, "Wrong email or password") {
            listener.onSuccess(email, password)
        }
    }

    fun onSignupButtonClick() {
        val listener = signupListener ?: return
        listener.onStarted()
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) return listener.onFailure("Please fill in every field")
        request({ repository.signup(name, email, password) }, listener::onFailure, "This email is already registered", listener::onSuccess)
    }

    private fun request(call: () -> Int, onFailure: (String) -> Unit, refused: String, onSuccess: (Int) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread {
            try {
                val response = call()
                // For example, a 401 reply to login runs onFailure with "Wrong email or password".
                main.post { if (response == HTTP_OK) onSuccess(response) else onFailure(refused) }
            } catch (e: IOException) {
                main.post { onFailure("Can't reach the server") }
            }
        }
    }
}

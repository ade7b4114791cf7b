/*
 * Makes each tap on the signup button copy the name, email and password fields into the
 * AuthViewModel and then ask it to sign up, so the request uses the text shown at the moment of
 * the tap.
 */
package com.restaurant.banglapride.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.restaurant.banglapride.R
import com.restaurant.banglapride.viewmodel.AuthViewModel

class SignupActivityBinding(root: View) : ViewDataBinding(root) {
    fun setViewmodel(viewmodel: AuthViewModel) = root.findViewById<View>(R.id.button).setOnClickListener {
        viewmodel.name = root.findViewById<EditText>(R.id.name).text.toString()
        viewmodel.email = root.findViewById<EditText>(R.id.email).text.toString()
        viewmodel.password = root.findViewById<EditText>(R.id.password).text.toString()
        viewmodel.onSignupButtonClick()
    }
}

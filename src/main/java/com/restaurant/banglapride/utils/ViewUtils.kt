/*
 * View helpers shared by the screens: showing and hiding a view, closing the soft keyboard, a long
 * snackbar and an alert with a single OK button.
 */
package com.restaurant.banglapride.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar

fun show(view: View) {
    view.visibility = View.VISIBLE
}

fun hide(view: View) {
    // GONE also gives up the view's space in the layout.
    view.visibility = View.GONE
}

fun hideKeyboard(activity: Activity) {
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
}

fun snackbar(view: View, message: String) = Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()

fun alartDilog(context: Context, title: String, message: String) =
    AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show()

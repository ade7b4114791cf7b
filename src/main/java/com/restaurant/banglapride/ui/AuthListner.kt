/*
 * Callbacks reporting an authentication step's start, success with credentials, or failure.
 */
package com.restaurant.banglapride.ui

interface AuthListner {
    fun onStarted()
    fun onSuccess(email: String, password: String)
    fun onFailure(message: String)
}

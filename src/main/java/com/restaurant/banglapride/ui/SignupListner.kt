/*
 * Callbacks reporting a signup step's start, integer success response, or failure message.
 */
package com.restaurant.banglapride.ui

interface SignupListner {
    fun onStarted()
    fun onSuccess(response: Int)
    fun onFailure(message: String)
}

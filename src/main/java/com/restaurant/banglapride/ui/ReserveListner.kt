/*
 * Callbacks reporting a reservation step's start, integer success response, or failure message.
 */
package com.restaurant.banglapride.ui

interface ReserveListner {
    fun onStarted()
    fun onSuccess(response: Int)
    fun onFailure(message: String)
}

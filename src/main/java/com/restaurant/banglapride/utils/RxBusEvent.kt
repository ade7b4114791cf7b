/*
 * Event types for RxBus, each carrying one boolean.
 */
package com.restaurant.banglapride.utils

class RxBusEvent {
    class login(val login: Boolean)
    class logout(val logout: Boolean)
}

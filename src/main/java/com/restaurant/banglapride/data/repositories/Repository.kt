/*
 * Posts the login and signup forms to the server and returns the HTTP status. The call blocks the
 * calling thread, so it has to run off the main thread.
 */
package com.restaurant.banglapride.data.repositories

import java.net.*

/** Each call answers the server's HTTP status, or throws an IOException. */
class Repository(private val baseUrl: String) {

    fun login(email: String, password: String) = post("login.php", "email" to email, "password" to password)

    fun signup(name: String, email: String, password: String) =
        post("signup.php", "name" to name, "email" to email, "password" to password)

    private fun post(path: String, vararg fields: Pair<String, String>): Int {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        // Keys are written raw and values URL-encoded, so password p&w 1 is sent as
        // password=p%26w+1.
        val form = fields.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, "UTF-8") }
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.responseCode.also { connection.disconnect() }
    }
}

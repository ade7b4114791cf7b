/*
 * Shows the main screen with its options menu: About starts the about screen, while Logout
 * overwrites the saved email and password and publishes a logout event on RxBus for its listeners
 * to act on.
 */
package com.restaurant.banglapride.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.*
import androidx.appcompat.app.AppCompatActivity
import com.restaurant.banglapride.R
import com.restaurant.banglapride.utils.*

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.about -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.logout -> {
                val preference = PreferenceHelper.customPreference(this, "INFORMATION")
                // "0" is also what PreferenceHelper's getters return for a missing key, so the
                // credentials now read as unset.
                PreferenceHelper.setUserEmail(preference, "0")
                PreferenceHelper.setPassword(preference, "0")
                RxBus.publish(RxBusEvent.logout(true))
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}

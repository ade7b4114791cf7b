/*
 * Splash screen that hides the action bar, builds a no-internet dialog helper, and after 3000 ms
 * opens MainActivity and closes itself.
 */
package com.restaurant.banglapride.ui.activity

import am.appwise.components.ni.NoInternetDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.restaurant.banglapride.R

class LaunchActivity : AppCompatActivity() {
    private lateinit var noInternetDialog: NoInternetDialog
    /**
     * Created during construction on the main thread, so the delayed launch runs on the UI thread.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launch_activity)
        supportActionBar?.hide()
        noInternetDialog = NoInternetDialog.Builder(this).build()

        handler.postDelayed({
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            // Finishing removes the splash from the back stack, so back from MainActivity does not
            // return here.
            finish()
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        noInternetDialog.onDestroy()
        // Dropping all pending callbacks stops the delayed launch if the splash is destroyed
        // before the 3000 ms pass.
        handler.removeCallbacksAndMessages(null)
    }
}

// Stand-in for am.appwise's NoInternetDialog (not served): shown while offline, until onDestroy().
package am.appwise.components.ni

import android.app.AlertDialog
import android.content.*
import android.net.ConnectivityManager

class NoInternetDialog private constructor(private val context: Context) : BroadcastReceiver() {
    /**
     * The stub shows a plain alert with a fixed message, unlike the library's own styled, animated
     * dialog.
     */
    private val dialog = AlertDialog.Builder(context).setMessage("No Internet connection").setCancelable(false).create()

    init {
        context.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        onReceive(context, null)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        if (connectivity.activeNetworkInfo?.isConnected == true) dialog.dismiss() else dialog.show()
    }

    fun onDestroy() {
        context.unregisterReceiver(this)
        dialog.dismiss()
    }

    class Builder(private val context: Context) {
        fun build() = NoInternetDialog(context)
    }
}

/*
 * Exposes LiveData that a screen observes while a WebView shows the online-ordering pages. The
 * inner WebViewClient shows the progress bar when a page starts loading and hides it when the page
 * finishes or fails. It also posts true to login, signUp, signOut or showAlart when a matching
 * page starts loading or is requested. Every client that getWebViewClient returns writes into this
 * view model's fields, so all clients drive the same LiveData.
 */
package com.restaurant.banglapride.viewmodel

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.restaurant.banglapride.data.repositories.Repository

class OrderViewModel(repository: Repository) : ViewModel() {

    var hideProgress = MutableLiveData<Int>()
    var url = MutableLiveData<String>()
    val login = MutableLiveData<Boolean>()
    val signUp = MutableLiveData<Boolean>()

    /**
     * Returns the shared progress LiveData, holding View.VISIBLE or View.GONE; the client writes
     * through this getter, so the observer and the client use one instance.
     */
    fun getHideProgressbar(): MutableLiveData<Int> {
        if (hideProgress == null) {
            hideProgress = MutableLiveData()
            hideProgress.value = View.GONE
        }
        return hideProgress
    }

    val showAlart = MutableLiveData<Boolean>()
    val signOut = MutableLiveData<Boolean>()


    fun getWebViewClient(): WebViewClient {
        return Client()
    }

    /**
     * An inner class, so its callbacks can post to the enclosing view model's LiveData.
     */
    private inner class Client : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Shown on every page start, until it finishes or fails.
            getHideProgressbar().postValue(View.VISIBLE)
            // The match is exact string equality, so a query string or a trailing slash means no
            // flag is posted.
            if (url == "https://www.takeaway-shop.example/outlet/onlineorder/login.php") {
                login.postValue(true)
                Log.d("order", url)
            } else if (url == "https://www.takeaway-shop.example/outlet/onlineorder/registration.php") {
                signUp.postValue(true)

            } else if (url == "https://www.takeaway-shop.example/outlet/onlineorder/signout.php") {
                signOut.postValue(true)
            } else if (url == "https://www.takeaway-shop.example/outlet/onlineorder/onlineorder.php") {
                showAlart.postValue(true)
            }

        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            getHideProgressbar().postValue(View.GONE)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            getHideProgressbar().postValue(View.GONE)
            Log.d("order", "$hideProgress ${getHideProgressbar()}")
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true for the login and registration pages stops the WebView from loading
            // them, so the observer must act on the posted flag, and the progress shown here is
            // hidden again at once.
            getHideProgressbar().postValue(View.VISIBLE)
            Log.d("order", request?.url.toString())
            if (request?.url.toString() == "https://www.takeaway-shop.example/outlet/onlineorder/login.php") {
                login.postValue(true)
                Log.d("order", url.toString())
                getHideProgressbar().postValue(View.GONE)

                return true
            } else if (request?.url.toString() != "https://www.takeaway-shop.example/outlet/onlineorder/signout.php" && request?.url.toString() == "https://www.takeaway-shop.example/outlet/onlineorder/registration.php") {
                signUp.postValue(true)
                getHideProgressbar().postValue(View.GONE)
                return true
            }
            // False lets the WebView load any other address itself, and onPageStarted then posts
            // that page's flag.
            return false
        }
    }



}

/*
 * Wires the order screen to an OrderViewModel: the view model's client goes into the WebView, and
 * two observed values load each new URL and set the progress bar's visibility.
 */
package com.restaurant.banglapride.databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.restaurant.banglapride.R
import com.restaurant.banglapride.viewmodel.OrderViewModel

class OrderFragmentBinding(root: View) : ViewDataBinding(root) {
    var viewModel: OrderViewModel? = null

    override fun executeBindings() {
        // Both viewModel and the lifecycle owner must be set before bindings run, or these lines
        // throw.
        val viewModel = viewModel!!
        val owner = lifecycleOwner!!
        val webView = root.findViewById<WebView>(R.id.web_view)
        val progressBar = root.findViewById<View>(R.id.progress_bar)
        webView.webViewClient = viewModel.getWebViewClient()
        viewModel.url.observe(owner, Observer { webView.loadUrl(it) })
        viewModel.getHideProgressbar().observe(owner, Observer { progressBar.visibility = it })
    }
}

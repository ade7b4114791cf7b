/*
 * Builds the dependency container on first use: one shared Repository, and three view-model
 * factories created afresh on every request.
 */
package com.restaurant.banglapride

import android.app.Application
import com.restaurant.banglapride.data.repositories.Repository
import com.restaurant.banglapride.viewmodel.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.*

class RestaurantApp : Application(), KodeinAware {
    override val kodein = Kodein.lazy {
        // The server.url system property, when set, wins over the bundled URL.
        bind() from singleton { Repository(System.getProperty("server.url") ?: getString(R.string.server_url)) }
        bind() from provider { OrderViewModelFactory(instance()) }
        bind() from provider { AuthViewModelFactory(instance()) }
        bind() from provider { HomeViewModelFactory(instance()) }
    }
}

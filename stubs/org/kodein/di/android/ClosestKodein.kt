// Stand-in for Kodein's Android part (not served): the closest container is the Application's.
package org.kodein.di.android

import android.content.Context
import kotlin.properties.ReadOnlyProperty
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

fun closestKodein() = ReadOnlyProperty<Context, Kodein> { context, _ -> (context.applicationContext as KodeinAware).kodein }

// Stand-in for Kodein's AndroidX part (not served): a fragment's container is its context's.
package org.kodein.di.android.x

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import org.kodein.di.Kodein
import org.kodein.di.android.closestKodein

fun kodein() = ReadOnlyProperty<Fragment, Kodein> { fragment, property -> closestKodein().getValue(fragment.requireContext(), property) }

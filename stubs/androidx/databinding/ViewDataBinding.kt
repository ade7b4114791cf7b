// Stand-in for the data-binding runtime (not served): a binding's root and lifecycle owner.
package androidx.databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class ViewDataBinding(val root: View) {
    var lifecycleOwner: LifecycleOwner? = null
        @JvmName("assignLifecycleOwner") set(value) {
            field = value
            executeBindings()
        }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    protected open fun executeBindings() {}
}

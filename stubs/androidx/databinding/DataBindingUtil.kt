// Stand-in for the data-binding runtime (not served): binds a layout to <package>.databinding.<Layout>Binding.
package androidx.databinding

import android.app.Activity
import android.view.*

object DataBindingUtil {
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T =
        inflate<T>(activity.layoutInflater, layoutId, null, false).also { activity.setContentView(it.root) }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attach: Boolean): T {
        val root = inflater.inflate(layoutId, parent, attach)
        // Finds the binding by class name through reflection; the real library uses generated
        // mapper code.
        val name = root.resources.getResourceEntryName(layoutId).split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        return Class.forName(root.context.packageName + ".databinding." + name + "Binding")
            .getConstructor(View::class.java).newInstance(root) as T
    }
}

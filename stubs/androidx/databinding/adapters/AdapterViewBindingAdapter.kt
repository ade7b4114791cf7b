// Stand-in for the data-binding runtime (not served): the spinner callback type.
package androidx.databinding.adapters

import android.view.View
import android.widget.AdapterView

class AdapterViewBindingAdapter {
    interface OnItemSelected {
        fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
    }
}

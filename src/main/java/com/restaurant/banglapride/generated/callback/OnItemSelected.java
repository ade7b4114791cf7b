/*
 * Adapts an AdapterView item-selection callback to a shared Listener, tagging each selection with
 * a fixed source id so one listener can tell several bound views apart.
 */
package com.restaurant.banglapride.generated.callback;

public final class OnItemSelected implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
    final Listener mListener;
    /**
     * Set once in the constructor and sent unchanged with every selection.
     */
    final int mSourceId;
    public OnItemSelected(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onItemSelected(android.widget.AdapterView adapterView, android.view.View view, int position, long id) {
                // Forwards all four selection arguments as received, with the source id placed
                // first.
                this.mListener._internalCallbackOnItemSelected(this.mSourceId , adapterView, view, position, id);
    }
    public interface Listener {
        void _internalCallbackOnItemSelected(int mSourceId , android.widget.AdapterView adapterView, android.view.View view, int position, long id);
    }
}

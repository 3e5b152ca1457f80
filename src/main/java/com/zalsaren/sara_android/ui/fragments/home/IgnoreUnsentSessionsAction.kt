package com.zalsaren.sara_android.ui.fragments.home

/** No-op callback used when unsent sessions are marked as ignored. */
internal object IgnoreUnsentSessionsAction : () -> Unit {

    /**
     * Has nothing to do; it exists only to fill the callback slot.
     */
    override fun invoke() {
        // Do nothing
    }
}

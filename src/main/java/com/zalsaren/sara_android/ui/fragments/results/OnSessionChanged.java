/*
 * Callback a subscriber implements to receive the new SpirobankSession when the session changes.
 */
package com.zalsaren.sara_android.ui.fragments.results;

import com.zalsaren.sara_android.models.SpirobankSession;

public interface OnSessionChanged {
	void onSessionChanged(SpirobankSession session);
}

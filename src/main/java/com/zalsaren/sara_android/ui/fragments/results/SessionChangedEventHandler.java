package com.zalsaren.sara_android.ui.fragments.results;

import com.zalsaren.sara_android.models.SpirobankSession;

import java.util.ArrayList;
import java.util.List;

class SessionChangedEventHandler {

	/**
	 * Static list: subscribers stay registered for the process lifetime, and the same subscriber
	 * added twice is notified twice.
	 */
	private static final List<OnSessionChanged> onSessionChangedList = new ArrayList<>();

	static void addOnSessionChangedSubscriber(OnSessionChanged fragment) {
		if (fragment == null)
			return;

		onSessionChangedList.add(fragment);
	}

	/**
	 * Subscribers are notified in the order they were added.
	 */
	static void notifySessionChanged(SpirobankSession session) {
		for (OnSessionChanged onSessionChanged : onSessionChangedList) {
			if (onSessionChanged == null)
				continue;
			onSessionChanged.onSessionChanged(session);
		}
	}
}

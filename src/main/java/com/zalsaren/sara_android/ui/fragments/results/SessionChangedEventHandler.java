package com.zalsaren.sara_android.ui.fragments.results;

import com.zalsaren.sara_android.models.SpirobankSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SessionChangedEventHandler {

	/**
	 * Static list: subscribers stay registered until they are removed, and the same subscriber
	 * added twice is notified twice.
	 */
	private static final List<OnSessionChanged> onSessionChangedList = new ArrayList<>();

	static void addOnSessionChangedSubscriber(OnSessionChanged fragment) {
		if (fragment == null)
			return;

		onSessionChangedList.add(fragment);
	}

	/**
	 * Removes every registration of the subscriber, so a destroyed fragment is no longer held.
	 */
	static void removeOnSessionChangedSubscriber(OnSessionChanged fragment) {
		onSessionChangedList.removeAll(Collections.singleton(fragment));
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

/*
 * Ends the whole app: the static helper starts this activity alone in a fresh task hidden from
 * recents, and onCreate then removes that task and stops the process.
 */
package com.zalsaren.sara_android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsaren.sara_android.databinding.ActivityExitBinding;

public class ActivityExit extends BaseActivity {

	private final String TAG = ActivityExit.class.getSimpleName();

	private ActivityExitBinding binding;

	public static void exitApplicationAndRemoveFromRecent(Context context) {

		Intent i = new Intent(context, ActivityExit.class);

		// CLEAR_TASK only works together with NEW_TASK; it drops the task's other activities so
		// nothing is left behind once this task is removed.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
				Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_NO_ANIMATION);

		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Inflating the Binding
		binding = ActivityExitBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		super.onCreate(savedInstanceState);
		finishAndRemoveTask();

		System.exit(0);

	}
}

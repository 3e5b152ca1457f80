package com.zalsaren.sara_android.utils

import android.app.Activity
import android.widget.Toast

object UIUtility {

    fun showToast(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}

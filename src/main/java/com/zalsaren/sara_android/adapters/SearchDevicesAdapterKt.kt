/*
 * Declares an empty class with no members or behavior.
 */
package com.zalsaren.sara_android.adapters

class SearchDevicesAdapterKt

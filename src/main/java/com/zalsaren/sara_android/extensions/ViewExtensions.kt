/*
 * View extensions that read single custom XML attributes and toggle visibility. Each attribute
 * getter obtains a TypedArray from the view's context, reads one index, and recycles the array in
 * a finally block, so the array is released even when the read throws.
 */
package com.zalsaren.sara_android.extensions

import android.util.AttributeSet
import android.view.View

object ViewExtensions {

    @JvmStatic
    fun View.getBooleanAttribute(
        attributeSet: AttributeSet?,
        styleableRes: IntArray,
        styleableProperty: Int,
        defaultValue: Boolean = false
    ): Boolean {
        // Passing zero for both default style arguments means no default style is applied; values
        // come only from the attribute set and the theme.
        val typed = context.obtainStyledAttributes(attributeSet, styleableRes, 0, 0)
        try {
            return typed.getBoolean(styleableProperty, defaultValue)
        } finally {
            typed.recycle()
        }
    }

    fun View.getIntAttribute(
        attributeSet: AttributeSet?,
        styleableRes: IntArray,
        styleableProperty: Int,
        defaultValue: Int = 0
    ): Int {
        val typed = context.obtainStyledAttributes(attributeSet, styleableRes, 0, 0)
        try {
            return typed.getInteger(styleableProperty, defaultValue)
        } finally {
            typed.recycle()
        }
    }

    fun View.getColorAttribute(
        attributeSet: AttributeSet?,
        styleableRes: IntArray,
        styleableProperty: Int,
        defaultValue: Int
    ): Int {
        val typed = context.obtainStyledAttributes(attributeSet, styleableRes, 0, 0)
        try {
            return typed.getColor(styleableProperty, defaultValue)
        } finally {
            typed.recycle()
        }
    }

    fun View.getStringAttribute(
        attributeSet: AttributeSet?,
        styleableRes: IntArray,
        styleableProperty: Int,
        defaultValue: String = ""
    ): String? {
        val typed = context.obtainStyledAttributes(attributeSet, styleableRes, 0, 0)
        try {
            // getString yields null when the attribute is absent, so the default is returned
            // instead; despite the nullable return type, the result is never null here.
            return typed.getString(styleableProperty) ?: defaultValue
        } finally {
            typed.recycle()
        }
    }

    fun View.visible() {
        visibility = View.VISIBLE
    }

    /**
     * GONE also removes the view from layout, unlike INVISIBLE.
     */
    fun View.gone() {
        visibility = View.GONE
    }
}

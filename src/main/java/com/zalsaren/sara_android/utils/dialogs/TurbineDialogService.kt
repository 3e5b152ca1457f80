/*
 * Presents a bottom-sheet choice between two turbine types and saves the pick as a byte under the
 * "turbine_type" preference key. The setup lambda passed to DialogUtility.showBottomDialog binds
 * the views into the class fields, preselects any stored type and wires the listeners. The two
 * highlight helpers then read those fields, so they work only after that binding. A local
 * selection flag, shared by the listeners, gates confirmation: saving, dismissing and the optional
 * callback happen only once a type is known.
 */
package com.zalsaren.sara_android.utils.dialogs

import android.widget.Button
import android.widget.ImageView
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.spirobanksmartsdk.Device

class TurbineDialogService {

    /**
     * Reassigned on every run of the setup lambda, and reading it before the first run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reusableImage: ImageView
    private lateinit var disposableImage: ImageView
    private lateinit var confirmButton: Button

    // Shows the bottom dialog that lets the user pick the turbine type and stores the choice.
    fun showTurbineChoiceDialog(activity: BaseActivity, onConfirmAction: (() -> Unit)? = null) {

        DialogUtility.showBottomDialog(activity, R.layout.dialog_turbine_choice, {
            reusableImage = it.requireView().findViewById(R.id.turbine_image_reusable)
            disposableImage = it.requireView().findViewById(R.id.turbine_image_disposable)
            confirmButton = it.requireView().findViewById(R.id.turbine_confirmButton)
            val cancelButton = it.requireView().findViewById<Button>(R.id.turbine_cancelButton)

            // Null until a saved type or a tap decides it; true means reusable and false means
            // disposable.
            var currentSelection: Boolean? = null

            // Check if a turbine type is already saved
            if (SharedPrefsUtility.hasKey("turbine_type")) {
                // The 0 default is only a fallback, because hasKey was checked just before.
                val savedTurbineType = SharedPrefsUtility.getByte(
                    "turbine_type",
                    0
                )

                // Any stored value other than the reusable one is shown as disposable.
                if (savedTurbineType == Device.TurbineType.reusable.value) {
                    highlightReusableImage()
                    currentSelection = true
                } else {
                    highlightDisposableImage()
                    currentSelection = false
                }
            }

            // Set up click listeners for the turbine images
            reusableImage.setOnClickListener {
                highlightReusableImage()
                currentSelection = true
            }

            disposableImage.setOnClickListener {
                highlightDisposableImage()
                currentSelection = false
            }

            // Handle confirm button click
            confirmButton.setOnClickListener {
                // While no type is selected this block is skipped, so the dialog stays open and
                // nothing is written.
                currentSelection?.let { isReusable ->
                    if (isReusable) {
                        SharedPrefsUtility.setByte(
                            "turbine_type",
                            Device.TurbineType.reusable.value.toByte()
                        )
                    } else {
                        SharedPrefsUtility.setByte(
                            "turbine_type",
                            Device.TurbineType.disposable.value.toByte()
                        )
                    }
                    // The dialog is dismissed before the callback, so onConfirmAction runs after
                    // the new type has been stored and dismissBottomDialog has been called.
                    DialogUtility.dismissBottomDialog()

                    onConfirmAction?.invoke()
                }
            }

            cancelButton.setOnClickListener {
                DialogUtility.dismissBottomDialog()
            }
        })
    }

    /**
     * Besides swapping the drawables, both helpers make the confirm button fully opaque and
     * enabled, because a choice now exists.
     */
    private fun highlightReusableImage() {
        reusableImage.setImageResource(R.drawable.selectable_round_button_selected)
        disposableImage.setImageResource(R.drawable.selectable_round_button_unselected)
        confirmButton.alpha = 1f
        confirmButton.isEnabled = true
    }

    private fun highlightDisposableImage() {
        disposableImage.setImageResource(R.drawable.selectable_round_button_selected)
        reusableImage.setImageResource(R.drawable.selectable_round_button_unselected)
        confirmButton.alpha = 1f
        confirmButton.isEnabled = true
    }
}

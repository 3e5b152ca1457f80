package com.zalsaren.sara_android.utils.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.views.MaterialDialog

/**
 * Object that contains convenience methods to show {@link com.zalsaren.sara_android.views.MaterialDialog}
 * with error, positive, yes no and custom message.
 */
object MaterialDialogUtility {

    /**
     * Show material dialog with error message.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonText The {@link String} resource id for the primary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showErrorMessage(activity: BaseActivity, titleRes: Int, contentRes: Int, primaryButtonText: Int? = R.string.ns_ok): MaterialDialog {
        // Even though the parameter is nullable, the primary button text defaults to the shared OK
        // string. Passing null explicitly keeps the label from the layout instead.
        return showErrorMessage(activity, titleRes, contentRes, primaryButtonText, null)
    }

    /**
     * Show material dialog with error message.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonText The {@link String} resource id for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showErrorMessage(activity: BaseActivity, titleRes: Int, contentRes: Int, primaryButtonText: Int?, primaryButtonAction: (() -> Unit)?): MaterialDialog {
        // Passing null for the secondary text hides the second button.
        return showErrorMessage(activity, titleRes, contentRes, primaryButtonText, primaryButtonAction, null, null)
    }

    /**
     * Show material dialog with error message.
     *
     * @param activity The {@link BaseActivity}.
     * @param isCancelable The {@link Boolean} to know if the dialog is cancelable.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonText The {@link String} resource id for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showErrorMessage(activity: BaseActivity, isCancelable: Boolean, titleRes: Int, contentRes: Int, primaryButtonText: Int?, primaryButtonAction: (() -> Unit)?): MaterialDialog {
        // This overload only differs from the one above by letting the caller choose whether the
        // dialog is cancelable.
        return showErrorMessage(activity, titleRes, contentRes, primaryButtonText, primaryButtonAction, null, null, isCancelable)
    }

    /**
     * Show material dialog with error message.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonText The {@link String} resource id for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     * @param secondaryButtonText The {@link String} resource id for the secondary button.
     * @param secondaryButtonAction The click action for the secondary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showErrorMessage(activity: BaseActivity, titleRes: Int, contentRes: Int, primaryButtonText: Int?, primaryButtonAction: (() -> Unit)?, secondaryButtonText: Int?, secondaryButtonAction: (() -> Unit)?): MaterialDialog {
        // Error dialogs default to not cancelable. The positive variants default to cancelable.
        return showErrorMessage(activity, titleRes, contentRes, primaryButtonText, primaryButtonAction, secondaryButtonText, secondaryButtonAction, false)
    }

    /**
     * Show material dialog with error message.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonText The {@link String} resource id for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     * @param secondaryButtonText The {@link String} resource id for the secondary button.
     * @param secondaryButtonAction The click action for the secondary button.
     * @param isCancelable The {@link Boolean} to know if the dialog is cancelable.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showErrorMessage(activity: BaseActivity, titleRes: Int, contentRes: Int, primaryButtonText: Int?, primaryButtonAction: (() -> Unit)?, secondaryButtonText: Int?, secondaryButtonAction: (() -> Unit)?, isCancelable: Boolean): MaterialDialog {
        // This is the red background and exclamation icon style that the yes/no dialogs also
        // reuse.
        return showMessage(activity, R.drawable.rounded_bg_red, R.drawable.exclamation_mark, titleRes, contentRes, primaryButtonText, primaryButtonAction, secondaryButtonText, secondaryButtonAction, isCancelable)
    }

    /**
     * Show material dialog with positive message.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonText The {@link String} resource id for the primary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showPositiveMessage(activity: BaseActivity, titleRes: Int, contentRes: Int, primaryButtonText: Int = R.string.ns_ok): MaterialDialog {
        // The primary text here cannot be null, so the OK string is always shown unless another id
        // is passed.
        return showPositiveMessage(activity, titleRes, contentRes, primaryButtonText, null)
    }

    /**
     * Show material dialog with positive message.
     *
     * @param activity The {@link BaseActivity}.
     * @param title The {@link String} for the title.
     * @param content The {@link String} for the content.
     * @param primaryButtonText The {@link String} for the primary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showPositiveMessage(activity: BaseActivity, title: String, content: String, primaryButtonText: String): MaterialDialog {
        // The String overloads skip resource lookup, which allows text that has already been
        // formatted or built at runtime.
        return showPositiveMessage(activity, title, content, primaryButtonText, null)
    }

    /**
     * Show material dialog with positive message.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonText The {@link String} resource id for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showPositiveMessage(activity: BaseActivity, titleRes: Int, contentRes: Int, primaryButtonText: Int?, primaryButtonAction: (() -> Unit)?): MaterialDialog {
        // With no secondary text, only one button is shown, and its margins are widened.
        return showPositiveMessage(activity, titleRes, contentRes, primaryButtonText, primaryButtonAction, null, null)
    }

    /**
     * Show material dialog with positive message.
     *
     * @param activity The {@link BaseActivity}.
     * @param title The {@link String} for the title.
     * @param content The {@link String} for the content.
     * @param primaryButtonText The {@link String} for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showPositiveMessage(activity: BaseActivity, title: String, content: String, primaryButtonText: String?, primaryButtonAction: (() -> Unit)?): MaterialDialog {
        // Passing null for the primary text keeps the layout's default button label.
        return showPositiveMessage(activity, title, content, primaryButtonText, primaryButtonAction, null, null)
    }

    /**
     * Show material dialog with positive message.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonText The {@link String} resource id for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     * @param secondaryButtonText The {@link String} resource id for the secondary button.
     * @param secondaryButtonAction The click action for the secondary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showPositiveMessage(activity: BaseActivity, titleRes: Int, contentRes: Int, primaryButtonText: Int?, primaryButtonAction: (() -> Unit)?, secondaryButtonText: Int?, secondaryButtonAction: (() -> Unit)?): MaterialDialog {
        // Positive dialogs are cancelable by default, so a back press or an outside tap can close
        // them without running either action.
        return showPositiveMessage(activity, titleRes, contentRes, primaryButtonText, primaryButtonAction, secondaryButtonText, secondaryButtonAction, true)
    }

    /**
     * Show material dialog with positive message.
     *
     * @param activity The {@link BaseActivity}.
     * @param title The {@link String} for the title.
     * @param content The {@link String} for the content.
     * @param primaryButtonText The {@link String} for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     * @param secondaryButtonText The {@link String} for the secondary button.
     * @param secondaryButtonAction The click action for the secondary button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showPositiveMessage(activity: BaseActivity, title: String, content: String, primaryButtonText: String?, primaryButtonAction: (() -> Unit)?, secondaryButtonText: String?, secondaryButtonAction: (() -> Unit)?): MaterialDialog {
        // This has the same defaults as the resource id version, and the dialog is cancelable.
        return showPositiveMessage(activity, title, content, primaryButtonText, primaryButtonAction, secondaryButtonText, secondaryButtonAction, true)
    }

    /**
     * Show material dialog with positive message.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonText The {@link String} resource id for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     * @param secondaryButtonText The {@link String} resource id for the secondary button.
     * @param secondaryButtonAction The click action for the secondary button.
     * @param isCancelable The {@link Boolean} to know if the dialog is cancelable.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showPositiveMessage(activity: BaseActivity, titleRes: Int, contentRes: Int, primaryButtonText: Int?, primaryButtonAction: (() -> Unit)?, secondaryButtonText: Int?, secondaryButtonAction: (() -> Unit)?, isCancelable: Boolean): MaterialDialog {
        // This is the green background and check icon style.
        return showMessage(activity, R.drawable.rounded_bg_green, R.drawable.check_white, titleRes, contentRes, primaryButtonText, primaryButtonAction, secondaryButtonText, secondaryButtonAction, isCancelable)
    }

    /**
     * Show material dialog with positive message.
     *
     * @param activity The {@link BaseActivity}.
     * @param title The {@link String} for the title.
     * @param content The {@link String} for the content.
     * @param primaryButtonText The {@link String} for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     * @param secondaryButtonText The {@link String} for the secondary button.
     * @param secondaryButtonAction The click action for the secondary button.
     * @param isCancelable The {@link Boolean} to know if the dialog is cancelable.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showPositiveMessage(activity: BaseActivity, title: String, content: String, primaryButtonText: String?, primaryButtonAction: (() -> Unit)?, secondaryButtonText: String?, secondaryButtonAction: (() -> Unit)?, isCancelable: Boolean): MaterialDialog {
        // The texts are used exactly as given. Null button texts follow the rules of the shared
        // showMessage.
        return showMessage(activity, R.drawable.rounded_bg_green, R.drawable.check_white, title, content, primaryButtonText, primaryButtonAction, secondaryButtonText, secondaryButtonAction, isCancelable)
    }

    /**
     * Show material dialog with yes or no option.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param yesButtonAction The click action for the yes button.
     * @param noButtonAction The click action for the no button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showYesNoDialog(activity: BaseActivity, titleRes: Int, contentRes: Int, yesButtonAction: (() -> Unit)?, noButtonAction: (() -> Unit)?): MaterialDialog {
        // The labels default to the shared yes and no strings.
        return showYesNoDialog(activity, titleRes, contentRes, yesButtonAction, noButtonAction, R.string.ns_yes, R.string.ns_no)
    }


    /**
     * Show material dialog with yes or no option.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param yesButtonAction The click action for the yes button.
     * @param noButtonAction The click action for the no button.
     * @param yesButtonTextRes The {@link String} resource id for the yes button.
     * @param noButtonTextRes The {@link String} resource id for the no button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showYesNoDialog(activity: BaseActivity, titleRes: Int, contentRes: Int, yesButtonAction: (() -> Unit)?, noButtonAction: (() -> Unit)?, yesButtonTextRes: Int, noButtonTextRes: Int): MaterialDialog {
        // The yes action is wired to the primary button and the no action to the secondary one.
        // The dialog cannot be cancelled, so the user must pick one of the two buttons.
        return showMessage(activity, R.drawable.rounded_bg_red, R.drawable.exclamation_mark, titleRes, contentRes, yesButtonTextRes, yesButtonAction, noButtonTextRes, noButtonAction, false)
    }


    /**
     * Show material dialog with yes or no option.
     *
     * @param activity The {@link BaseActivity}.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param replacement The {@link String} inserted into the content.
     * @param yesButtonAction The click action for the yes button.
     * @param noButtonAction The click action for the no button.
     * @param yesButtonTextRes The {@link String} resource id for the yes button.
     * @param noButtonTextRes The {@link String} resource id for the no button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showYesNoDialog(activity: BaseActivity, titleRes: Int, contentRes: Int, replacement: String, yesButtonAction: (() -> Unit)?, noButtonAction: (() -> Unit)?, yesButtonTextRes: Int, noButtonTextRes: Int): MaterialDialog {
        // The replacement goes through the format overload of showMessage. The content resource
        // should therefore hold a placeholder for it.
        return showMessage(activity, R.drawable.rounded_bg_red, R.drawable.exclamation_mark, titleRes, contentRes, replacement, yesButtonTextRes, yesButtonAction, noButtonTextRes, noButtonAction, false)
    }

    /**
     * Show material dialog with yes or no option.
     *
     * @param activity The {@link BaseActivity}.
     * @param title The {@link String} for the title.
     * @param content The {@link String} for the content.
     * @param yesButtonAction The click action for the yes button.
     * @param noButtonAction The click action for the no button.
     * @param yesButtonText The {@link String} for the yes button.
     * @param noButtonText The {@link String} for the no button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showYesNoDialog(activity: BaseActivity, title: String, content: String, yesButtonAction: (() -> Unit)?, noButtonAction: (() -> Unit)?, yesButtonText: String, noButtonText: String): MaterialDialog {
        // Passing an empty string as noButtonText still shows the secondary button, just with no
        // label. Only null hides it, and that is not possible through this signature.
        return showMessage(activity, R.drawable.rounded_bg_red, R.drawable.exclamation_mark, title, content, yesButtonText, yesButtonAction, noButtonText, noButtonAction, false)
    }

    /**
     * Show material dialog with an alert and yes or no option.
     *
     * @param activity The {@link BaseActivity}.
     * @param title The {@link String} for the title.
     * @param content The {@link String} for the content.
     * @param yesButtonAction The click action for the yes button.
     * @param noButtonAction The click action for the no button.
     * @param yesButtonText The {@link String} for the yes button.
     * @param noButtonText The {@link String} for the no button.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showAlertDialog(activity: BaseActivity, title: String, content: String, yesButtonAction: (() -> Unit)?, noButtonAction: (() -> Unit)?, yesButtonText: String, noButtonText: String): MaterialDialog {
        // This has the same layout as the string yes/no dialog, but uses the orange background.
        return showMessage(activity, R.drawable.rounded_bg_orange, R.drawable.exclamation_mark, title, content, yesButtonText, yesButtonAction, noButtonText, noButtonAction, false)
    }

    /**
     * Show material dialog with progress message.
     *
     * @param activity The {@link BaseActivity}.
     * @param title The {@link String} for the title.
     * @param content The {@link String} for the content.
     *
     * @return {@link MaterialDialog} instance.
     */
    fun showProgressDialog(activity: BaseActivity, title: String, content: String): MaterialDialog {
        // The progress dialog has no button texts and cannot be cancelled. It keeps a primary
        // button with the layout's default label, which only dismisses the dialog. Callers
        // normally dismiss it through the returned instance.
        return showMessage(activity, R.drawable.rounded_bg_orange, R.drawable.progress_bar, title, content, null, null, null, null, false)
    }

    /**
     * Show material dialog with optional buttons.
     *
     * @param activity The {@link BaseActivity}.
     * @param imageBackgroundRes The drawable resource id for the image background.
     * @param imageIcon The drawable resource id for the image icon.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param primaryButtonTextRes The {@link String} resource id for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     * @param secondaryButtonTextRes The {@link String} resource id for the secondary button.
     * @param secondaryButtonAction The click action for the secondary button.
     * @param isCancelable The {@link Boolean} to know if the dialog is cancelable.
     *
     * @return {@link MaterialDialog} instance.
     */
    private fun showMessage(activity: BaseActivity, imageBackgroundRes: Int, imageIcon: Int, titleRes: Int, contentRes: Int, primaryButtonTextRes: Int?, primaryButtonAction: (() -> Unit)?, secondaryButtonTextRes: Int?, secondaryButtonAction: (() -> Unit)?, isCancelable: Boolean): MaterialDialog {
        // A null resource id stays null, so the string overload can hide the secondary button or
        // keep the default primary label.
        val primaryButtonText = primaryButtonTextRes?.let { activity.getString(it) }
        val secondaryButtonText = secondaryButtonTextRes?.let { activity.getString(it) }

        // Every resource id is resolved against the activity here, before the dialog is built. An
        // invalid id throws at this point, not later inside the dialog.
        return showMessage(activity, imageBackgroundRes, imageIcon, activity.getString(titleRes), activity.getString(contentRes), primaryButtonText, primaryButtonAction, secondaryButtonText, secondaryButtonAction, isCancelable)
    }

    /**
     * Show material dialog with optional buttons.
     *
     * @param activity The {@link BaseActivity}.
     * @param imageBackgroundRes The drawable resource id for the image background.
     * @param imageIcon The drawable resource id for the image icon.
     * @param titleRes The {@link String} resource id for the title.
     * @param contentRes The {@link String} resource id for the content.
     * @param replacement The {@link String} inserted into the content.
     * @param primaryButtonTextRes The {@link String} resource id for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     * @param secondaryButtonTextRes The {@link String} resource id for the secondary button.
     * @param secondaryButtonAction The click action for the secondary button.
     * @param isCancelable The {@link Boolean} to know if the dialog is cancelable.
     *
     * @return {@link MaterialDialog} instance.
     */
    private fun showMessage(activity: BaseActivity, imageBackgroundRes: Int, imageIcon: Int, titleRes: Int, contentRes: Int, replacement: String, primaryButtonTextRes: Int?, primaryButtonAction: (() -> Unit)?, secondaryButtonTextRes: Int?, secondaryButtonAction: (() -> Unit)?, isCancelable: Boolean): MaterialDialog {
        val primaryButtonText = primaryButtonTextRes?.let { activity.getString(it) }
        val secondaryButtonText = secondaryButtonTextRes?.let { activity.getString(it) }

        // The content resource is treated as a format string with a single argument.
        // getString(contentRes, replacement) fills its placeholder with replacement. A string with
        // no placeholder simply ignores the argument.
        return showMessage(activity, imageBackgroundRes, imageIcon, activity.getString(titleRes), activity.getString(contentRes, replacement), primaryButtonText, primaryButtonAction, secondaryButtonText, secondaryButtonAction, isCancelable)
    }

    /**
     * Show material dialog with optional buttons.
     *
     * @param activity The {@link BaseActivity}.
     * @param imageBackgroundRes The drawable resource id for the image background.
     * @param imageIcon The drawable resource id for the image icon.
     * @param title The {@link String} for the title.
     * @param content The {@link String} for the content.
     * @param primaryButtonText The {@link String} for the primary button.
     * @param primaryButtonAction The click action for the primary button.
     * @param secondaryButtonText The {@link String} for the secondary button.
     * @param secondaryButtonAction The click action for the secondary button.
     * @param isCancelable The {@link Boolean} to know if the dialog is cancelable.
     *
     * @return {@link MaterialDialog} instance.
     */
    private fun showMessage(activity: BaseActivity, imageBackgroundRes: Int, imageIcon: Int, title: String, content: String, primaryButtonText: String?, primaryButtonAction: (() -> Unit)?, secondaryButtonText: String?, secondaryButtonAction: (() -> Unit)?, isCancelable: Boolean): MaterialDialog {
        // The setup lambda reads views through requireView(), so it can only run once the dialog
        // fragment has a view. Any code that touches the layout belongs inside this block, not
        // after show(). show() is asynchronous, so the view does not exist yet when this method
        // returns.
        val messageDialog = MaterialDialog.newInstance { messageDialog ->
            val imageBackground: ImageView = messageDialog.requireView().findViewById(R.id.dialog_image_background)
            // The view ids must exist in the layout that MaterialDialog inflates. If one is
            // missing, findViewById returns null and assigning it to a non-null type throws.
            val image: ImageView = messageDialog.requireView().findViewById(R.id.dialog_image_icon)
            val textTitle: TextView = messageDialog.requireView().findViewById(R.id.dialog_text_title)
            val textContent: TextView = messageDialog.requireView().findViewById(R.id.dialog_text_content)
            // The primary button is the one with the orange id, and the secondary button is the
            // gray one.
            val buttonPrimary: Button = messageDialog.requireView().findViewById(R.id.dialog_orange_button)
            val buttonSecundary: Button = messageDialog.requireView().findViewById(R.id.dialog_gray_button)

            imageBackground.setImageResource(imageBackgroundRes)
            image.setImageResource(imageIcon)
            textTitle.text = title
            textContent.text = content

            // When the text is null, the button keeps the label from the layout. The button stays
            // visible either way. So the progress dialog, which passes null for both buttons,
            // still shows a primary button that closes it.
            if (primaryButtonText != null) buttonPrimary.text = primaryButtonText
            // The primary button always gets a click listener, even when no text or action is
            // passed. A tap always dismisses the dialog, and then runs the action if one was
            // supplied. Dismissal happens first, so an action that opens a new dialog does not
            // have to close this one.
            buttonPrimary.setOnClickListener {
                messageDialog.dismiss()
                primaryButtonAction?.invoke()
            }

            // A null secondary text is the only thing that hides the second button. A secondary
            // action with no text is ignored, because no listener is set in that branch.
            if (secondaryButtonText != null) {
                buttonSecundary.text = secondaryButtonText
                buttonSecundary.setOnClickListener {
                    messageDialog.dismiss()
                    secondaryButtonAction?.invoke()
                }
            } else {
                buttonSecundary.visibility = View.GONE

                // With the secondary button gone, the primary button's margins are rewritten so
                // that it alone keeps side and bottom spacing. The cast assumes the button's
                // parent gives it margin layout params. Any other params type would throw
                // ClassCastException here.
                val layoutParams = buttonPrimary.layoutParams as ViewGroup.MarginLayoutParams
                // The dimensions are read in pixels and truncated to Int. For example, a value of
                // 15.7 px becomes 15. The top margin is forced to 0.
                layoutParams.setMargins(
                        activity.resources.getDimension(R.dimen._15sdp).toInt(),
                        0,
                        activity.resources.getDimension(R.dimen._15sdp).toInt(),
                        activity.resources.getDimension(R.dimen._24sdp).toInt())
            }

            // This is applied inside the setup block, so it takes effect once the view exists, not
            // at construction.
            messageDialog.isCancelable = isCancelable
        }
        // The fragment is added under an empty tag, so every dialog shown here shares the same
        // tag. This makes findFragmentByTag useless for telling them apart. Callers must keep the
        // returned instance if they want to dismiss it later, for example the progress dialog,
        // which has no buttons of its own.
        messageDialog.show(activity.supportFragmentManager, "")
        return messageDialog
    }

}

/*
 * Wraps a Toolbar and the child views it looks up by id once in the constructor, where they are
 * all hidden. Each side holds a text and an icon, and each side setter first hides both, so at
 * most one of them shows per side. The title, colours, progress bars and window fullscreen flag
 * are driven through the same stored references. The back-arrow and fullscreen methods cast the
 * stored Context to an Activity, so they need one.
 */
package com.zalsaren.sara_android.views;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.utils.StringUtility;
import com.zalsaren.sara_android.utils.Utility;

public class ToolbarDelegate {

    //TODO: 1 move the toolbar to MainActivity
    //TODO: 2 include this file in every activity

    private final Context mContext;

    private final Toolbar mToolbar;
    // Views contained by the toolbar
    private final TextView mTextTitle, mTextLeft, mTextRight;
    private final ImageView mImageLeft, mImageRight;
    // Progress bars
    private final ProgressBar mRightProgressBar, mLeftProgressBar;


    // M(0) - CONSTRUCTOR
    public ToolbarDelegate(Context context,
                           Toolbar toolbar) {
        this.mContext = context;
        this.mToolbar = toolbar;

        // DYNAMIC VIEWS:
        // Title
        mTextTitle = toolbar.findViewById(R.id.toolbar_title);
        // SIDES
        // First section - LEFT [Images/Text]
        mImageLeft = toolbar.findViewById(R.id.iv_left_side);
        mTextLeft = toolbar.findViewById(R.id.tv_left_side);

        // Second section - RIGHT [Images/Text]
        mImageRight = toolbar.findViewById(R.id.iv_right_side);
        mTextRight = toolbar.findViewById(R.id.tv_right_side);

        // Progress bars
        mRightProgressBar = toolbar.findViewById(R.id.toolbar_progressBarRight);
        mLeftProgressBar = toolbar.findViewById(R.id.toolbar_progressBarLeft);

        // Runs only after every field is assigned, since it touches all side views and the title;
        // it leaves both sides and the title hidden on a dark blue background.
        resetToolbar();
    }

    // ***** M(1) - INITIALIZATION *****
    public void resetToolbar(){
        resetLeftSide();
        resetTitle();
        resetRightSide();

        // Default background color is OURDARKBLUE
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.color_dark_blue));
    }


    // ***** M(2) SIDES *****
    //		LEFT
    public void resetLeftSide() {
        mTextLeft.setVisibility(View.GONE);
        mImageLeft.setVisibility(View.GONE);
    }

    /**
     * A stringID of -1 leaves the left side fully hidden; otherwise the resolved string is
     * capitalised through StringUtility before display and the click listener is attached to the
     * text view.
     */
    public void setLeftText(int stringID, View.OnClickListener clickListener) {
        resetLeftSide();
        // If a valid string is received, show the TextView on THE FIRST SIDE!
        if (stringID != -1) {
            mTextLeft.setVisibility(View.VISIBLE);
            mTextLeft.setText(StringUtility.capitalize(mContext.getString(stringID), true));
            mTextLeft.setOnClickListener(clickListener);
        }
    }

    /**
     * As with the text setter, -1 leaves the side hidden; a listener set earlier on the left text
     * stays attached but its view is now gone.
     */
    public void setLeftIcon(int imageID, View.OnClickListener clickListener) {
        resetLeftSide();
        if (imageID != -1) {
            mImageLeft.setVisibility(View.VISIBLE);
            mImageLeft.setImageResource(imageID);
            mImageLeft.setOnClickListener(clickListener);
        }
    }


    // @input textColor, imageColor: set to -1 if you don't want to set the color
    public void setLeftColor(int textColor, int imageColor) {
        // -1 means "leave unchanged" for either colour, so a colour int equal to -1, which is
        // opaque white 0xFFFFFFFF, is skipped rather than applied.
        if (textColor != -1) mTextLeft.setTextColor(textColor);
        if (imageColor != -1) mImageLeft.setColorFilter(imageColor);
    }

    //		RIGHT
    public void resetRightSide() {
        mTextRight.setVisibility(View.GONE);
        mImageRight.setVisibility(View.GONE);
    }

    public void setRightText(int stringID, View.OnClickListener clickListener) {
        resetRightSide();
        // If a valid string is received, show the TextView on THE SECOND SIDE!
        if (stringID != -1) {
            mTextRight.setVisibility(View.VISIBLE);
            mTextRight.setText(StringUtility.capitalize(mContext.getString(stringID), true));
            mTextRight.setOnClickListener(clickListener);
        }
    }

    public void setRightIcon(int imageID, View.OnClickListener clickListener) {
        resetRightSide();
        if (imageID != -1) {
            mImageRight.setVisibility(View.VISIBLE);
            mImageRight.setImageResource(imageID);
            mImageRight.setOnClickListener(clickListener);
        }
    }

    /**
     * Same -1 rule as the left side: opaque white cannot be set through this method.
     */
    public void setRightColor(int textColor, int imageColor) {
        if (textColor != -1) mTextRight.setTextColor(textColor);
        if (imageColor != -1) mImageRight.setColorFilter(imageColor);
    }


    // ***** M(3): TITLE *****
    public void resetTitle() {
        mTextTitle.setVisibility(View.GONE);
        // Resetting also restores white title text, so a colour from setTitleColor is lost on the
        // next setTitle or resetTitle call.
        mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_white));
    }

    public void setTitle(int string_ID) {
        setTitle(mContext.getString(string_ID));
    }

    public void setTitle(String string) {
        resetTitle();
        // A null string leaves the title hidden after the reset.
        if (string != null) {
            mTextTitle.setVisibility(View.VISIBLE);
            mTextTitle.setText(string);
        }
    }


    // ***** M(4): BACK ARROW ********
    public void setBackArrowVisible(boolean mostraFrecciina) {
        // Throws ClassCastException unless the Context is an AppCompatActivity; with no support
        // action bar the call does nothing.
        final AppCompatActivity current = (AppCompatActivity) mContext;
        ActionBar actionBar = current.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(mostraFrecciina);
            actionBar.setHomeButtonEnabled(mostraFrecciina);
        }
    }


    // ***** M(5): VISIBILITY + SIZE + GRAPHIC RELATED ******
    public void hideToolbar() {
        // The window's fullscreen flag is set together with hiding the toolbar, and showToolbar
        // clears it again; both need an Activity context.
        removeTitleBar();
        mToolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        showTitleBar();
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void removeTitleBar() {
        ((Activity) mContext).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showTitleBar() {
        ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    public void changeToolbarTextSize (float textSize) {
        // textSize is taken in sp and converted to pixels before being applied.
        if (null != mTextTitle) {
            // The converted pixel value is passed to setTextSize with the pixel unit.
            mTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utility.convertSpToPx(mContext, textSize));
        }
    }

    public void changeToolbarTextCaps (boolean caps) {
        if (null != mTextTitle) {
            mTextTitle.setAllCaps(caps);
        }
    }

    public void changeToolbarTextColor (int color) {
        if (null != mToolbar) {
            // This colours the Toolbar's own title text, not the custom mTextTitle view that
            // setTitleColor changes.
            mToolbar.setTitleTextColor(color);
        }
    }

    private void setTitleFont(String font) {
        StringUtility.validateString(font);
    }

    public void setTitleColor(int color) {
        if (null != mTextTitle) {
            mTextTitle.setTextColor(color);
        }
    }

    public void changeToolbarBackgroundColor (int color) {
        if (null != mToolbar) {
            mToolbar.setBackgroundColor(color);
        }
    }

    // ***** PROGRESS BAR - VISIBILITY ******
    // 			Right - Left
    public void showRightProgressBar() {
        mRightProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideRightProgressBar () {
        mRightProgressBar.setVisibility(View.GONE);
    }

    public void showLeftProgressBar() {
        mLeftProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideLeftProgressBar(){
        mLeftProgressBar.setVisibility(View.GONE);
    }


    // Generic function to setVisibility to a single element
    // Just pass the ID of the view
    public void showElement(int ID, int visibility) {
        // Looks the id up in the toolbar hierarchy on every call; an id not found there yields
        // null and the call throws. visibility takes View.VISIBLE, INVISIBLE or GONE.
        mToolbar.findViewById(ID).setVisibility(visibility);
    }

}

package com.velvebex.videotomp3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The file name input of the name dialogs (the app's own view); a plain EditText.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

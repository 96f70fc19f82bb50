// Stand-in for the ButtonRectangle of the material design library, which no registry serves:
// a plain Button, so the app's layout and click listeners work.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRectangle extends Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for MaskableFrameLayout, which no registry serves: a plain FrameLayout that applies no
// mask.
package com.christophesmet.android.views.maskableframelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaskableFrameLayout extends FrameLayout {

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

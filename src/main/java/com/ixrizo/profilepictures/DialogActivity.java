package com.ixrizo.profilepictures;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shown as a dialog: the frame whose index Tab1 sends in "sent_position", in Tab1's order.
 */
public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = Integer.parseInt(getIntent().getStringExtra("sent_position"));

        ImageView frame = new ImageView(this);
        frame.setImageResource(new Tab1().prgmImages[position]);
        setContentView(frame);
    }
}

/*
 * An activity shown as a fixed modal window: it sets its width to 80% of the display and makes it
 * slightly translucent. Touches outside and the back key do not close it, which leaves the dismiss
 * text as the way out.
 */
package com.bravotra.dequalitypro.dialog;

import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.dequalitypro.R;

public class FloatDialogActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_file_dialog);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a 1080 px wide display gives 864 px.
        lp.width = (int) (display.getWidth() * 0.80);
        lp.alpha = 0.95f;

        getWindow().setAttributes(lp);
        setFinishOnTouchOutside(false);

        TextView close = findViewById(R.id.tv_btn_dismiss);

        close.setOnClickListener(clickedView -> {
            finish();
        });
    }

    /**
     * Not calling super keeps the back key from finishing the activity.
     */
    @Override
    public final void onBackPressed() {
        //屏蔽物理返回键
    }
}

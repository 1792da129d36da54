/*
 * Shows a localized title, a fixed no-content message and an OK button in a dialog-styled
 * activity; OK or a touch outside the window finishes it.
 */
package com.wellatia.main.shared.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.util.AppUtils;

/**
 * Dialog-styled screen opened when a link points to content that is not available.
 */
public class NoContentDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_dialog);
        // Lets a tap outside the window finish the activity, the same as OK.
        setFinishOnTouchOutside(true);

        TextView tvTitle = findViewById(R.id.tvMessageDialogTitle);
        tvTitle.setText(AppUtils.localize(getString(R.string.pages_empty_title)));
        // Forced visible, so the title shows whatever visibility the shared layout gives this
        // view.
        tvTitle.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvMessageDialogText)).setText(AppUtils.localize(getString(R.string.no_content_available)));
        TextView btnOk = findViewById(R.id.tvMessageDialogButton);
        btnOk.setText(AppUtils.localize(getString(R.string.ok)));
        // Finishing is the button's only action; nothing is returned to the caller.
        btnOk.setOnClickListener(v -> finish());
    }
}

/*
 * Base screen for one-message alerts. Subclasses supply the message, the button text resource and
 * the activity to open. onCreate binds ivAlertIcon before calling getMessage, so a subclass can
 * set the icon while it builds the message.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.AlertBase2Activity;

/**
 * A pop-up with one message and one action: the action opens the target screen on top of
 * MainActivity, the close button only finishes. Back is ignored, as in the other alerts.
 */
public abstract class AlertPromptActivity extends AlertBase2Activity {
    public ImageView ivAlertIcon;
    public TextView tvAlertMessage;

    public abstract CharSequence getMessage();

    /**
     * A string resource id, passed to Button.setText.
     */
    public abstract int getButtonText();

    public abstract Class<?> getTarget();

    /**
     * An empty body consumes Back, so only the two buttons can close the alert.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView. Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_alert_prompt);
        ivAlertIcon = findViewById(R.id.iv_alert_icon);
        tvAlertMessage = findViewById(R.id.tv_alert_message);
        tvAlertMessage.setText(getMessage());
        Button button = findViewById(R.id.bt_clean);
        button.setText(getButtonText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both screens start as one stack with the target on top, so leaving the target
                // returns to MainActivity instead of leaving the app.
                startActivities(new Intent[]{
                        new Intent(AlertPromptActivity.this, MainActivity.class),
                        new Intent(AlertPromptActivity.this, getTarget())});
                finish();
            }
        });
        findViewById(R.id.iv_alert_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

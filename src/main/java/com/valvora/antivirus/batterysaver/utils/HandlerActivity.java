/*
 * Base activity that routes messages through a main-looper Handler into the subclass's onMessage.
 * The handler holds the activity only through a weak reference, so queued or delayed messages do
 * not keep a finished activity reachable, and messages arriving after it is collected are dropped.
 */
package com.valvora.antivirus.batterysaver.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valvora.antivirus.batterysaver.common.BaseActivity;

import java.lang.ref.WeakReference;

public abstract class HandlerActivity extends BaseActivity {
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new WeakHandler(this);
    }


    /**
     * Both send helpers need onCreate to have run first; before that handler is null and the call
     * throws NullPointerException.
     */
    public void sendMessageDelayed(int what, long delay) {
        handler.sendEmptyMessageDelayed(what, delay);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public abstract void onMessage(Message msg);

    public static final class WeakHandler extends Handler {

        public WeakReference<HandlerActivity> activityRef;

        public WeakHandler(HandlerActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<HandlerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                HandlerActivity activity = activityRef.get();
                // A null referent means the activity has been collected, so the message is
                // skipped.
                if (activity != null) {
                    activity.onMessage(msg);
                }

            }


        }
    }
}

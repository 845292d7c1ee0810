package com.calrolix.lib.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its listener weakly, so a pending message does not keep a
 * finished screen alive. Messages for a collected listener are dropped.
 */
public class HandlerUtils {

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    public static class WeakReferenceHandler extends Handler {
        private final WeakReference<OnReceiveMessageListener> mListener;

        public WeakReferenceHandler(OnReceiveMessageListener listener) {
            super(Looper.getMainLooper());
            mListener = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            OnReceiveMessageListener listener = mListener.get();
            if (listener != null) {
                listener.handlerMessage(msg);
            }
        }
    }
}

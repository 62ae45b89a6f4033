/*
 * Turns BaseTracker's listening calls into broadcast registration: startListening registers the
 * receiver field on appContext with a filter from getIntentFilter, and stopListening unregisters
 * it.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.work.p_2;

import app.executor.TaskExecutor;

abstract public class ReceiverController<T> extends BaseTracker<T> {

    public ReceiverController(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public final void startListening() {
        p_2.e().a(TrackerLog.TAG, getClass().getSimpleName() + ": registering receiver");
        IntentFilter filter = getIntentFilter();
        appContext.registerReceiver(receiver, filter);
    }

    @Override
    public final void stopListening() {
        p_2.e().a(TrackerLog.TAG, getClass().getSimpleName() + ": unregistering receiver");
        // unregisterReceiver throws IllegalArgumentException if the receiver is not currently
        // registered, so this needs a prior startListening.
        appContext.unregisterReceiver(receiver);
    }

    public final ReceiverCallback receiver = new ReceiverCallback((ReceiverController<Object>) this);

    public abstract void onReceive(Intent intent);

    @NonNull
    public abstract IntentFilter getIntentFilter();
}

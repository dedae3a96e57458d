/*
 * Waits a configurable number of seconds, then clears the Config.KEY_TIMER_START preference and
 * sends a NOTIFICATION broadcast inside the app package. onHandleIntent picks the delay and
 * schedules runner on a single-thread scheduler. runner hands off to mHandler, which shuts the
 * scheduler down before doing its work, so the periodic task does not run again.
 */
package com.IxraRen.Services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimerService extends IntentService {

    public static final String NOTIFICATION = "com.IxraRen.Services";
    private final ScheduledExecutorService scheduler = Executors
            .newScheduledThreadPool(1);
    /**
     * The default delay is 120 seconds (60 * 2). A positive "timerValue" extra, in seconds,
     * replaces it.
     */
    public long seconds = 60 * 2;
    final Runnable runner = new Runnable() {
        public void run() {

            mHandler.sendEmptyMessage(0);
        }

    };
    private Context mContext;
    /**
     * Created with no Looper argument, so it is bound to the thread that constructed the service,
     * and handleMessage runs there rather than on the scheduler thread.
     */
    private final Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            Log.e("Iam in handler", "TimerService");
            scheduler.shutdown();
            RAPreferenceManager.putBoolean(Config.KEY_TIMER_START, false,
                    getApplicationContext());
            Intent intent = new Intent(NOTIFICATION);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    };

    public TimerService() {
        super(" TimerService");

    }

    @Override
    protected void onHandleIntent(Intent arg0) {
        mContext = this;
        if (arg0 != null) {
            // A missing extra falls back to the current seconds value, and zero or negative values
            // are ignored. For example, timerValue 30 gives a 30-second delay and -5 keeps 120.
            long timerseconds = arg0.getLongExtra("timerValue", seconds);
            if (timerseconds > 0)
                seconds = timerseconds;
        }
        startService();
    }

    private void startService() {

        scheduler.scheduleAtFixedRate(runner, seconds,
                1000 * 60 * 15, TimeUnit.SECONDS);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}

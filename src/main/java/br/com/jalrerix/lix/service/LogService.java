/*
 * Runs a polling loop on the IntentService worker thread: every 10 seconds, if preferences report
 * a connection, it starts a CheckLogAcesso upload run. The loop stops only when onDestroy, on the
 * main thread, clears the volatile flag that the worker reads.
 */
package br.com.jalrerix.lix.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.sinc.CheckLogAcesso;

public class LogService extends IntentService {

    public final static String TAG = "LogService";

    private volatile boolean serviceOn = true;

    public LogService() {
        super("LogService");
    }


    @Override
    protected void onHandleIntent(Intent workIntent) {

        while (serviceOn) {

            try {

                Log.i(TAG, "Aguardando 10000ms");
                Thread.sleep(10000L);

                if (AppSharedPreferences.isConected(this)) {
                    Log.i(TAG, "Service check logs");
                    // The constructor does nothing while an earlier run is still synchronizing, so
                    // a slow upload is never doubled.
                    new CheckLogAcesso(getApplication());
                }

            } catch (InterruptedException e) {
                // Restore interrupt status.
                Thread.currentThread().interrupt();
            }

        }
    }

    @Override
    public void onDestroy() {
        serviceOn = false;
        // Lets IntentService quit its worker looper once the loop above returns.
        super.onDestroy();
    }
}

/*
 * Android Service that starts mediaPlayer on each start command and stops it in onDestroy. Because
 * onBind returns null, binding clients get no binder, so it runs as a started service.
 */
package com.zalbedex.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class BackgroundMusicService extends Service {

    MediaPlayer mediaPlayer;

    @Override
    public void onDestroy() {
        mediaPlayer.stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startID) {
        mediaPlayer.start();
        // Keeps the base Service's restart mode for this start.
        return super.onStartCommand(intent, flags, startID);
    }

}

/*
 * Plays a raw sound looked up by name. Every player started earlier is stopped and released first,
 * so at most one sound plays, and the static list keeps players until stopAllVoice runs.
 */
package com.quaretor.doctor.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.quaretor.doctor.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the app's raw sounds, one at a time.
 */
public class VoicePlayUtil {
    private static final List<MediaPlayer> PLAYERS = new ArrayList<>();

    public static void playVoice(String rawName, boolean loop) {
        stopAllVoice();
        Context context = MyApplication.getContext();
        MediaPlayer player = MediaPlayer.create(context, context.getResources().getIdentifier(rawName, "raw", context.getPackageName()));
        // A null player means creation failed, so nothing plays, though earlier sounds have
        // already been stopped.
        if (player == null) {
            return;
        }
        player.setLooping(loop);
        player.start();
        PLAYERS.add(player);
    }

    public static void stopAllVoice() {
        for (MediaPlayer player : PLAYERS) {
            player.stop();
            player.release();
        }
        PLAYERS.clear();
    }
}

package com.zenlavio.wordspace.game;

import android.media.MediaPlayer;

/**
 * Runs on whatever thread posts it and replaces the fragment's mediaPlayer each time; the previous
 * player is not released here.
 */
class PlaySoundTask implements Runnable {

    final GameFragment fragment;
    final int resId;
    final float volume;

    PlaySoundTask(GameFragment fragment, int resId, float volume) {
        this.fragment = fragment;
        this.resId = resId;
        this.volume = volume;
    }

    @Override
    public void run() {
        // The player is created from the fragment's b() context and the raw resource id.
        fragment.mediaPlayer = MediaPlayer.create(fragment.b(), resId);
        fragment.mediaPlayer.setVolume(volume, volume);
        fragment.mediaPlayer.start();
    }
}

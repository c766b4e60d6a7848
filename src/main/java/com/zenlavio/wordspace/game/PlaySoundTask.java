package com.zenlavio.wordspace.game;

import android.media.MediaPlayer;

/**
 * Runs on whatever thread posts it and replaces the fragment's mMediaPlayer each time; the previous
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
        // The player is created from the fragment's activity and the raw resource id.
        fragment.mMediaPlayer = MediaPlayer.create(fragment.getActivity(), resId);
        fragment.mMediaPlayer.setVolume(volume, volume);
        fragment.mMediaPlayer.start();
    }
}

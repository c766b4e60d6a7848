package com.zenlavio.wordspace.game;

import android.media.MediaPlayer;

/**
 * Runs on whatever thread posts it and replaces the fragment's mMediaPlayer each time, releasing
 * the previous player, which may have been made after the sound was queued.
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
        if (fragment.mMediaPlayer != null) {
            fragment.mMediaPlayer.release();
        }
        // The player is created from the fragment's activity and the raw resource id.
        fragment.mMediaPlayer = MediaPlayer.create(fragment.getActivity(), resId);
        fragment.mMediaPlayer.setVolume(volume, volume);
        fragment.mMediaPlayer.start();
    }
}

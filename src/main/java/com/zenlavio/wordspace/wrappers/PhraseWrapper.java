/*
 * Wraps a single LetterTile, set in the constructor and exposed read-only through getPhrase.
 */
package com.zenlavio.wordspace.wrappers;

import com.zenlavio.wordspace.game.model.tiles.LetterTile;

public class PhraseWrapper {

    private LetterTile phrase;

    public PhraseWrapper(LetterTile phrase) {

        this.phrase = phrase;
    }

    public LetterTile getPhrase() {

        return phrase;
    }
}

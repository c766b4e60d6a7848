/*
 * Holds the play field as one shared instance: six columns of tiles, at most one selected word, a
 * copy of the tile being dragged, an undo list, and the reward level for the next spawned tile.
 * Moves, joins, undos and submits change the columns and then call postState, which sends a
 * BoardStateEvent with points, time change and button states over the default EventBus; sounds go
 * out as ValueHolder and drop targets as WeightedItem. Joined words are checked and scored on a
 * ScoreWordThread. init rebuilds the columns and clears all state, so it runs before a new round
 * or a restore.
 */
package com.zenlavio.wordspace.game.board;

import android.util.Log;

import de.greenrobot.event.EventBus;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.WordScoring;
import com.zenlavio.wordspace.game.model.Range;
import com.zenlavio.wordspace.state.GameState;
import com.zenlavio.wordspace.game.model.spans.PairSpan;
import com.zenlavio.wordspace.game.model.spans.WordSpan;
import com.zenlavio.wordspace.game.model.tiles.EmptyTile;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;
import com.zenlavio.wordspace.game.model.tiles.Tile;
import com.zenlavio.wordspace.wrappers.BoardStateEvent;
import com.zenlavio.wordspace.wrappers.ValueHolder;
import com.zenlavio.wordspace.wrappers.WeightedItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class Board {

    /// STATIC ELEMENTS
    public static final String TAG = Board.class.getSimpleName();

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static Board instance = new Board();
    private static Random random = new Random();
    /* END STATIC ELEMENTS */

    /// INSTANCE ELEMENTS
    private List columns;
    private LetterTile selected;
    /**
     * The last entry is the latest action: a PairSpan for a move or a WordSpan for a join. Both
     * submit methods clear it.
     */
    private List undoStack;
    /**
     * The copy made by startDrag; the original tile has already been removed from its column.
     */
    private LetterTile dragged;
    private EventBus eventBus;
    /**
     * Passed to rewardFactors for the next spawned tile, then set to -1 by commitMoves.
     */
    private int rewardLevel;
    /**
     * Filled on first use by randomLetter.
     */
    private float[] letterFrequencies;

    /** Constructor */

    private Board() {
        eventBus = EventBus.getDefault();
        init();
    }

    /** Private Functions */

    private int columnAt(float x) {
        // Subtracts the gap, divides by the cell size, truncates and floors at 0. With a gap of 10
        // and a cell of 100, x = 250 gives 2.4, so column 2; -1 stays -1.
        return x != -1 ? Math.max((int) ((x - GameLayout.getGap()) / GameLayout.getCellSize()), 0) : -1;
    }

    public static Board getInstance() {
        return instance;
    }

    /**
     * Also called with ScoreWordThread's result, which that thread hands to the UI thread.
     */
    void postState(int points, int timeDelta, boolean refresh) {
        // Only a refresh puts the tile taken out by startDrag back into its old column and clears
        // the drag state; any other state, such as a scored word's, leaves a drag in progress.
        if (refresh && dragged != null) {
            ((BoardColumn) columns.get(dragged.getX())).place(dragged);
            dragged = null;
        }
        // Commit needs a selected word worth points, finish follows canFinishWord, and undo needs
        // at least one recorded action.
        BoardStateEvent e = new BoardStateEvent(points,
                timeDelta,
                selected != null && selected.getPoints() > 0,
                canFinishWord(),
                undoStack.size() > 0);
        eventBus.post(e);
    }

    /**
     * The tile goes into column 0 at the given row; only committed text gets its word score, and
     * the rest starts at 0 points.
     */
    private void addLetterTile(int row, String letters, boolean commit, List factors) {
        ((BoardColumn) columns.get(0)).place(new LetterTile(
                0, row, letters, commit ? WordScoring.wordScore(letters) : 0, factors, false));
    }

    /**
     * Undoes joinTiles: the appended tile goes back to its column, and the word regains its old
     * row, text and points.
     */
    private void undoJoin(WordSpan join) {
        LetterTile a = join.getStart();
        LetterTile b = join.getEnd();
        int y = join.getPrevRow();
        int score = join.getPrevPoints();
        BoardColumn c1 = ((BoardColumn) columns.get(a.getX()));
        BoardColumn c2 = ((BoardColumn) columns.get(b.getX()));
        // The word is cleared while it still has its joined row and text, then shortened and
        // placed again at its old row.
        c2.clearTile(b);
        c1.place(a);
        b.removeSuffix(a);
        b.setY(y);
        b.setPoints(score);
        c2.place(b);
        // The time change comes from the full joined text, rebuilt as the shortened word plus the
        // removed tile's text. No points are posted.
        postState(0, WordScoring.negativeLengthIndex(String.format("%s%s", b.getText(), a.getText())), false);
    }

    /**
     * Removes the tile from where it was moved to and places the recorded original back, with no
     * change to points or time.
     */
    private void undoMove(PairSpan move) {
        LetterTile a = move.getStart();
        LetterTile b = move.getEnd();
        ((BoardColumn) columns.get(b.getX())).clearTile(b);
        ((BoardColumn) columns.get(a.getX())).place(a);
        postState(0, 0, false);
    }

    private void deselect(boolean refresh) {
        if (selected != null) {
            selected.setSelected(false, refresh);
            // Marking the column dirty makes it redraw without the selection.
            setColumnDirty(selected.getX(), true);
            selected = null;
        }
    }

    private int rowAt(float y) {
        // Truncates y over the cell size, so y = 250 with a cell of 100 gives row 2; -1 stays -1.
        return y != -1 ? (int) (y / GameLayout.getCellSize()) : -1;
    }

    private void scoreWordAsync(LetterTile w) {
        new ScoreWordThread(this, w).start();
    }

    /**
     * A new random letter goes only into column 0, and only when an empty cell is found there.
     */
    private void spawnRandomTile(int rewardLevel) {
        // -1 means column 0 has no empty cell.
        int y = ((BoardColumn) columns.get(0)).pickRandomEmptyRow();
        if (y != -1) {
            LetterTile tile = new LetterTile(
                    0,
                    y,
                    randomLetter(),
                    0,
                    WordScoring.rewardFactors(rewardLevel),
                    false);
            ((BoardColumn) columns.get(0)).place(tile);
        }
    }

    /**
     * Places one tile per letter in an empty cell, chosen at random across all columns and weighted
     * by how many empty cells each column has. If there are fewer empty cells than letters, sum
     * reaches zero and nextInt throws.
     */
    private void distributeWord(LetterTile word) {
        String text = word.getText();
        int x = -1;
        int y = -1;
        List factors = word.getFactors();
        int sum = 0;
        List frequency = new LinkedList();
        // frequency keeps each column's empty-cell count in column order, and sum is the total of
        // those counts.
        for (int i = 0; i < columns.size(); i++) {
            int size = ((BoardColumn) columns.get(i)).countEmpty();
            frequency.add(size);
            sum += size;
        }
        for (int i = 0; i < text.length(); i++) {
            // pick a column weighted by its empty cells, then an empty cell within it
            int r = random.nextInt(sum);
            for (int j = 0; j < frequency.size(); j++) {
                int current = (Integer) frequency.get(j);
                // For example, with counts [2,0,3] and r=3, column 0 takes 2, leaving r=1, and
                // column 2 is chosen at empty cell 1.
                if (r < current) {
                    x = j;
                    y = ((BoardColumn) columns.get(j)).findNthEmpty(r);
                    break;
                }
                r -= current;
            }
            // Each letter gets only the word's factor at the same index, so factors must have at
            // least as many entries as the text has letters.
            List factor = new LinkedList();
            factor.add(factors.get(i));
            LetterTile tile = new LetterTile(
                    x,
                    y,
                    text.substring(i, i + 1),
                    0,
                    factor,
                    false
            );
            ((BoardColumn) columns.get(x)).place(tile);
            // Taking the count down after each placement stops a later letter from being given the
            // same cell.
            frequency.set(x, (Integer) frequency.get(x) - 1);
            sum--;

        }

    }

    private void commitMoves() {
        // Only the first spawn after setRewardLevel uses that level's factors; every later one
        // uses rewardFactors(-1).
        spawnRandomTile(rewardLevel);
        rewardLevel = -1;
    }

    /**
     * A word can finish only if the board has enough empty cells to take back all of its letters,
     * counting the cells the word itself gives up.
     */
    private boolean canFinishWord() {
        return selected != null &&
                selected.getText().length() <= countEmptyCells() + selected.getLength();
    }

    private int countEmptyCells() {
        int sum = 0;
        for (int i = 0; i < columns.size(); i++) {
            int size = ((BoardColumn) columns.get(i)).countEmpty();
            sum += size;
        }
        return sum;
    }

    private String randomLetter() {
        String letter = null;
        if (letterFrequencies == null) {
            letterFrequencies = new float[]{7.68f, 1.80f, 4.04f, 3.30f, 11.30f, 1.17f, 2.73f, 2.47f,
                    9.13f, 0.16f, 0.84f, 5.24f, 2.88f, 6.82f, 6.66f, 3.02f,
                    0.17f, 6.97f, 9.66f, 6.62f, 3.30f, 0.93f, 0.72f, 0.28f,
                    1.62f, 0.49f};
        }
        // r lies in [0, 100) and the loop walks a running total of the weights; the first index
        // where the total passes r gives the letter at that index of the alphabet. With first
        // weights of 3 and 4, r = 5 would give index 1.
        float r = random.nextFloat() * 100;
        float sum = 0f;
        for (int i = 0; i < letterFrequencies.length; i++) {
            sum += letterFrequencies[i];
            if (r < sum) {
                letter = Character.toString("abcdefghijklmnopqrstuvwxyz".charAt(i));
                break;
            }
        }
        return letter;
    }

    /** Public Functions */

    public Range findFit(Tile tile, LetterTile dragged) {
        // Asks the tile's column for the range that fits the dragged word at the tile's row.
        return ((BoardColumn) columns.get(tile.getX())).findFit(tile.getY(), dragged);
    }

    public EmptyTile cellAt(int column, int row) {
        return ((BoardColumn) columns.get(column)).getCell(row);
    }

    public void onDrag(float x, float y) {
        Tile dest = null;
        float relX = -1;
        // An x of -1 means no position, so a WeightedItem with a null tile and relX of -1 is
        // posted.
        if (x != -1) {
            // The column is worked out from y and the row from x; relX is x measured in cells.
            int column = columnAt(y);
            int row = rowAt(x);
            BoardColumn c = ((BoardColumn) columns.get(column));
            relX = x / GameLayout.getCellSize();
            dest = c.findTileAt(row);
        }
        eventBus.post(new WeightedItem(dest, relX));
    }

    public void setRewardLevel(int level) {
        rewardLevel = level;
    }

    public void setColumnDirty(int column, boolean dirty) {
        ((BoardColumn) columns.get(column)).setDirty(dirty);
    }

    public void restoreState(GameState state) {
        // Each saved tile goes back into its own column; if several are flagged selected, the last
        // one becomes the selection.
        List tiles = state.getPhraseAreaList();
        for (int i = 0; i < tiles.size(); i++) {
            LetterTile tile = (LetterTile) tiles.get(i);
            ((BoardColumn) columns.get(tile.getX())).placeTile(tile, false);
            if (tile.isSelected()) {
                selected = tile;
            }
        }
        // The saved undo list and reward level take the place of the ones init set.
        undoStack = state.getActionList();
        rewardLevel = state.getRewardLevel();
        postState(0, 0, false);
    }

    public void handleDragWithNoDragEvent(LetterTile dragged) {
        BoardColumn c = ((BoardColumn) columns.get(dragged.getX()));
        // Aims at the middle of the tile: a tile at row 3 that is 2 long gives 4.0.
        float y = dragged.getY() + dragged.getLength() / 2f;
        Tile dest = c.findTileAt((int) y);
        eventBus.post(new WeightedItem(dest, y));
        if (dragged.isSelected()) {
            setSelected(this.dragged, false);
        }
        // A refresh puts the drag copy back into its old column and clears the drag.
        postState(0, 0, true);
        Log.e(TAG, "handleDragWithNoDragEvent");
    }

    public void dropTile(LetterTile dragged, float positionY, float referenceX) {
        int column = columnAt(referenceX);
        int row = rowAt(positionY);
        BoardColumn c = ((BoardColumn) columns.get(column));
        Tile dest = c.findTileAt(row);
        // A target that is not attached sends the tile back, because refreshColumn posts a
        // refreshing state.
        if (!dest.isAttached()) {
            refreshColumn(dragged.getX()); // Revert to original location
        }
        else {
            // A span start of -1 means the span was never aligned, so the column is redrawn and
            // nothing moves.
            if (dest.getSpanStart() == -1) {
                Log.e(TAG, "destinationArea.getColumn() = " + Integer.toString(dest.getSpanStart()));
                refreshColumn(column);
            }
            else {
                // A real drop clears any selection first; the drag copy is left in place because
                // these paths post without a refresh.
                deselect(false);
                if (dest.getKind() == Tile.EMPTY) {
                    moveToEmpty(dragged, (EmptyTile) dest);
                }
                else {
                    joinTiles(dragged, (LetterTile) dest);
                }
            }
        }
    }

    public void joinTiles(LetterTile tile, LetterTile word) {

        BoardColumn src = ((BoardColumn) columns.get(tile.getX()));
        BoardColumn dest = ((BoardColumn) columns.get(word.getX()));
        int y = word.getY();

        // The row and points are read before moveTile and append change them, so the WordSpan can
        // restore both.
        int score = word.getPoints();

        // Moves the word to its span start before the tile is appended to it.
        dest.moveTile(word.getY(), word.getSpanStart());
        word.append(tile);

        undoStack.add(new WordSpan(tile, word, y, score));

        src.clearTile(tile);
        dest.place(word);

        // Taking a tile out of column 0 spawns a new tile there.
        if (tile.getX() == 0) {
            commitMoves();
        }
        if (word.isSelected()) {
            setSelected(word, false);
        }
        // Points and time are worked out on a background thread, which hands them to the UI
        // thread to post the state event.
        scoreWordAsync(word);
    }

    public void moveToEmpty(LetterTile tile, EmptyTile empty) {
        BoardColumn src = ((BoardColumn) columns.get(tile.getX()));
        int x = empty.getX();
        BoardColumn dest = ((BoardColumn) columns.get(x));
        // The empty cell's aligned span start is passed as the row of the new tile.
        LetterTile newPhrase = new LetterTile(
                x,
                empty.getSpanStart(),
                tile.getText(),
                tile.getPoints(),
                tile.getFactors(),
                tile.isSelected());
        // When the moved tile is the selection, the selection moves with it to the new tile.
        if (selected != null) {
            if (selected.isSamePosition(tile)) {
                selected = newPhrase;
            }
        }
        // Dropping a tile back on its own spot records nothing to undo.
        if (!tile.isSamePosition(newPhrase)) {
            undoStack.add(new PairSpan(tile, newPhrase));
        }

        src.clearTile(tile);
        dest.place(newPhrase);
        if (tile.getX() == 0) {
            commitMoves();
        }
        postState(0, 0, false);
    }

    public void setSelected(LetterTile selected, boolean recognizeTap) {
        if (selected == null) {
            // With null the current selection is cleared and redrawn.
            deselect(true);
        }
        else {
            if (this.selected != null) {
                // The old selection is cleared and its column marked dirty before the new one is
                // set, so both columns redraw.
                this.selected.setSelected(false, false);
                setColumnDirty(this.selected.getX(), true);
            }
            this.selected = selected;
            this.selected.setSelected(true, true);
            setColumnDirty(selected.getX(), true);
        }
        // Only a tap posts a state, which updates the buttons; sound 1 plays for every call.
        if (recognizeTap) postState(0, 0, false);
        eventBus.post(new ValueHolder(1));
    }

    public void init() {
        columns = new LinkedList();
        undoStack = new LinkedList();
        selected = null;
        dragged = null;
        rewardLevel = 0;
        // Six columns, numbered 0 to 5.
        for (int i = 0; i < 6; i++) {
            columns.add(new BoardColumn(i));
        }
    }

    public void refreshColumn(int x) {
        // Marks the column to redraw and posts a refreshing state, which also puts back any drag
        // copy.
        setColumnDirty(x, true);
        postState(0, 0, true);
    }

    public void startDrag(LetterTile tile) {
        // The copy is made before the tile is removed, so postState can place it back later.
        dragged = new LetterTile(tile);
        BoardColumn c = ((BoardColumn) columns.get(tile.getX()));
        c.clearTile(tile);
    }

    public int getRewardLevel() {
        return rewardLevel;
    }

    /** Getters */

    public List getColumnSlots(int column) {
        return ((BoardColumn) columns.get(column)).getSlots();
    }

    public List getColumns() {
        return columns;
    }

    public List getUndoStack() {
        return undoStack;
    }

    public void loadDefaultWords() {
        // Five tiles fill rows 0 to 4 of column 0; only "wo" and "pa" score points at once.
        List factors = WordScoring.rewardFactors(0);
        addLetterTile(0, "wo", true, factors);
        addLetterTile(1, "rd", false, factors);
        addLetterTile(2, "s",  false, factors);
        addLetterTile(3, "pa",  true, factors);
        addLetterTile(4, "ce",  false, factors);
        postState(0, 0, false);
    }

    public void seedRound() {
        // Five spawn attempts; each stops short if column 0 has no empty cell.
        for (int i = 0; i < 5; i++) {
            // After init the first spawn uses reward level 0 and the other four use -1.
            commitMoves();
        }
        postState(0, 0, false);
    }

    public void undo() {
        if (undoStack.size() > 0) {
            // Takes the latest action; the selection is cleared before it is reversed.
            Object action = undoStack.remove(undoStack.size() - 1);
            deselect(false);
            if (action instanceof PairSpan) {
                undoMove((PairSpan) action);
                // Sound 12 follows either kind of undo.
                eventBus.post(new ValueHolder(12));
            }
            else if (action instanceof WordSpan) {
                undoJoin((WordSpan) action);
                eventBus.post(new ValueHolder(12));
            }
        }
    }

    public List getDirtyColumns() {
        // Lists the indices of columns marked dirty; the flags stay set.
        List dirty = new LinkedList();
        for (int i = 0; i < columns.size(); i++) {
            if (((BoardColumn) columns.get(i)).isDirty()) {
                dirty.add(i);
            }
        }
        return dirty;
    }

    public void clearDrag() {
        dragged = null;
    }

    public boolean isDragCleared() {
        return dragged == null;
    }

    /**
     * A word must be selected. It is removed, and its points and length are posted as score and
     * time.
     */
    public void submitWord() {
        ((BoardColumn) columns.get(selected.getX())).removeTile(selected, true);
        int score = selected.getPoints();
        int length = WordScoring.wordLength(selected.getText());
        selected = null;
        // After a submit the earlier moves can no longer be undone.
        undoStack.clear();
        postState(score, length, false);
    }

    public void submitWordWithScore() {
        // The time change is worked out from the text before the word leaves the board.
        int timeAdj = WordScoring.triangularPenalty(selected.getText());
        ((BoardColumn) columns.get(selected.getX())).removeTile(selected, true);
        // The word's letters are scattered back onto empty cells, one tile each.
        distributeWord(selected);
        selected = null;
        undoStack.clear();
        // Posts no points and only the time change, followed by sound 11.
        postState(0, timeAdj, false);
        eventBus.post(new ValueHolder(11));
    }

}

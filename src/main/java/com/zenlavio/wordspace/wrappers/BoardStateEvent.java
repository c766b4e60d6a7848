/*
 * Immutable value describing the board after one change: the points gained and the change to the
 * time, plus three flags saying whether commit, finish and undo are open at that moment. All five
 * values are set once in the constructor and are only read back through getters.
 */
package com.zenlavio.wordspace.wrappers;

/**
 * Holds the board's state after a change: points gained, time change and which actions are open.
 */
public class BoardStateEvent {

    private int points;
    private int timeDelta;
    private boolean canCommit;
    private boolean canFinish;
    private boolean canUndo;

    public BoardStateEvent(int points, int timeDelta, boolean canCommit, boolean canFinish, boolean canUndo) {

        this.points = points;
        this.timeDelta = timeDelta;
        this.canCommit = canCommit;
        this.canFinish = canFinish;
        this.canUndo = canUndo;
    }

    public int getPoints() {

        return points;
    }

    public int getTimeDelta() {

        return timeDelta;
    }

    public boolean canCommit() {

        return canCommit;
    }

    public boolean canFinish() {

        return canFinish;
    }

    public boolean canUndo() {

        return canUndo;
    }
}

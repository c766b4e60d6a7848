package com.zenlavio.wordspace;

import com.zenlavio.wordspace.util.DensityUtil;

/**
 * All sizes are static and stay zero until computeLayout has run, so every getter depends on it
 * being called first.
 */
public class GameLayout {
    private static float textScale;
    private static int boardWidth;
    private static int boardHeight;
    private static int sideColumnWidth;
    private static int tileAreaWidth;
    private static int cellSize;
    private static int margin;
    private static int ribbonWidth;
    private static int halfCell;
    private static int innerSize;
    private static int sideBarWidth;
    private static int gap;
    private static int borderWidth;
    private static int iconSize;
    private static int smallGap;
    private static int buttonSize;
    private static int smallPadding;
    private static int bannerHeight;
    private static int rowTopOffset;
    private static int letterBoxWidth;
    private static int keyboardInset;
    private static int letterSize;
    private static int bigButtonWidth;
    private static int wideButtonWidth;
    private static int keyPadding;
    private static int keyHeight;
    private static int keySpacing;
    private static int lockIconSize;
    private static int hintIconSize;
    private static int scoreColumnOffset;
    private static int rowStartOffset;
    private static int timerInset;
    private static int timerWidth;
    private static int timerHeight;
    private static int timerBarHeight;
    private static int rowGap;

    private static float titleTextSize;
    private static float bodyTextSize;
    private static float captionTextSize;
    private static float scoreTextSize;
    private static float timerTextSize;
    private static float hintTextSize;
    private static float letterTextSize;
    private static float keyTextSize;
    private static float buttonTextSize;
    private static float iconTextSize;
    private static float strokeWidth;
    private static float maxTextSize;

    public static int getMargin() {
        return margin;
    }

    public static int getInnerSize() {
        return innerSize;
    }

    public static int getOuterCellSize() {
        return cellSize + margin*2;
    }

    public static float getMaxTextSize() {
        return maxTextSize;
    }

    public static int getRibbonInnerWidth() {
        return ribbonWidth - cellSize;
    }

    public static int getGap() {
        return gap;
    }

    public static int getFullWidth() {
        // Unlike tileAreaWidth, this adds two gaps and uses the side column, so the two are not
        // interchangeable.
        return sideColumnWidth + gap*2 + cellSize*6;
    }

    public static int getBoardWidth() {
        return boardWidth;
    }

    public static int getBoardHeight() {
        return boardHeight;
    }

    public static int getSideColumnWidth() {
        return sideColumnWidth;
    }

    public static int getLockIconSize() {
        return lockIconSize;
    }

    public static int getHintIconSize() {
        return hintIconSize;
    }

    public static int getLockIconSizeValue() {
        return lockIconSize;
    }

    public static int getHintIconSizeValue() {
        return hintIconSize;
    }

    public static int getScoreTitleTop() {
        return letterBoxWidth;
    }

    public static int getScoreColumnOffset() {
        return timerInset;
    }

    public static int getTimerBarHeight() {
        return timerBarHeight;
    }

    public static int getIconSize() {
        return iconSize;
    }

    public static int getSmallGap() {
        return smallGap;
    }

    public static int getSmallPadding() {
        return smallPadding;
    }

    public static int getButtonSize() {
        return buttonSize;
    }

    public static int getBigButtonWidth() {
        return bigButtonWidth;
    }

    public static int getWideButtonWidth() {
        return wideButtonWidth;
    }

    public static int getKeyboardInset() {
        return keyboardInset;
    }

    public static int getLetterBoxWidth() {
        return letterBoxWidth;
    }

    public static int getLetterSize() {
        return letterSize;
    }

    public static int getKeyPadding() {
        return keyPadding;
    }

    public static int getKeyHeight() {
        return keyHeight;
    }

    public static int getKeySpacing() {
        return keySpacing;
    }

    public static int getTileAreaWidth() {
        return tileAreaWidth;
    }

    public static int getSmallPaddingValue() {
        return smallPadding;
    }

    public static int getCellSize() {
        return cellSize;
    }

    public static float getButtonTextSize() {
        return buttonTextSize;
    }

    public static float getIconTextSize() {
        return iconTextSize;
    }

    public static float getLetterTextSize() {
        return letterTextSize;
    }

    public static float getCaptionTextSize() {
        return captionTextSize;
    }

    public static float getTimerTextSize() {
        return timerTextSize;
    }

    public static int getTimerWidth() {
        return timerWidth;
    }

    public static float getKeyTextSize() {
        return keyTextSize;
    }

    public static float getHintTextSize() {
        return hintTextSize;
    }

    public static float getBodyTextSize() {
        return bodyTextSize;
    }

    public static float getStrokeWidth() {
        return strokeWidth;
    }

    public static float getScoreTextSize() {
        return scoreTextSize;
    }

    public static float getTitleTextSize() {
        return titleTextSize;
    }

    public static int getTimerInset() {
        return timerInset;
    }

    public static int getTimerHeight() {
        return timerHeight;
    }

    public static int cellSpan(int cellCount) {
        return cellCount * cellSize;
    }

    public static int tileSpanWithGap(int count) {
        // Adds the gap only when at least one tile is present, so zero tiles take no space.
        return count > 0 ? cellSize * count + gap : cellSize * count;
    }

    public static int scaleByCell(float factor) {
        return (int)(cellSize * factor);
    }

    public static int rowGroupHeight(int rowCount) {
        // Each row takes innerSize and there is a double margin around every row plus one extra,
        // e.g. 2 rows give 2*inner + 6*margin.
        return innerSize * rowCount + margin * 2 * (rowCount + 1);
    }

    public static int rowOffsetY(int rowIndex) {
        return rowTopOffset + rowIndex * halfCell;
    }

    public static int rowsHeight(int rowCount) {
        return (rowGap + getTimerBarHeight()) * rowCount;
    }

    public static int wordRowX(int index) {
        return cellSize * index + bannerHeight;
    }

    public static int scoreColumnX(int index) {
        return cellSize * index + scoreColumnOffset;
    }

    public static int columnX(int index) {
        return cellSize * index + margin;
    }

    public static int rowStartX(int rowIndex) {
        return rowStartOffset + rowIndex * halfCell;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public static void computeLayout(float uiWidth, float uiHeight, float density) {
        // Text sizes are divided by density so that the later dp-to-pixel scaling does not enlarge
        // text twice.
        textScale = 3.5f / density;
        // Fit the board into the screen at a fixed width-to-height ratio.
        if (uiWidth / uiHeight > 0.5735294f) {
            boardWidth = DensityUtil.dpToPixels(uiHeight * 0.5735294f);
            boardHeight = DensityUtil.dpToPixels(uiHeight);
        } else {
            boardWidth = DensityUtil.dpToPixels(uiWidth);
            boardHeight = DensityUtil.dpToPixels(uiWidth / 0.5735294f);
        }

        // The cell size comes from the fitted width, and the board width and height are then
        // computed again from whole cells below.
        cellSize = (int)(boardWidth / 5.07f);
        margin = (int)(cellSize * 0.035f);

        sideBarWidth = (int)(cellSize * 0.7f);

        gap = (int)(cellSize * 0.035f);
        borderWidth = cellSize;
        halfCell = cellSize / 2;
        innerSize = halfCell - margin * 2;
        ribbonWidth = cellSize * 5 - margin * 2;
        // Replaces the fitted width with five whole cells plus margins, so the board fills the
        // same space without gaps left by rounding.
        boardWidth = cellSize * 5 + margin * 2;
        sideColumnWidth = margin + halfCell * 2 + sideBarWidth;
        tileAreaWidth = cellSize * 6 + gap;
        // The final height is built up from the pieces of the layout, not from the fitted ratio.
        boardHeight = sideColumnWidth + tileAreaWidth + gap + borderWidth + margin;
        iconSize = cellSize;
        smallGap = (int)(cellSize * 0.2f);
        buttonSize = (int)(cellSize * 0.26f);
        smallPadding = (int)(cellSize * 0.1f);
        bannerHeight = (int)(cellSize * 3.02f);
        rowTopOffset = (int)(cellSize * 0.19f);
        letterBoxWidth = (int)(cellSize * 0.3f) + halfCell * 2;
        keyboardInset = (int)(cellSize * 0.09f) + halfCell * 2;
        letterSize = (int)(cellSize * 0.55f);
        bigButtonWidth = cellSize * 2;
        wideButtonWidth = cellSize;
        keyPadding = (int)(cellSize * 0.35f);
        keyHeight = (int)(cellSize * 0.8f);
        keySpacing = (int)(cellSize * 0.7f);
        lockIconSize = (int)(cellSize * 0.48f);
        hintIconSize = cellSize;
        scoreColumnOffset = (int)(cellSize * 3.02f);
        rowStartOffset = (int)(cellSize * 0.085f);
        timerInset = (int)(cellSize * 0.003f) + halfCell * 2;
        timerWidth = (int)(cellSize * 0.3f) + halfCell * 2;
        timerHeight = (int)(cellSize * 0.026f) + halfCell * 2;
        timerBarHeight = (int)(cellSize * 0.9f);
        rowGap = (int)(cellSize * 0.05f);

        titleTextSize = 0.07f * cellSize * textScale;
        bodyTextSize = 0.165f * cellSize * textScale;
        captionTextSize = 0.045f * cellSize * textScale;
        scoreTextSize = 0.09f * cellSize * textScale;
        timerTextSize = 0.069f * cellSize * textScale;
        hintTextSize = 0.045f * cellSize * textScale;
        letterTextSize = 0.07f * cellSize * textScale;
        keyTextSize = 0.07f * cellSize * textScale;
        buttonTextSize = 0.165f * cellSize * textScale;
        iconTextSize = 0.08f * cellSize * textScale;
        strokeWidth = 0.25f * textScale;
        // Capped at 25 so high textScale values, which come from low densities, cannot make text
        // too large.
        maxTextSize = Math.min(15 * textScale, 25);
    }
}

/*
 * Derives the game's on-screen sizes and positions from the screen's size and density.
 * computeLayout fits a board of fixed aspect ratio into the screen and reduces it to one cellSize.
 * It then sets every static field as a fraction or multiple of that cell, and the getters and
 * small helpers hand these values to drawing code. All state is static and shared, so
 * computeLayout must run before any getter, which otherwise returns zero. Running computeLayout
 * again replaces every value.
 */
package com.zenlavio.wordspace;

import com.zenlavio.wordspace.util.DensityUtil;

public class GameLayout {
    private static float textScale;
    private static int boardWidth;
    private static int boardHeight;
    private static int hudHeight;
    private static int playAreaHeight;
    private static int cellSize;
    private static int margin;
    private static int ribbonWidth;
    private static int halfCell;
    private static int innerSize;
    private static int sideBarWidth;
    private static int gap;
    private static int buttonRowHeight;
    private static int hudTitleWidth;
    private static int hudTitleHeight;
    private static int scoreTitleHeight;
    private static int hudTitleX;
    private static int hudTitleTop;
    private static int scoreColumnTitleY;
    private static int scoreTitleY;
    private static int barValueWidth;
    private static int scoreValueWidth;
    private static int scoreColumnValueWidth;
    private static int hudValueHeight;
    private static int scoreValueHeight;
    private static int scoreColumnMessageHeight;
    private static int hudSmallInset;
    private static int hudLargeInset;
    private static int scoreColumnOffset;
    private static int barValueTop;
    private static int scoreColumnMessageY;
    private static int timerWidth;
    private static int timerHeight;
    private static int dialogButtonHeight;
    private static int dialogButtonGap;

    private static float titleTextSize;
    private static float bodyTextSize;
    private static float captionTextSize;
    private static float buttonTextSize;
    private static float smallButtonTextSize;
    private static float hudTitleTextSize;
    private static float scoreTitleTextSize;
    private static float hudValueTextSize;
    private static float scoreValueTextSize;
    private static float dialogButtonTextSize;
    private static float blurScale;
    private static float blurRadius;

    public static int getMargin() {
        return margin;
    }

    public static int getInnerSize() {
        return innerSize;
    }

    /**
     * With cellSize 100 and margin 3 this gives 106, the cell plus a margin on each side.
     */
    public static int getOuterCellSize() {
        return cellSize + margin*2;
    }

    public static float getBlurRadius() {
        return blurRadius;
    }

    /**
     * ribbonWidth is five cells less two margins, so this is four cells less two margins: 394 when
     * cellSize is 100 and margin is 3.
     */
    public static int getRibbonInnerWidth() {
        return ribbonWidth - cellSize;
    }

    public static int getGap() {
        return gap;
    }

    /**
     * For cellSize 100 (margin and gap 3, hudHeight 173) this gives 779. Adding buttonRowHeight
     * and margin gives 882, exactly boardHeight, so the button row ends at the board's bottom
     * margin.
     */
    public static int getButtonRowY() {
        // Unlike playAreaHeight, this adds two gaps and the HUD height, so the two are not
        // interchangeable.
        return hudHeight + gap*2 + cellSize*6;
    }

    public static int getBoardWidth() {
        return boardWidth;
    }

    public static int getBoardHeight() {
        return boardHeight;
    }

    public static int getHudHeight() {
        return hudHeight;
    }

    public static int getHudSmallInset() {
        return hudSmallInset;
    }

    public static int getHudLargeInset() {
        return hudLargeInset;
    }

    public static int getScoreColumnTitleY() {
        return scoreColumnTitleY;
    }

    public static int getScoreColumnMessageY() {
        return scoreColumnMessageY;
    }

    public static int getDialogButtonHeight() {
        return dialogButtonHeight;
    }

    public static int getHudTitleWidth() {
        return hudTitleWidth;
    }

    public static int getHudTitleHeight() {
        return hudTitleHeight;
    }

    public static int getHudTitleX() {
        return hudTitleX;
    }

    public static int getScoreTitleHeight() {
        return scoreTitleHeight;
    }

    public static int getScoreValueWidth() {
        return scoreValueWidth;
    }

    public static int getScoreColumnValueWidth() {
        return scoreColumnValueWidth;
    }

    public static int getScoreTitleY() {
        return scoreTitleY;
    }

    public static int getBarValueWidth() {
        return barValueWidth;
    }

    public static int getHudValueHeight() {
        return hudValueHeight;
    }

    public static int getScoreValueHeight() {
        return scoreValueHeight;
    }

    public static int getScoreColumnMessageHeight() {
        return scoreColumnMessageHeight;
    }

    public static int getPlayAreaHeight() {
        return playAreaHeight;
    }

    public static int getCellSize() {
        return cellSize;
    }

    public static float getScoreValueTextSize() {
        return scoreValueTextSize;
    }

    public static float getDialogButtonTextSize() {
        return dialogButtonTextSize;
    }

    public static float getScoreTitleTextSize() {
        return scoreTitleTextSize;
    }

    public static float getCaptionTextSize() {
        return captionTextSize;
    }

    public static float getSmallButtonTextSize() {
        return smallButtonTextSize;
    }

    public static int getTimerWidth() {
        return timerWidth;
    }

    public static float getHudValueTextSize() {
        return hudValueTextSize;
    }

    public static float getHudTitleTextSize() {
        return hudTitleTextSize;
    }

    public static float getBodyTextSize() {
        return bodyTextSize;
    }

    public static float getBlurScale() {
        return blurScale;
    }

    public static float getButtonTextSize() {
        return buttonTextSize;
    }

    public static float getTitleTextSize() {
        return titleTextSize;
    }

    public static int getTimerHeight() {
        return timerHeight;
    }

    public static int cellSpan(int cellCount) {
        return cellCount * cellSize;
    }

    /**
     * Adds one gap only when count is positive, so 3 gives 303 for cellSize 100 and gap 3, while 0
     * gives 0.
     */
    public static int tileSpanWithGap(int count) {
        return count > 0 ? cellSize * count + gap : cellSize * count;
    }

    /**
     * The cast truncates toward zero, so factor 0.333 with cellSize 100 gives 33.
     */
    public static int scaleByCell(float factor) {
        return (int)(cellSize * factor);
    }

    /**
     * Each innerSize is a half cell less two margins, so this equals rowCount half cells plus two
     * margins. For example, rowCount 2 with cellSize 100 gives 88 + 18 = 106.
     */
    public static int rowGroupHeight(int rowCount) {
        return innerSize * rowCount + margin * 2 * (rowCount + 1);
    }

    /**
     * Rows step down by half a cell from hudTitleTop; barValueY steps the same way from
     * barValueTop.
     */
    public static int hudTitleY(int rowIndex) {
        return hudTitleTop + rowIndex * halfCell;
    }

    /**
     * Gives the offset after rowCount buttons, each followed by a gap: 2 rows with cellSize 100
     * give (5 + 90) * 2 = 190.
     */
    public static int dialogButtonY(int rowCount) {
        return (dialogButtonGap + getDialogButtonHeight()) * rowCount;
    }

    public static int scoreColumnX(int index) {
        return cellSize * index + scoreColumnOffset;
    }

    /**
     * Column index times cellSize, shifted by one margin: index 2 gives 203 for cellSize 100.
     */
    public static int columnX(int index) {
        return cellSize * index + margin;
    }

    public static int barValueY(int rowIndex) {
        return barValueTop + rowIndex * halfCell;
    }

    /**
     * The suppression silences the lint check for width values derived from heights, as in the
     * first fitting branch.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static void computeLayout(float uiWidth, float uiHeight, float density) {
        // textScale falls as density rises: density 2 gives 1.75 and 3.5 gives 1.0. Every text
        // size and both blur values below are multiplied by it.
        textScale = 3.5f / density;
        // Fit the board into the screen at a fixed width-to-height ratio.
        if (uiWidth / uiHeight > 0.5735294f) {
            // The screen is relatively wider than the board here, so height limits it and the
            // width is the height times the ratio.
            boardWidth = DensityUtil.dpToPixels(uiHeight * 0.5735294f);
            boardHeight = DensityUtil.dpToPixels(uiHeight);
        } else {
            // A 360 by 640 screen has ratio 0.5625, not above the limit, so it lands here: full
            // 360 width and a height of about 627.7 before conversion to pixels.
            boardWidth = DensityUtil.dpToPixels(uiWidth);
            boardHeight = DensityUtil.dpToPixels(uiWidth / 0.5735294f);
        }

        // 5.07 equals five cells plus two margins of 0.035 cells each, which is the width rebuilt
        // a few lines down. Because cellSize and margin are truncated, the final board is no wider
        // than the fitted one.
        cellSize = (int)(boardWidth / 5.07f);
        margin = (int)(cellSize * 0.035f);

        sideBarWidth = (int)(cellSize * 0.7f);

        gap = (int)(cellSize * 0.035f);
        buttonRowHeight = cellSize;
        halfCell = cellSize / 2;
        // A half cell less a margin on each side: 44 for cellSize 100.
        innerSize = halfCell - margin * 2;
        ribbonWidth = cellSize * 5 - margin * 2;
        boardWidth = cellSize * 5 + margin * 2;
        // The top margin, a full cell made of two halves, and sideBarWidth: 3 + 100 + 70 = 173 for
        // cellSize 100.
        hudHeight = margin + halfCell * 2 + sideBarWidth;
        playAreaHeight = cellSize * 6 + gap;
        // Stacks HUD, play area, a gap, the button row and a bottom margin: 173 + 603 + 3 + 100 +
        // 3 = 882 for cellSize 100. This replaces the fitted height, so the final aspect follows
        // the cell layout rather than the fit ratio.
        boardHeight = hudHeight + playAreaHeight + gap + buttonRowHeight + margin;
        hudTitleWidth = cellSize;
        hudTitleHeight = (int)(cellSize * 0.2f);
        scoreTitleHeight = (int)(cellSize * 0.26f);
        hudTitleX = (int)(cellSize * 0.1f);
        hudTitleTop = (int)(cellSize * 0.19f);
        scoreColumnTitleY = (int)(cellSize * 0.3f) + halfCell * 2;
        scoreTitleY = (int)(cellSize * 0.09f) + halfCell * 2;
        barValueWidth = (int)(cellSize * 0.55f);
        scoreValueWidth = cellSize * 2;
        scoreColumnValueWidth = cellSize;
        hudValueHeight = (int)(cellSize * 0.35f);
        scoreValueHeight = (int)(cellSize * 0.8f);
        scoreColumnMessageHeight = (int)(cellSize * 0.7f);
        hudSmallInset = (int)(cellSize * 0.48f);
        hudLargeInset = cellSize;
        scoreColumnOffset = (int)(cellSize * 3.02f);
        barValueTop = (int)(cellSize * 0.085f);
        scoreColumnMessageY = (int)(cellSize * 0.003f) + halfCell * 2;
        timerWidth = (int)(cellSize * 0.3f) + halfCell * 2;
        timerHeight = (int)(cellSize * 0.026f) + halfCell * 2;
        dialogButtonHeight = (int)(cellSize * 0.9f);
        dialogButtonGap = (int)(cellSize * 0.05f);

        // Since textScale is 3.5 / density, each text size is proportional to cellSize divided by
        // density, so it tracks the board's size in density-independent units rather than raw
        // pixels.
        titleTextSize = 0.07f * cellSize * textScale;
        bodyTextSize = 0.165f * cellSize * textScale;
        captionTextSize = 0.045f * cellSize * textScale;
        buttonTextSize = 0.09f * cellSize * textScale;
        smallButtonTextSize = 0.069f * cellSize * textScale;
        hudTitleTextSize = 0.045f * cellSize * textScale;
        scoreTitleTextSize = 0.07f * cellSize * textScale;
        hudValueTextSize = 0.07f * cellSize * textScale;
        scoreValueTextSize = 0.165f * cellSize * textScale;
        dialogButtonTextSize = 0.08f * cellSize * textScale;
        blurScale = 0.25f * textScale;
        // Capped at 25, the largest radius the blur takes, which high textScale values from low
        // densities would pass.
        blurRadius = Math.min(15 * textScale, 25);
    }
}

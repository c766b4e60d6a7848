/*
 * Draws one letter tile as a phrase strip on the grid, with its text, a points caption, a
 * multiplier caption and a shadow copy that serves as the drag shadow. Touches go through
 * PhraseTouchListener into a GestureDetector that drives PhraseGestureListener. The first gesture
 * it recognises, a tap or a scroll, is recorded in actionState through claimAction, and on
 * finger-up the touch listener reads that state to tell a tap from a drag. The constructor's order
 * matters: layoutPhrase sets pressedScale and innerView before the shadow sizing and colour code
 * use them.
 */
package com.zenlavio.wordspace.game.views.areaviews;

import android.content.Context;
import android.view.GestureDetector;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;
import com.zenlavio.wordspace.game.model.tiles.Tile;

/**
 * Visual representation of a phrase on the grid
 */
public class PhraseAreaView extends BaseAreaView {
    /**
     * actionState stays 0 until a gesture is claimed, then holds 1 for a tap or 2 for a scroll.
     */
    private int
            multiplierBackgroundRes,
            multiplierSelectedBackgroundRes,
            actionState;

    EventBus eventBus = EventBus.getDefault();
    LetterTile phrase;
    GestureDetector gestureDetector;

    /**
     * Package-private so the gesture listener can hide these views and start the drag from
     * shadowText.
     */
    TextView phraseText, // Displays the phrase string
            shadowText; // Used as the drag shadow when dragging a phrase view
    private TextView multiplierText, // Displays this phrase's multiplier
            pointsText; // Displays the base score value of the phrase

    private float textSize;

    public PhraseAreaView(Context context, LetterTile phrase) {
        super(context, null, R.layout.view_phrase);
        // The detector is built first so that it already exists when the touch listener that feeds
        // it is attached.
        setGestureDetector();

        this.phrase = phrase;
        String phraseText = this.phrase.getText();
        // Measured once here and reused for phraseText and, scaled down, for shadowText.
        textSize = measureTextSize(phraseText);

        layoutPhrase(this.phrase.getLength(), this.phrase.getY());
        initPhraseText();
        initPointsText();
        initMultiplierText();
        setShadowTextView(this.phrase.getLength());
        updateBackgrounds();
        updatePhraseColors();
        updatePhraseDisplay(phraseText, this.phrase.getPoints(), this.phrase.getMultiplier());
        setTouchListener();
    }

    private float measureTextSize(String phraseText) {
        int length = phraseText.length();
        float textSize = GameLayout.getBodyTextSize();

        //shrink phrase text depending on length
        if (length > 14) {
            // Scales the body size by 14/length, so a 20-character phrase gets 14/20, or 70% of
            // the body size, while phrases of 14 or fewer characters keep the full size.
            textSize = textSize * 14 / length;
        }
        return textSize;
    }

    private void layoutPhrase(int length, int y) {
        // The width is one cell per letter and the height one cell; the tile's y becomes the left
        // margin through cellSpan, and the top margin is 0.
        layoutView(rootView, GameLayout.scaleByCell(length), GameLayout.scaleByCell(1),
                GameLayout.cellSpan(y), 0, R.id.textView);
    }

    /**
     * Records the gesture (1: single tap, 2: scroll) and reports
     * whether no gesture had been recorded before
     */
    synchronized boolean claimAction(int action) {
        // Only the first claim made while actionState is 0 returns true, but every call still
        // overwrites the state, so a tap claimed after a scroll sets it to 1 and returns false.
        boolean available = actionState == 0;
        actionState = action;
        return available;
    }

    private void initPhraseText() {
        phraseText = (TextView) rootView.findViewById(R.id.textView);
        phraseText.setTextSize(textSize);
    }

    private void initPointsText() {
        pointsText = (TextView) rootView.findViewById(R.id.pointsTextView);
        pointsText.setTextSize(GameLayout.getCaptionTextSize());
    }

    private void initMultiplierText() {
        multiplierText = (TextView) rootView.findViewById(R.id.multiplierTextView);
        multiplierText.setTextSize(GameLayout.getCaptionTextSize());
    }

    private void setTouchListener() {
        rootView.setOnTouchListener(new PhraseTouchListener(this));
    }

    private void setShadowTextView(int length) {
        shadowText = (TextView) rootView.findViewById(R.id.shadowTextView);
        // The text is 90% of the phrase size, matching the vertical scale of the press animation.
        shadowText.setTextSize(textSize * .9f);

        LayoutParams params = (LayoutParams) shadowText.getLayoutParams();
        // Matches the pressed inner view: the inner size (cells minus two margins) times
        // pressedScale across and times .9 down, the scales the press animation applies. For a
        // strip four times as wide as it is tall, pressedScale is 1 - 0.1 * 1/4 = 0.975.
        params.width = (int) (pressedScale * (GameLayout.scaleByCell(length) - GameLayout.getMargin() * 2));
        params.height = (int) ((GameLayout.scaleByCell(1) - GameLayout.getMargin() * 2) * .9f);
        shadowText.setLayoutParams(params);
    }

    @Override
    protected void updateBackgrounds() {
        backgroundRes = R.drawable.phrase;
        selectedBackgroundRes = R.drawable.phrase_selected;
        disabledBackgroundRes = R.drawable.phrase_disabled;
        multiplierBackgroundRes = R.drawable.phrase_multiplier;
        multiplierSelectedBackgroundRes = R.drawable.phrase_multiplier_selected;
    }

    protected void updatePhraseDisplay(String value, int points, int multiplier) {
        phraseText.setText(value);
        shadowText.setText(value);

        // Points of 0 or less leave the caption unchanged; exactly 1 picks the singular string.
        if (points > 0) {
            String pointsValueText = points == 1 ? getResources().getString(R.string.point_phrase)
                    : getResources().getString(R.string.points_phrase);
            pointsText.setText(String.format(pointsValueText, points));
        }

        // Multipliers of 9 and above use a separate max string, 2 to 8 use the normal one, and 1
        // or less clears the caption.
        if (multiplier >= 9)
            multiplierText.setText(
                    String.format(getResources().getString(R.string.multiplier_max_phrase),
                            multiplier));
        else if (multiplier > 1)
            multiplierText.setText(
                    String.format(getResources().getString(R.string.multiplier_phrase),
                            multiplier));
        else
            multiplierText.setText(null);
    }

    public boolean getActionIsTap() {
        return actionState == 1;
    }

    @Override
    public Tile getArea() {
        return phrase;
    }

    @Override
    public void applyDisabledBackground() {
        innerView.setBackgroundResource(disabledBackgroundRes);
        // Also greys the phrase text, where the base version only swaps the background.
        phraseText.setTextColor(getResources().getColor(R.color.disabled_text));
    }

    public void updatePhraseColors() {
        boolean isSelected = phrase.isSelected();
        // A score above 1 selects the multiplier drawables. The shadow never uses the selected
        // variant, even for selected phrases.
        if (phrase.getMultiplier() > 1) {
            innerView.setBackgroundResource(isSelected ? multiplierSelectedBackgroundRes : multiplierBackgroundRes);
            shadowText.setBackgroundResource(multiplierBackgroundRes);
        } else {
            innerView.setBackgroundResource(isSelected ? selectedBackgroundRes : backgroundRes);
            shadowText.setBackgroundResource(backgroundRes);
        }

        // The multiplier caption is not recoloured here; only the phrase, shadow and points text
        // follow the selection state.
        int textColor = isSelected ? R.color.phrase_text_selected : R.color.phrase_text;
        int color = getResources().getColor(textColor);
        phraseText.setTextColor(color);
        shadowText.setTextColor(color);
        pointsText.setTextColor(color);
    }

    private void setGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new PhraseGestureListener(this));
    }
}

package com.zenlavio.wordspace.game.views.areaviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.game.model.tiles.Tile;

public class HudAreaView extends BaseAreaView {

    private TextView valueText;

    public HudAreaView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_hud);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AreaView);
        // A missing HUD type throws a NullPointerException in setParams.
        String type = a.getString(R.styleable.AreaView_hudType);
        a.recycle();

        setParams(type);
        setTextView(type);
        updateBackgrounds();
    }

    /**
     * Sets LayoutParams for given type of HUD element
     * @param type HUD element type
     */
    private void setParams(String type) {
        // Matching is case-insensitive; an unknown type leaves the layout params as inflated.
        switch (type.toLowerCase()) {
            case "goal":
                // "goal" and "time" share a size and differ only in the rowStartX argument: 1 for
                // goal, 0 for time.
                layoutView(rootView, GameLayout.getBarValueWidth(), GameLayout.getHudValueHeight(),
                        GameLayout.getHudSmallInset(), GameLayout.barValueY(1), R.id.textView);
                break;
            case "time":
                layoutView(rootView, GameLayout.getBarValueWidth(), GameLayout.getHudValueHeight(),
                        GameLayout.getHudSmallInset(), GameLayout.barValueY(0), R.id.textView);
                break;
            case "score":
                layoutView(rootView, GameLayout.getScoreValueWidth(),GameLayout.getScoreValueHeight(),
                        GameLayout.getHudLargeInset(), GameLayout.getHudSmallInset(), R.id.textView);
                break;
            case "next_score":
                layoutView(rootView, GameLayout.getScoreColumnValueWidth(), GameLayout.getHudValueHeight(),
                        GameLayout.scoreColumnX(0), GameLayout.getHudLargeInset(), R.id.textView);
                break;
            case "high_score":
                layoutView(rootView, GameLayout.getScoreColumnValueWidth(), GameLayout.getHudValueHeight(),
                        GameLayout.scoreColumnX(1), GameLayout.getHudLargeInset(), R.id.textView);
                break;
        }
    }

    private void setTextView(String type) {
        valueText = (TextView) rootView.findViewById(R.id.textView);
        // Only the main "score" element gets the larger score value text size; all other HUD values
        // use the HUD value text size.
        if (type.toLowerCase().equals("score"))
            valueText.setTextSize(GameLayout.getScoreValueTextSize());
        else
            valueText.setTextSize(GameLayout.getHudValueTextSize());
    }

    /**
     * Sets the display text and uses a dash in its place if no value is input
     * @param text  String used to display value in the text view
     * @param def   Default value, used to check if there is a value
     */
    public void setValueText(String text, String def) {
        // A value equal to the default is shown as a dash. text must not be null, since equals is
        // called on it.
        String displayText = text.equals(def) ? "-" : text;
        valueText.setText(displayText);
    }

    @Override
    void updateBackgrounds() {

    }

    @Override
    public Tile getArea() {
        return null;
    }

    public void setText(String text) {
        // A value of "0" is treated as "no value", so a zero shows as "-".
        setValueText(text, "0");
    }
}

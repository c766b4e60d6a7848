/*
 * Builds a button-like area from XML attributes: the button type picks a layout through the base
 * class's layoutView and marks dialog buttons, and that flag then decides the text size and
 * background drawables. Touches go to a ButtonTouchListener, which reads isActive, points,
 * eventBus and the background fields directly and calls back into press, release and
 * runDirectAction. Because isActive starts false, a new button consumes no touches until
 * setIsActive(true) is called.
 */
package com.zenlavio.wordspace.game.views.areaviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.game.model.tiles.Tile;

/**
 * A touch area that responds like a button
 */
public class ButtonAreaView extends BaseAreaView {
    /**
     * Package-private so ButtonTouchListener can post to it when the button is pressed.
     */
    EventBus eventBus = EventBus.getDefault();
    /**
     * Read by ButtonTouchListener; while false the listener returns without consuming the touch.
     */
    boolean isActive;
    /**
     * The touch listener only checks whether this is above zero, and then posts a value of 1.
     */
    int points;

    private boolean isDialog;

    private Runnable directActionRunnable;

    private TextView textView;

    public ButtonAreaView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_button);

        // Missing integer attributes fall back to the defaults given here: width 1, x and y -1,
        // points -1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AreaView);
        int width = a.getInt(R.styleable.AreaView_areaWidth, 1);
        int x = a.getInt(R.styleable.AreaView_areaX, -1);
        int y = a.getInt(R.styleable.AreaView_areaY, -1);
        String label = a.getString(R.styleable.AreaView_label);
        String type = a.getString(R.styleable.AreaView_buttonType);
        String size = a.getString(R.styleable.AreaView_textSizeLabel);
        // This local shadows the field of the same name; the field is assigned from it at the end
        // of the constructor.
        int points = a.getInt(R.styleable.AreaView_points, -1);
        a.recycle();

        // The switch must run before setTextView and updateBackgrounds, because both read
        // isDialog; a type matching no case lays nothing out and leaves isDialog false.
        switch (type) {
            case "gameButtonRow":
                layoutButton(width, x);
                break;
            case "pauseDialog":
                // Only the pause dialog uses the y attribute, turned into a top margin by
                // dialogButtonY; the other dialog buttons are placed at 0,0.
                setParamsForPauseDialog(y);
                isDialog = true;
                break;
            case "optionsDialog":
            case "howToPlayDialog":
            case "highScoresDialog":
                layoutLargeButton();
                isDialog = true;
                break;
            case "confirmationDialog":
                layoutMediumButton();
                isDialog = true;
                break;
        }

        setTextView(size);
        setText(label);
        setTouchListener();
        updateBackgrounds();

        // Maps the -1 default to 1, so a button with no points attribute still posts on press,
        // while an explicit 0 or negative value turns posting off.
        this.points = points == -1 ? 1 : points;
    }

    private void layoutButton(int width, int x) {
        // The x argument goes to columnX and the button row's y is passed as the top margin, so a
        // row button's vertical position comes from GameLayout rather than the y attribute.
        layoutView(rootView, GameLayout.scaleByCell(width), GameLayout.scaleByCell(1), GameLayout.columnX(x), GameLayout.getButtonRowY(), R.id.textView);
    }

    /**
     * Two cells wide at the dialog button height, with zero margins, so the enclosing layout
     * decides where it sits.
     */
    private void layoutLargeButton() {
        layoutView(rootView, GameLayout.scaleByCell(2), GameLayout.getDialogButtonHeight(), 0, 0, R.id.textView);
    }

    /**
     * One and a half cells wide, otherwise laid out like the large dialog button.
     */
    private void layoutMediumButton() {
        layoutView(rootView, GameLayout.scaleByCell(1.5f), GameLayout.getDialogButtonHeight(), 0, 0, R.id.textView);
    }

    private void setTouchListener() {
        rootView.setOnTouchListener(new ButtonTouchListener(this));
    }

    /**
     * When set, this runnable will be invoked when the button is released
     */
    final void runDirectAction() {
        // With no runnable set, a release still animates but runs no action.
        if (directActionRunnable != null)
            directActionRunnable.run();
    }

    private void setParamsForPauseDialog(int y) {
        layoutView(rootView, GameLayout.scaleByCell(2), GameLayout.getDialogButtonHeight(), 0, GameLayout.dialogButtonY(y), R.id.textView);
    }

    /**
     * Sets button text
     *
     * @param text Text to display on the button
     */
    private void setText(String text) {
        textView.setText(text);
    }

    /**
     * Dialog buttons always use the dialog button text size and ignore the size label; without a
     * label or with an unknown one, the normal size is used.
     */
    private void setTextView(String textSizeLabel) {
        textView = (TextView) rootView.findViewById(R.id.textView);
        if (isDialog)
            textView.setTextSize(GameLayout.getDialogButtonTextSize());
        else if (textSizeLabel == null)
            textView.setTextSize(GameLayout.getButtonTextSize());
        else
            switch (textSizeLabel.toLowerCase()) {
                case "small":
                    textView.setTextSize(GameLayout.getSmallButtonTextSize());
                    break;
                case "normal":
                    textView.setTextSize(GameLayout.getButtonTextSize());
                    break;

                default:
                    textView.setTextSize(GameLayout.getButtonTextSize());
            }
    }

    @Override
    protected void updateBackgrounds() {
        // No selected background is set here; a button only switches between the normal and the
        // disabled drawable.
        backgroundRes = isDialog ? R.drawable.dialog_button : R.drawable.button;
        disabledBackgroundRes = isDialog ?
                R.drawable.dialog_button_disabled : R.drawable.button_disabled;
    }

    @Override
    public Tile getArea() {
        // Buttons stand for no game tile; deselect checks for null and skips its tile step.
        return null;
    }

    public void setDirectActionRunnable(Runnable directActionRunnable) {
        this.directActionRunnable = directActionRunnable;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
        // Relies on innerView, which layoutView assigns in the constructor, and on the drawables
        // chosen by updateBackgrounds, so it should only be called once construction has finished.
        innerView.setBackgroundResource(this.isActive ? backgroundRes : disabledBackgroundRes);
        textView.setTextColor(getResources().getColor(this.isActive ?
                R.color.button_text :
                R.color.disabled_text));
    }
}

package com.zenlavio.wordspace.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;

/**
 * Base view for dialogs. Sub-classes inflate their layout into this view and the inflated dialog view is given a fixed size.
 */
public class DialogView extends RelativeLayout {
    /**
     * Loaded once per class; every dialog size is a multiple of the game's cell size.
     */
    protected static final int unit = GameLayout.getCellSize();
    protected static final int dialogWidth = (int) (unit * 4.5f);
    protected static final int dialogHeight = (int) (unit * 8.3f);
    
    protected static final int smallMargin = (int) (unit * 0.2f);
    
    protected View dialogView;

	public DialogView(Context context) {
		super(context, null);
	}
	
	private void setViewSize(View view, int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}
	
	/**
	 * This also caches dialogView, which subclasses use later to hide and show the content. Call
	 * it only after inflating a layout that contains dialogView.
	 */
	protected void layoutDialog() {
		dialogView = findViewById(R.id.dialogView);
		setViewSize(dialogView, dialogWidth, dialogHeight);
	}

	/**
	 * Return the runnable that when executed hides the dialog. There is none by default.
	 */
	protected Runnable getHideDialogActionRunnable() {
		return null;
	}
}

/*
 * Text view that applies a typeface named by its font XML attribute through TypefaceLoader. Only
 * the constructors that receive an AttributeSet do this; one built from code with only a context
 * keeps the default typeface.
 */
package com.zenlavio.wordspace.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.util.TypefaceLoader;

public class FontableTextView extends TextView {
	public FontableTextView(Context context) {
		super(context);
	}
	
	public FontableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypefaceLoader.applyFromAttributes(this, context, attrs, R.styleable.FontableTextView, R.styleable.FontableTextView_font);
	}

	public FontableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypefaceLoader.applyFromAttributes(this, context, attrs, R.styleable.FontableTextView, R.styleable.FontableTextView_font);
	}
}

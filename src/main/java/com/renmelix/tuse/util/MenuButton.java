/*
 * Compound view: a LinearLayout that inflates menubutton into itself and lets callers set its
 * image from a resource id or a Bitmap.
 */
package com.renmelix.tuse.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmelix.tuse.R;

public class MenuButton extends LinearLayout {
	private ImageView iv;
	private TextView tv;

	public MenuButton(Context context) {
		// Delegates with null attributes, for creation from code rather than XML.
		this(context, null);
	}

	public MenuButton(Context context,AttributeSet attrs) {
		super(context, attrs);
		// With attachToRoot true the inflated children become children of this view, which the
		// following findViewById relies on.
		LayoutInflater.from(context).inflate(R.layout.menubutton, this, true);
		iv = findViewById(R.id.logobutton_image);
	}
	public void setImageResource(int resid){
		iv.setImageResource(resid);
	}
	public void setImageResource(Bitmap bm){
		iv.setImageBitmap(bm);
	}

}

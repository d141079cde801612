/*
 * Inflates the appstore_upgrade layout into this LinearLayout and lets callers set the text of its
 * upgradeInfoText view through setInfo.
 */
package com.zalmevik.hitv.service.update.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hitv.service.R;

public class ViewForPrompt extends LinearLayout {

	LayoutInflater inflater;
	AbsListView.LayoutParams params;
	View mView;
	
	public ViewForPrompt(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		// Because attachToRoot is true, inflate returns this layout itself, so mView lookups
		// search the inflated children.
		mView = inflater.inflate(R.layout.appstore_upgrade, this, true);
		params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	public void setInfo(String info){
		((TextView)mView.findViewById(R.id.upgradeInfoText)).setText(info);
	}

}

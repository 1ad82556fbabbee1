package com.tornetia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Root of each menu screen: its first child is the side menu, its second the content. The menu
 * starts hidden; toggleMenu shows or hides it beside the content.
 */
public class MainLayout extends LinearLayout {

	public MainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		getChildAt(0).setVisibility(View.GONE);
	}

	public void toggleMenu() {
		getChildAt(0).setVisibility(isMenuShown() ? View.GONE : View.VISIBLE);
	}

	public boolean isMenuShown() {
		return getChildAt(0).getVisibility() == View.VISIBLE;
	}
}

package com.tornetia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Root of each menu screen: its first child is the side menu, its second the content, which
 * always keeps the full width. The menu starts hidden; toggleMenu shows it at the left and
 * pushes the content to the right, or hides it again.
 */
public class MainLayout extends ViewGroup {

	public MainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The menu starts hidden; onLayout reads this visibility to place the content.
		getChildAt(0).setVisibility(View.GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The menu measures itself within the parent's bounds, while the content is forced to
		// exactly the full size.
		measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
		getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View menu = getChildAt(0);
		int offset = isMenuShown() ? menu.getMeasuredWidth() : 0;
		menu.layout(0, 0, menu.getMeasuredWidth(), b - t);
		// When the menu is shown, the content moves right by its width and runs past the right
		// edge: a width of 1080 with a 300-wide menu lays it from 300 to 1380.
		getChildAt(1).layout(offset, 0, offset + r - l, b - t);
	}

	public void toggleMenu() {
		// Switching between GONE and VISIBLE requests a new layout, which moves the content.
		getChildAt(0).setVisibility(isMenuShown() ? View.GONE : View.VISIBLE);
	}

	public boolean isMenuShown() {
		return getChildAt(0).getVisibility() == View.VISIBLE;
	}
}

/*
 * Feeds the side menu's list: each row gets the label and the icon resource found at its position
 * in two parallel arrays.
 */
package com.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetia.R;

/**
 * Side-menu rows: each label with the icon at the same position.
 */
public class CustomMenuListAdapter extends ArrayAdapter<String> {

	private final Activity context;
	private final String[] itemname;
	/**
	 * Icon resource ids paired with itemname by index; the row count comes from itemname, so this
	 * array needs at least as many entries.
	 */
	private final Integer[] imgid;

	public CustomMenuListAdapter(Activity context, String[] itemname, Integer[] imgid) {
		super(context, R.layout.menu_list_row, itemname);
		this.context = context;
		this.itemname = itemname;
		this.imgid = imgid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused as it is, because both its label and its icon are set again
		// below.
		if (row == null)
			row = context.getLayoutInflater().inflate(R.layout.menu_list_row, parent, false);
		((TextView) row.findViewById(R.id.menu_row_label)).setText(itemname[position]);
		((ImageView) row.findViewById(R.id.menu_row_icon)).setImageResource(imgid[position]);
		return row;
	}
}

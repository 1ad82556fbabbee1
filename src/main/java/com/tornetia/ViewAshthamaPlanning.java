package com.tornetia;

import android.support.v4.app.Fragment;
import android.widget.ListView;

public class ViewAshthamaPlanning extends Fragment {
	public static String stremployeecode;
	public static ListView listview;
}

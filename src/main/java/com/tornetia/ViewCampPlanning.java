package com.tornetia;

import android.support.v4.app.Fragment;

public class ViewCampPlanning extends Fragment {
}

package com.tornetia;

import android.support.v4.app.Fragment;

public class CampPlanning extends Fragment {
}

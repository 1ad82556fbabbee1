package com.tornetia;

import android.support.v4.app.Fragment;

public class AshthamaModulePlanning extends Fragment {
}

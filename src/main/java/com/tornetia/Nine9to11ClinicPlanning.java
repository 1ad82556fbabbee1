package com.tornetia;

import android.support.v4.app.Fragment;

public class Nine9to11ClinicPlanning extends Fragment {
}

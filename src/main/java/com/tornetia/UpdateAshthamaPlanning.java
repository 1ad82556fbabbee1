package com.tornetia;

import android.app.Activity;

public class UpdateAshthamaPlanning extends Activity {
}

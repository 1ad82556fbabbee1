package com.tornetia;

import android.app.Activity;

public class Thankyou extends Activity {
}

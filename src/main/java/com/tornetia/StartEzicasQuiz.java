package com.tornetia;

import android.app.Activity;

public class StartEzicasQuiz extends Activity {
}

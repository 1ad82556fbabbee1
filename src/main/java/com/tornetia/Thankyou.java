package com.tornetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Thanks the user for the quiz and leads back to the home screen.
 */
public class Thankyou extends Activity {

	Button home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thankyou);

		home = (Button) findViewById(R.id.btn_thankyou_home);

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Thankyou.this, ListHome.class);
				startActivity(i);
				// Finishing keeps Back on the home screen from returning to this thank-you screen.
				finish();
			}
		});
	}
}

package com.tornetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Takes the name of the doctor that the Ezicas quiz is about, then starts the quiz.
 */
public class StartEzicasQuiz extends Activity {

	EditText doctorname;
	Button startquiz;
	Button quitquiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startezicasquiz);

		doctorname = (EditText) findViewById(R.id.et_doctor_name);
		startquiz = (Button) findViewById(R.id.btn_start_ezicas_quiz);
		quitquiz = (Button) findViewById(R.id.btn_quit_ezicas_quiz);

		startquiz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an empty name is refused; a name of only spaces passes.
				if (doctorname.getText().toString().equals("")) {
					Toast.makeText(StartEzicasQuiz.this, "Please Enter Doctor Name", Toast.LENGTH_SHORT).show();
				} else {
					// The name is handed on through Constant, not the intent; finish keeps Back
					// from returning here.
					Constant.Docnameforezicasquiz = doctorname.getText().toString();
					Intent i1 = new Intent(StartEzicasQuiz.this, EzicasQuizActivity.class);
					startActivity(i1);
					finish();
				}
			}
		});

		quitquiz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike start, quit does not finish, so this screen stays on the back stack.
				Intent i1 = new Intent(StartEzicasQuiz.this, ListHome.class);
				startActivity(i1);
			}
		});
	}
}

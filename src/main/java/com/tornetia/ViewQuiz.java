/*
 * Shows a finished quiz by handing three static lists to ViewQuizAdapter: the questions, their
 * right answers and the user's answers. The OK button opens ListHome and then closes this screen.
 */
package com.tornetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows each question of the quiz just taken with its right answer and the user's answer, from
 * the lists that QuizActivity fills.
 */
public class ViewQuiz extends Activity {
	/**
	 * These lists are static, so they outlive the activity. The adapter gets these exact list
	 * objects, so they must be filled before the list draws its rows.
	 */
	public static ArrayList<Question> MyQuestionList = new ArrayList<Question>();
	public static ArrayList<Question> RightAnswerList = new ArrayList<Question>();
	public static ArrayList<String> UserAnswerList = new ArrayList<String>();

	ViewQuizAdapter adapter;
	ListView listview;
	Button ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewquiz);

		listview = (ListView) findViewById(R.id.Viewquizlist);
		ok = (Button) findViewById(R.id.btn_ok);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ViewQuiz.this, ListHome.class);
				startActivity(i);
				// finish() removes the results, so Back from ListHome does not lead back to them.
				finish();
			}
		});

		adapter = new ViewQuizAdapter(this, R.layout.viewquizadapter, MyQuestionList, RightAnswerList, UserAnswerList);
		listview.setAdapter(adapter);
	}
}

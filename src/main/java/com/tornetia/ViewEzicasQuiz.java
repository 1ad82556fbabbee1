/*
 * Lists each question from the static MyQuestionList beside the answer at the same index in the
 * static UserAnswerList. Both lists are filled elsewhere before this screen opens and are handed
 * to the adapter directly. The OK button clears Constant.isscore and opens Thankyou. Because the
 * lists are static, their contents outlive any one instance of this activity.
 */
package com.tornetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class ViewEzicasQuiz extends Activity
{
	ViewEzicasQuizAdapter adapter;
	public static ListView listview;
	int varQuestionId=1;
	Button ok;
	String rightanswer;
	int k=0,m=0,t=0,d=0;

	public static ArrayList<Question> MyQuestionList = new ArrayList<Question>();
	public static ArrayList<String> UserAnswerList = new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_ezicas_quiz);

		listview=(ListView)findViewById(R.id.Viewquizlist1);
		ok=(Button)findViewById(R.id.btn_ok1);
		
		ok.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The flag is set to false before Thankyou starts.
				Constant.isscore=false;
				Intent i =new Intent(ViewEzicasQuiz.this,Thankyou.class);
				startActivity(i);
				
			}
		});

		// Logs the answer count and each answer; nothing else reads this output.
		Log.e("UserAnswerList",String.valueOf(UserAnswerList.size()));

		for(int i=0;i<UserAnswerList.size();i++)
		{
			Log.e("List", UserAnswerList.get(i));
		}

			// The adapter receives the same static list objects, not copies, so later changes to
			// them show up on the next redraw.
			adapter = new ViewEzicasQuizAdapter(this,R.layout.viewezicasquizadapter,MyQuestionList,UserAnswerList);
				listview.setAdapter(adapter);
				// Row taps are accepted but do nothing.
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View row, int position,long arg3) 
						{		}
					});
	}

}

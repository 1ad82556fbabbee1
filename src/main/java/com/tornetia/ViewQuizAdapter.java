/*
 * Builds quiz result rows showing the question, the correct answer from RightAnswerList at the
 * same position, and the user's answer. Each row also shows an icon chosen by comparing the
 * correct and user answers. Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.tornetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewQuizAdapter extends ArrayAdapter<Question>
{
	int Resource;
	String ecode;
	LayoutInflater vi;
	ViewHolder holder;
	ViewQuizAdapter adapter;
	ArrayList<Question> ScientificquesList;
	ArrayList<String> UserAnswerList;
	ArrayList<Question> RightAnswerList;
	
	public ViewQuizAdapter(Context context, int resource,ArrayList<Question> objects,ArrayList<Question> RightAnswerList2,ArrayList<String> UserAnswerList2) 
	{
		
		super(context,resource,objects);
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		ScientificquesList=objects;
		UserAnswerList=UserAnswerList2;
		RightAnswerList=RightAnswerList2;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		if(v==null)
		{
			holder = new ViewHolder();
			v = vi.inflate(Resource,null);
			holder.ViewQuestion = (TextView) v.findViewById(R.id.view_question);
			holder.RightAnswer=(TextView) v.findViewById(R.id.view_RightAnswer);
			holder.UserAnswer=(TextView) v.findViewById(R.id.view_Answer);
			holder.right_wrong_answer = (ImageView) v.findViewById(R.id.iv_right_wrong);
			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)v.getTag();
		}
		
		holder.ViewQuestion.setText(ScientificquesList.get(position).getQUESTION());
		// The correct answer comes from a separate list indexed like the questions, so it needs an
		// entry for every position.
		holder.RightAnswer.setText(RightAnswerList.get(position).getANSWER());
		// A quiz ended by Quit or the timer leaves the remaining questions unanswered.
		holder.UserAnswer.setText(position < UserAnswerList.size() ? UserAnswerList.get(position) : "Not Attended");
		// The displayed texts are compared exactly, with case counting. For example, correct "B"
		// and user "B" give the success icon, while "b" gives the delete icon. With three answers
		// recorded, position 3 shows "Not Attended" and so also gets the delete icon.
		if(holder.RightAnswer.getText().toString().equals(holder.UserAnswer.getText().toString()))
		{
			holder.right_wrong_answer.setImageResource(R.drawable.success);
		}
		else
		{
			holder.right_wrong_answer.setImageResource(R.drawable.delete);
		}
		
		
		return v;
		
	}
	
	static class ViewHolder
	{
		public TextView ViewQuestion,RightAnswer,UserAnswer;
		public ImageView right_wrong_answer;
	}

}

/*
 * Pairs each question with the user's answer at the same index in a row of two text views.
 * getCount follows the question list alone. getView therefore expects the answer list to hold at
 * least as many entries as there are questions; with fewer, get(position) throws
 * IndexOutOfBoundsException. Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.tornetia;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewEzicasQuizAdapter extends ArrayAdapter<Question>
{
	int Resource;
	String ecode;
	LayoutInflater vi;
	ViewHolder holder;
	ViewEzicasQuizAdapter adapter;
	ArrayList<Question> ScientificquesList;
	ArrayList<String> UserAnswerList;
	
	public ViewEzicasQuizAdapter(Context context, int resource,ArrayList<Question> objects,ArrayList<String> UserAnswerList2) 
	{
		
		super(context,resource,objects);
		Log.e("IsCalled", "1");
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		ScientificquesList=objects;
		UserAnswerList=UserAnswerList2;
		
	}
	/**
	 * The row count is the question count; the answer count is only logged.
	 */
	@Override
	public int getCount()
	{
		
		
		Log.e("ScientificquesList", String.valueOf(ScientificquesList.size()));
		Log.e("UserAnswerList", String.valueOf(UserAnswerList.size()));
		return ScientificquesList.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Log.e("IsCalled", "11111111111111");
		View v = convertView;
		if(v==null)
		{
			holder = new ViewHolder();
			v = vi.inflate(Resource,null);
			holder.ViewQuestion = (TextView) v.findViewById(R.id.view_question1);
		holder.UserAnswer=(TextView) v.findViewById(R.id.view_RightAnswer1);
			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)v.getTag();
		}
		
		Log.e("UserAnswerr",UserAnswerList.get(position));
		
		holder.ViewQuestion.setText(ScientificquesList.get(position).getQUESTION());
		// The answer is matched purely by position, so both lists must be in the same order.
		holder.UserAnswer.setText(UserAnswerList.get(position));
		
		
		return v;
		
	}
	
	static class ViewHolder
	{
		public TextView ViewQuestion,UserAnswer;
	}

}

package com.tornetia;

import android.app.Activity;

import java.util.ArrayList;

public class ViewQuiz extends Activity {
	public static ArrayList<Question> MyQuestionList = new ArrayList<Question>();
	public static ArrayList<Question> RightAnswerList = new ArrayList<Question>();
	public static ArrayList<String> UserAnswerList = new ArrayList<String>();
}

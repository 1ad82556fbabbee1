/*
 * Runs one multiple-choice quiz: it downloads option rows for Constant.Employee_Code, shows each
 * question with up to five checkboxes, records the checked option ids for each question and posts
 * them back before opening Thankyou. JSONAsyncTaskQuestions calls GetAllQuestions off the UI
 * thread. That call fills ScientificquesList, answerList and optionList, appends to the shared
 * static lists in ViewQuiz and ViewEzicasQuiz, sets checkresult, and then the first question is
 * shown. The counters qid, ansid and optid are cursors into those lists: setQuestionView advances
 * the first two by one and setOptionView advances optid by five per question, so the lists must
 * stay in step. onCheckboxClicked keeps ansidcheckbox in check order, Next turns it into one entry
 * of sendquizdataList, and JSONAsyncTask posts every entry when the last question is answered,
 * when Quit is pressed, or when quitting is confirmed on Back.
 */
package com.tornetia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class EzicasQuizActivity extends Activity {

	/**
	 * The question on screen, its right-answer record and the options row at optid. They are set
	 * from the lists before setQuestionView and setOptionView read them.
	 */
	Question currentQ;
	Question currentAnswer;
	Options currentOPT;
	private boolean doubleBackToExitPressedOnce;
	int pos,pos1;
	/**
	 * questid is the Question_Id of the question on screen, written by setQuestionView and
	 * setOptionView and read by Next to tag the answer. answerid and Questionrightanswer hold its
	 * right option id and text.
	 */
	String answerid,Questionrightanswer,questid,rightanswer;
	String ONnextquestid;String ONnextrightanswerid;
	/**
	 * Filled by GetAllQuestions: one Question per new Question_Id, one Options per reply row (five
	 * per question), and one answer record per row whose IsRight is "1". sendquizdataList gets one
	 * entry per accepted Next press and is what JSONAsyncTask posts.
	 */
	ArrayList<Question> ScientificquesList = new ArrayList<Question>();
	List<Options> optionList = new ArrayList<Options>();
	List<Question> answerList = new ArrayList<Question>();
	List<Question> sendquizdataList = new ArrayList<Question>();
	/**
	 * qid, optid and ansid are this quiz's positions in its own lists, so each quiz starts at the
	 * first question however the last one was left.
	 */
	private int qid = 0;
	private int optid = 0;
	private int ansid = 0;
	/**
	 * anscheckbox holds the texts of the checked boxes; ansidcheckbox holds their option ids in
	 * the order they were checked and is joined by Next.
	 */
	List<String> anscheckbox = new ArrayList<String>();
	List<String> ansidcheckbox = new ArrayList<String>();
	/**
	 * k is the last Question_Id added as a question and m is the row position, 1 to 5, within the
	 * current group of five rows; both are used only while parsing. d is the slot index in
	 * setOptionView.
	 */
	int k = 0; int m = 0; int t = 0; int d = 0;
	TextView txtQuestion;
	/**
	 * Option id of each checkbox slot for the question on screen, written by setOptionView and
	 * read by onCheckboxClicked when that box is checked.
	 */
	String chkOptionAid = "";String chkOptionBid = ""; String chkOptionCid = "";
	String chkOptionDid = "";String chkOptionEid = "";String checkedOptionIds = "";
	String ONnextsendchkbox = "";String sendcheckboxa = "";String sendcheckboxb = "";
	String sendcheckboxc = "";String sendcheckboxd = "";String sendcheckboxe = "";
	Button butNext;Button butquit;
	CheckBox cba; CheckBox cbb;	CheckBox cbc; CheckBox cbd; CheckBox cbe;
	String chkoptA = ""; String chkoptB = "";String chkoptC = "";String chkoptD = "";String chkoptE = "";
	private RadioGroup grp = null;
	private long startTime = 5 * 60 * 1000;
	private long interval = 1 * 1000;
	int varQuestionId = 1;
	public TextView scoreText;
	public TextView textTimer;
	private CountDownTimer countDownTimer;
	/**
	 * Stays "" until GetAllQuestions finishes a parse. It becomes "null" for an empty reply and
	 * "Not null" after a full parse, and JSONAsyncTaskQuestions picks its outcome from it.
	 */
	String checkresult = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ezicas_quiz);

		txtQuestion = (TextView) findViewById(R.id.textView_que);

		cba = (CheckBox) findViewById(R.id.checkbox_option1);
		cbb = (CheckBox) findViewById(R.id.checkbox_option2);
		cbc = (CheckBox) findViewById(R.id.checkbox_option3);
		cbd = (CheckBox) findViewById(R.id.checkbox_option4);
		cbe = (CheckBox) findViewById(R.id.checkbox_option5);

		butNext = (Button) findViewById(R.id.btn_next);
		butquit = (Button) findViewById(R.id.btn_quit);
		scoreText = (TextView) findViewById(R.id.txtScore);

		// Empties the shared static list so nothing from an earlier run of the quiz remains in it.
		ViewQuiz.UserAnswerList.clear();

		// Loads the questions off the UI thread; JSONAsyncTaskQuestions shows the first one.
		new JSONAsyncTaskQuestions().execute();

		scoreText = (TextView) findViewById(R.id.txtScore);



		// Quit posts only what sendquizdataList holds so far; a question on screen whose Next was
		// not pressed is not included.
		butquit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new JSONAsyncTask().execute();
			}
		});


		butNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Question que2 = new Question();

				// At least one box must be checked; otherwise only the toast is shown and no
				// counter or list changes.
				if(cba.isChecked()||cbb.isChecked()||cbc.isChecked()||cbd.isChecked()||cbe.isChecked()){

					// Joins the ids in the order the boxes were checked, for example ["12", "14"]
					// becomes "12,14".
					for(int ii = 0;ii<ansidcheckbox.size();ii++){
						if(ii == ansidcheckbox.size()-1){
							checkedOptionIds = checkedOptionIds + ansidcheckbox.get(ii);
						}else{
							checkedOptionIds = checkedOptionIds + ansidcheckbox.get(ii) + ",";
						}
					}

					// questid still belongs to the question on screen, because setQuestionView has
					// not yet run for the next one, so the answer is tagged with the question it
					// answers.
					ONnextquestid = questid;
					ONnextrightanswerid = answerid;

					que2.setQuestion_Id(ONnextquestid);
					que2.setAnswer_Id(checkedOptionIds);

					// The entry is appended before moving on, so the last question's answer is
					// already in the list when the else branch starts the post.
					sendquizdataList.add(que2);

					// qid and optid already point past the question on screen. Example: with 3
					// questions (15 option rows), qid is 3 after the third is shown, so the third
					// Next takes the else branch and posts.
					if (qid < ScientificquesList.size() && optid < optionList.size()) {
						currentQ = ScientificquesList.get(qid);
						currentAnswer = answerList.get(ansid);
						currentOPT = optionList.get(optid);
						setQuestionView();
						setOptionView();
					} else {
						qid = 0;
						optid = 0;
						ansid = 0;

						new JSONAsyncTask().execute();
					}

					// Clears the boxes so the next question starts with none checked.
					cba.setChecked(false);
					cbb.setChecked(false);
					cbc.setChecked(false);
					cbd.setChecked(false);
					cbe.setChecked(false);


					// The ids are emptied after the join so the next question's join starts from
					// nothing; checkedOptionIds is reset below for the same reason.
					anscheckbox.clear();
					ansidcheckbox.clear();
					Log.e("ansidcheckbox", String.valueOf(ansidcheckbox.size()));

					sendcheckboxa = "";
					sendcheckboxb = "";
					sendcheckboxc = "";
					sendcheckboxd = "";
					sendcheckboxe = "";
					ONnextsendchkbox = "";
					checkedOptionIds = "";
				}else{
                    Toast.makeText(EzicasQuizActivity.this, "Please Select Atleast one option", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Needs currentQ and currentAnswer set first. Increments qid and ansid after reading, so both
	 * point at the next question; ansid stays in step only if each question has exactly one row
	 * with IsRight "1".
	 */
	private void setQuestionView() {

		questid = String.valueOf(currentQ.getID());
		answerid = String.valueOf(currentAnswer.getRightAnswerID());
		Questionrightanswer = String.valueOf(currentAnswer.getANSWER());

		txtQuestion.setText(currentQ.getQUESTION());
		qid++;
		ansid++;
	}

	/**
	 * Reads five consecutive rows starting at optid. Slot d takes the letter field of row d, so
	 * row 0 gives A and row 4 gives E. An empty text hides that box, and the slot's option id is
	 * remembered for onCheckboxClicked. Example: optid 5 reads rows 5 to 9 and leaves optid at 10.
	 * At least five rows must remain from optid, or optionList.get throws.
	 */
	private void setOptionView() {

		questid = String.valueOf(currentQ.getID());
		Log.e("QuestionID#####", questid);

		if (d > 4) {
			d = 0;
		}
		
		Log.e("optid", String.valueOf(optid));

		for (d = 0; d < 5; d++) {
			
			currentOPT = optionList.get(optid);
			Log.e("currentOPT#####", String.valueOf(currentOPT));

			if (d == 0) {
				if (String.valueOf(currentOPT.getOPTA()).equals("")) {
					cba.setVisibility(View.GONE);
				} else {
					cba.setVisibility(View.VISIBLE);
					cba.setText(currentOPT.getOPTA());
					chkOptionAid = String.valueOf(currentOPT.getOPTIONSID());
				}
			}

			if (d == 1) {
				if (String.valueOf(currentOPT.getOPTB()).equals("")) {
					cbb.setVisibility(View.GONE);
				} else {
					cbb.setVisibility(View.VISIBLE);
					cbb.setText(currentOPT.getOPTB());
					chkOptionBid = String.valueOf(currentOPT.getOPTIONSID());
				}
			}

			if (d == 2) {
				if (String.valueOf(currentOPT.getOPTC()).equals("")) {
					cbc.setVisibility(View.GONE);
				} else {
					cbc.setVisibility(View.VISIBLE);
					cbc.setText(currentOPT.getOPTC());
					chkOptionCid = String.valueOf(currentOPT.getOPTIONSID());
				}
			}

			if (d == 3) {
				if (String.valueOf(currentOPT.getOPTD()).equals("")) {
					cbd.setVisibility(View.GONE);
				} else {
					cbd.setVisibility(View.VISIBLE);
					cbd.setText(currentOPT.getOPTD());
					chkOptionDid = String.valueOf(currentOPT.getOPTIONSID());
				}
			}

			if (d == 4) {
				if (String.valueOf(currentOPT.getOPTE()).equals("")) {
					cbe.setVisibility(View.GONE);
				} else {
					cbe.setVisibility(View.VISIBLE);
					cbe.setText(currentOPT.getOPTE());
					chkOptionEid = String.valueOf(currentOPT.getOPTIONSID());
				}
			}
			optid++;
		}
	}

	/**
	 * Runs on the JSONAsyncTaskQuestions worker thread. Appends to the member lists and to the
	 * shared static lists, then returns ScientificquesList itself, not a copy. Any exception is
	 * printed and leaves checkresult as it was.
	 */
	public ArrayList<Question> GetAllQuestions() {
		InputStream inputStream = null;

		String result = "";

		// StrictMode is relaxed for the calling thread. On SDK 9 and below nothing is fetched and
		// the list comes back unchanged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// The network call happens on the calling thread, so the thread policy is opened up
			// first.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			try {

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(Constant.APILinkURL
						+ "ezicasquiz-getquestions.php");
				Log.e("URL", Constant.APILinkURL + "ezicasquiz-getquestions.php");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				// The only form field is the employee code; the reply is a JSON array of option
				// rows.
				nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
						Constant.Employee_Code));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);	
				
				if (response != null) {
					inputStream = response.getEntity().getContent();

					result = convertInputStreamToString(inputStream);	
					
					Log.e("result.........", result);
					
				// Only an exact "[]" counts as empty; whitespace around it would go to the
				// JSONArray parse instead.
				if(result.equals("[]")){
					checkresult = "null";
				}
					
					else if(result != null){

					// Each element is one option row carrying Question_Id, Question, Option_Id,
					// Options and IsRight.
					JSONArray json = new JSONArray(result);
					
					for (int i = 0; i < json.length(); i++) {

						Question que = new Question();
						Options OPT = new Options();

						JSONObject jsonObject = json.getJSONObject(i);
						
						varQuestionId = jsonObject.getInt("Question_Id");

						// m wraps after 5, so the slot letter depends on row order and not on
						// Question_Id. Rows 1 to 5 give A to E, and row 6 gives A again; each
						// question's rows must come as one group of five in slot order.
						if (m >= 5) {
							m = 0;
						}
						
						// The bounds are equal, so the body runs once per row.
						for (int l = varQuestionId; l <= varQuestionId; l++) {

							m++;
							if (m == 1) {
								rightanswer = jsonObject.getString("IsRight");

								// IsRight is compared as a string, so only "1" marks the right
								// answer.
								if (rightanswer.equals("1")) {

									que.setRightAnswerID(jsonObject.getInt("Option_Id"));
									que.setANSWER(jsonObject.getString("Options"));

									answerList.add(que);
									ViewQuiz.RightAnswerList.add(que);

								}

								// Each row gets its own Options object holding one letter field
								// and that row's Option_Id, which is why setOptionView reads
								// letter d from row d.
								OPT.setOPTIONSID(jsonObject.getInt("Option_Id"));
								OPT.setOPTA(jsonObject.getString("Options"));

							}

							if (m == 2) {

								rightanswer = jsonObject.getString("IsRight");

								if (rightanswer.equals("1")) {
									que.setRightAnswerID(jsonObject.getInt("Option_Id"));
									que.setANSWER(jsonObject.getString("Options"));

									answerList.add(que);
									ViewQuiz.RightAnswerList.add(que);

								}

								OPT.setOPTIONSID(jsonObject.getInt("Option_Id"));
								OPT.setOPTB(jsonObject.getString("Options"));
							}

							if (m == 3) {
								rightanswer = jsonObject.getString("IsRight");

								if (rightanswer.equals("1")) {
									que.setRightAnswerID(jsonObject.getInt("Option_Id"));
									que.setANSWER(jsonObject.getString("Options"));

									answerList.add(que);
									ViewQuiz.RightAnswerList.add(que);

								}

								OPT.setOPTIONSID(jsonObject.getInt("Option_Id"));
								OPT.setOPTC(jsonObject.getString("Options"));

							}

							if (m == 4) {
								rightanswer = jsonObject.getString("IsRight");

								if (rightanswer.equals("1")) {
									que.setRightAnswerID(jsonObject.getInt("Option_Id"));
									que.setANSWER(jsonObject.getString("Options"));

									answerList.add(que);
									ViewQuiz.RightAnswerList.add(que);

								}

								OPT.setOPTIONSID(jsonObject.getInt("Option_Id"));
								OPT.setOPTD(jsonObject.getString("Options"));

							}

							if (m == 5) {
								rightanswer = jsonObject.getString("IsRight");

								if (rightanswer.equals("1")) {
									que.setRightAnswerID(jsonObject.getInt("Option_Id"));
									que.setANSWER(jsonObject.getString("Options"));

									answerList.add(que);
									ViewQuiz.RightAnswerList.add(que);

								}

								OPT.setOPTIONSID(jsonObject.getInt("Option_Id"));
								OPT.setOPTE(jsonObject.getString("Options"));

							}
							
							optionList.add(OPT);
						}

						// Only the first row of a new Question_Id adds the question; later rows
						// with the same id find k equal and are skipped. Example: Question_Id
						// 7,7,7,7,7,8 adds question 7 at row 1 and question 8 at row 6.
						if (k != varQuestionId) {
							for (int j = varQuestionId; j <= varQuestionId; j++) {

								que.setID(jsonObject.getInt("Question_Id"));
								que.setQUESTION(jsonObject.getString("Question"));

								ScientificquesList.add(que);
								ViewEzicasQuiz.MyQuestionList.add(que);

								k = varQuestionId;
							}
						}
						} 
					// Set only once the whole reply has been parsed.
					checkresult = "Not null";
				}	
				
				}
				else {
					Toast.makeText(this, "Unable to complete your request",Toast.LENGTH_LONG).show();
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns the same list object the field already refers to.
		return ScientificquesList;
	}

	/**
	 * Records the option id when a box becomes checked and drops it when the box is unchecked.
	 */
	public Boolean onCheckboxClicked(View view) {
		// Is the view now checked?
		boolean checked = ((CheckBox) view).isChecked();

		// Check which checkbox was clicked
		switch (view.getId()) {
		// On check, the slot's option id from setOptionView is appended to ansidcheckbox and the
		// box text to anscheckbox.
		case R.id.checkbox_option1:
			if (checked) {
				chkoptA = cba.getText().toString();
				anscheckbox.add(chkoptA);
				sendcheckboxa = chkOptionAid;

				ansidcheckbox.add(sendcheckboxa);

			} else {
				// List.remove(Object) drops the first equal string, so the remaining ids keep
				// their check order.
				ansidcheckbox.remove(chkOptionAid);
				if (sendcheckboxb.equals("")) {
					sendcheckboxb = "";
				}

				if (sendcheckboxc.equals("")) {
					sendcheckboxc = "";
				}

				if (sendcheckboxd.equals("")) {
					sendcheckboxd = "";
				}

				if (sendcheckboxe.equals("")) {
					sendcheckboxe = "";
				}
			}
			break;
		case R.id.checkbox_option2:
			if (checked) {
				chkoptB = cbb.getText().toString();
				anscheckbox.add(chkoptB);		
				sendcheckboxb = chkOptionBid;

				ansidcheckbox.add(sendcheckboxb);

			} else {
				ansidcheckbox.remove(chkOptionBid);
				if (sendcheckboxa.equals("")) {
					sendcheckboxa = "";
				}

				if (sendcheckboxc.equals("")) {
					sendcheckboxc = "";
				}

				if (sendcheckboxd.equals("")) {
					sendcheckboxd = "";
				}

				if (sendcheckboxe.equals("")) {
					sendcheckboxe = "";
				}
			}
			break;
		case R.id.checkbox_option3:
			if (checked) {
				chkoptC = cbc.getText().toString();
				anscheckbox.add(chkoptC);
				sendcheckboxc = chkOptionCid;

				ansidcheckbox.add(sendcheckboxc);

			} else {
				ansidcheckbox.remove(chkOptionCid);
				if (sendcheckboxb.equals("")) {
					sendcheckboxb = "";
				}

				if (sendcheckboxa.equals("")) {
					sendcheckboxa = "";
				}

				if (sendcheckboxe.equals("")) {
					sendcheckboxe = "";
				}

				if (sendcheckboxd.equals("")) {
					sendcheckboxd = "";
				}
			}
			break;

		case R.id.checkbox_option4:
			if (checked) {
				chkoptD = cbd.getText().toString();
				anscheckbox.add(chkoptD);
				sendcheckboxd = chkOptionDid;

				ansidcheckbox.add(sendcheckboxd);

			} else {
				ansidcheckbox.remove(chkOptionDid);
				if (sendcheckboxb.equals("")) {
					sendcheckboxb = "";
				}

				if (sendcheckboxa.equals("")) {
					sendcheckboxa = "";
				}

				if (sendcheckboxc.equals("")) {
					sendcheckboxc = "";
				}

				if (sendcheckboxe.equals("")) {
					sendcheckboxe = "";
				}
			}
			break;

		case R.id.checkbox_option5:
			if (checked) {
				chkoptE = cbe.getText().toString();
				anscheckbox.add(chkoptE);
				sendcheckboxe = chkOptionEid;

				ansidcheckbox.add(sendcheckboxe);

			} else {
				ansidcheckbox.remove(chkOptionEid);
				if (sendcheckboxb.equals("")) {
					sendcheckboxb = "";
				}

				if (sendcheckboxa.equals("")) {
					sendcheckboxa = "";
				}

				if (sendcheckboxc.equals("")) {
					sendcheckboxc = "";
				}

				if (sendcheckboxd.equals("")) {
					sendcheckboxd = "";
				}
			}
			break;

		// Any view id other than the five boxes clears every saved slot id.
		default:
			sendcheckboxa = "";
			sendcheckboxb = "";
			sendcheckboxc = "";
			sendcheckboxd = "";
			sendcheckboxe = "";
			break;

		}

		return true;
	}

	/**
	 * Reads the whole body line by line and drops the line terminators, so the result is the body
	 * on one line; the stream is closed before returning.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException{
		BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;
	}

	@Override
	public void onBackPressed() {

		// A second Back within 2 seconds of the first finishes the activity through
		// super.onBackPressed without posting anything.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}

		this.doubleBackToExitPressedOnce = true;

		AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
				EzicasQuizActivity.this);

		alertDialog2.setTitle("Confirm Quit...");

		alertDialog2.setMessage("Are you sure you want to quit this Quiz?");

		alertDialog2.setIcon(R.drawable.quitdr2);

		// YES posts the recorded answers and, on success, opens Thankyou.
		alertDialog2.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new JSONAsyncTask().execute();
					}
				});

		alertDialog2.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertDialog2.show();

		// Clears the flag after 2000 ms, so a later single Back shows the dialog again.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);

	}

	/**
	 * Posts the collected answers and then moves to Thankyou. When a post fails it says so and the
	 * quiz stays open, so that Quit sends the answers again.
	 */
	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * Shared with JSONAsyncTaskQuestions, which inherits onPreExecute and cancels the dialog
		 * in its own onPostExecute.
		 */
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(EzicasQuizActivity.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			// Not cancelable, so the user cannot dismiss it while requests are running.
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				// One POST per answered question. A failed request or an error reply stops the loop
				// and the task returns false.
				for(int send = 0;send<sendquizdataList.size();send++ ){

					// A new client is made for each request and its connection manager is shut
					// down in the finally block, whether the post succeeds or fails.
					HttpClient httpclient = new DefaultHttpClient(); 
					HttpPost httppost = new HttpPost(Constant.APILinkURL
							+ "addEmployee_ezicasQuestionAnsData.php");

					try {
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
								6);

						nameValuePairs.add(new BasicNameValuePair("EmployeeCode",Constant.Employee_Code));
						nameValuePairs.add(new BasicNameValuePair("DoctorName",Constant.Docnameforezicasquiz));
						nameValuePairs.add(new BasicNameValuePair("Question_Id", sendquizdataList.get(send).getQuestion_Id()));
						nameValuePairs.add(new BasicNameValuePair("Answer_Id", sendquizdataList.get(send).getAnswer_Id()));
						// Right_Ans_Id is always sent as the literal string "null".
						nameValuePairs.add(new BasicNameValuePair("Right_Ans_Id", "null"));

						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

						// Any status other than 200 ends the task with false; entries before it
						// have already been posted.
						if (httpclient.execute(httppost).getStatusLine().getStatusCode() != HttpStatus.SC_OK)
							return false;
						
						Log.e("Question_Id", sendquizdataList.get(send).getQuestion_Id());
						Log.e("Answer_Id",  sendquizdataList.get(send).getAnswer_Id());
						
					} catch (ClientProtocolException e) {
						return false;
					} catch (IOException e) {
						return false;
					} finally {
						httpclient.getConnectionManager().shutdown();
					}
				}
				// With an empty list the loop does not run and the task returns true, so quitting
				// before any answer goes straight to Thankyou.
				return true;

			}catch (ParseException e1) {
				e1.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			// On failure the activity stays open and sendquizdataList is kept, so the next Quit or
			// YES posts every entry again from the first one.
			if (!result) {
				Toast.makeText(EzicasQuizActivity.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}

			// Resets the counters to the first question.
			qid = 0;
			optid = 0;
			ansid = 0;

			Constant.isscore = false;

			Intent thankYouIntent = new Intent(EzicasQuizActivity.this, Thankyou.class);
			startActivity(thankYouIntent);
			// Finishing takes the quiz off the back stack, so Back from Thankyou does not return
			// to it.
			finish();
		}
	}

	/**
	 * Runs GetAllQuestions off the UI thread, then shows the first question. When the server
	 * returns "[]" (checkresult "null") it opens ListHome; when the request fails or the reply does
	 * not parse (checkresult stays "") it says so. Either way there is nothing to show, so it
	 * finishes.
	 */
	class JSONAsyncTaskQuestions extends JSONAsyncTask {

		@Override
		protected Boolean doInBackground(String... urls) {
			// checkresult is read on the same thread right after GetAllQuestions sets it.
			ScientificquesList = GetAllQuestions();
			return checkresult.equals("Not null");
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();

			Log.e("Listsize", String.valueOf(ScientificquesList.size()));

			// Showing the first question needs at least one question, one right-answer row and
			// five option rows, or the get calls throw.
			if(result){
				// Index 0, because the counters of a new activity start at 0.
				currentQ = ScientificquesList.get(qid);
				currentAnswer = answerList.get(ansid);
				currentOPT = optionList.get(optid);
				setQuestionView();
				setOptionView();
			}else{
				if(checkresult.equals("null")){
					Toast.makeText(EzicasQuizActivity.this,"You have already completed your quiz.", Toast.LENGTH_LONG).show();
					Intent i = new Intent(EzicasQuizActivity.this,
							ListHome.class);
					startActivity(i);
				}else{
					Toast.makeText(EzicasQuizActivity.this, "Unable to fetch data from server", Toast.LENGTH_LONG).show();
				}
				finish();
			}
		}
	}
}

/*
 * Runs a timed multiple-choice quiz. A background task posts the employee code to the server and
 * turns the returned option rows into parallel lists of questions, right answers and options. The
 * Next button then walks those lists by index and scores each pick against the right-answer text.
 * Each Next press also queues a record of question id, chosen option id and right option id.
 * Quitting, confirming back, the timer running out or passing the last question posts those
 * records one by one and, on success, opens ViewQuiz. ViewQuiz's static lists and
 * Constant.Quiz1Score are reset here and then filled as the quiz runs.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

public class QuizActivity extends Activity {


	TextView txtQuestion;
    RadioButton rda;
	RadioButton rdb;
	RadioButton rdc;
	RadioButton rdd;
	Button butNext;
    Button butquit;
	/**
	 * Index of the next question to show in ScientificquesList; setQuestionView advances it after
	 * displaying the current one.
	 */
	private int qid = 0;
    /**
     * Index into optionList; each question uses four entries, so it advances by four per
     * setOptionView call.
     */
    private int optid = 0;
    /**
     * Index into answerList, advanced together with qid so both lists are read in step.
     */
    private int ansid = 0;
	Question currentQ;
    Question currentAnswer;
    Options currentOPT;
	/**
	 * Filled by GetAllQuestions with one entry each time a row's question id differs from the
	 * previous row's, in response order.
	 */
	ArrayList<Question> ScientificquesList = new ArrayList<Question>();
    /**
     * One entry per parsed row, each carrying that row's option id and the text for one of the
     * slots A..D.
     */
    List<Options> optionList = new ArrayList<Options>();
    /**
     * One entry per row whose IsRight is "1", holding that option's id and text.
     */
    List<Question> answerList = new ArrayList<Question>();
    /**
     * Each Next press adds a record here; JSONAsyncTask posts them all when the quiz ends.
     */
    List<Question> sendquizdataList = new ArrayList<Question>();
    /**
     * questid and answerid hold the shown question's id and its right option's id; setQuestionView
     * sets them and the next Next press reads them before they are overwritten.
     */
    String questid;
    String answerid;
    String ONnextquestid;
    String ONnextrightanswerid;
    String ONnextsendchkrb;
    String rightanswer;
    String Questionrightanswer;
    /**
     * Option id of the checked button, set by the group's change listener; empty string once the
     * group is cleared.
     */
    String sendcheckedradiobtn;
    /**
     * k is the question id of the last question added while parsing; m is the slot counter 1..4
     * across all rows and is not tied to the question id, so slots follow row order only.
     */
    int k = 0;
    int m = 0;
    int pos;
    int pos1;
    String CheckedOptionsID;
    int t = 0;
    /**
     * Slot index 0..3 while the four buttons are filled.
     */
    int d = 0;
    /**
     * Option ids currently on buttons A..D, looked up by the change listener.
     */
    String chkOptionAid = "";
    String chkOptionBid = "";
    String chkOptionCid = "";
    String chkOptionDid = "";
    String chkOptionAText = "";
    String chkOptionBText = "";
    String chkOptionCText = "";
    String chkOptionDText = "";
    private CountDownTimer countDownTimer;
    private RadioGroup grp = null;
    public TextView textTimer;
    public TextView scoreText;
    /**
     * 5 * 60 * 1000 = 300000 ms, shown at first as 300 seconds.
     */
    private long startTime = 5 * 60 * 1000;//Time to finish quiz
    private long interval = 1 * 1000;
    int varQuestionId = 1;
    /**
     * Outcome of the question fetch. It stays empty on error or when no request is made, becomes
     * "null" for an empty JSON array and "Not null" after parsing. JSONAsyncTaskQuestions branches
     * on it.
     */
    String checkresult = "";
    /**
     * Kept so onDestroy can cancel the question fetch.
     */
    private AsyncTask<String, Void, Boolean> questionsTask;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_activity);
		
		txtQuestion = (TextView) findViewById(R.id.textView1);
		rda = (RadioButton) findViewById(R.id.radio0);
        rdb = (RadioButton) findViewById(R.id.radio1);
        rdc = (RadioButton) findViewById(R.id.radio2);
        rdd = (RadioButton) findViewById(R.id.radio3);
		butNext = (Button) findViewById(R.id.btn_next);
        butquit = (Button) findViewById(R.id.btn_quit);
        grp = (RadioGroup)findViewById(R.id.radioGroup1);
		// These lists and the score are static, so without this they would carry over from an
		// earlier run.
		ViewQuiz.UserAnswerList.clear();
		ViewQuiz.MyQuestionList.clear();
		ViewQuiz.RightAnswerList.clear();
		Constant.Quiz1Score = 0;
        // Questions load off the main thread; the first question and the timer appear only in this
        // task's onPostExecute.
        questionsTask = new JSONAsyncTaskQuestions().execute();
        textTimer=(TextView)findViewById(R.id.timer);
        scoreText=(TextView)findViewById(R.id.txtScore);
        // Created here but started only after questions arrive, so loading time is not counted.
        countDownTimer = new MyCountDownTimer(startTime, interval);
        // Appends the 300 seconds to the layout's label until the first tick replaces the whole
        // text.
        textTimer.setText(textTimer.getText() + String.valueOf(startTime / 1000));

        butquit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling first keeps onFinish from starting a second submission.
                countDownTimer.cancel();
               // Posts only the answers recorded so far; questions never reached are not sent.
               new JSONAsyncTask().execute();
            }
        });
        butNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The record uses the values stored when the current question was shown, so it
                // must be built before setQuestionView below overwrites them.
                Question que2 = new Question();
                ONnextquestid = questid;
                ONnextrightanswerid = answerid;
                ONnextsendchkrb = sendcheckedradiobtn;
                que2.setQuestion_Id(ONnextquestid);
                que2.setAnswer_Id(ONnextsendchkrb);
                que2.setRight_Ans_Id(ONnextrightanswerid);
                sendquizdataList.add(que2);

                // View ids are positive, and an empty group returns -1, which falls to Not
                // Attended.
                if(grp.getCheckedRadioButtonId()>0) {
                    RadioButton answer = (RadioButton) findViewById(grp.getCheckedRadioButtonId());
                    ViewQuiz.UserAnswerList.add(answer.getText().toString());
                    // Scoring compares the right-answer text with the button's text, not option
                    // ids; if they are equal the score goes up.
                    if(currentAnswer.getANSWER().equals(answer.getText())){
                        Constant.Quiz1Score++;
                        Log.d("score", "Your score"+Constant.Quiz1Score);
                        scoreText.setText(String.valueOf(Constant.Quiz1Score));
                    }
                }
                else{
                    ViewQuiz.UserAnswerList.add("Not Attended");
                }


                // Both bounds are checked because options run four per question. For example, with
                // 3 questions, after the third one qid is 3 and optid is 12, so the next press
                // ends the quiz.
                if (qid < ScientificquesList.size() && optid < optionList.size()) {
                    currentQ = ScientificquesList.get(qid);
                    currentAnswer  = answerList.get(ansid);
                    currentOPT = optionList.get(optid);
                    setQuestionView();
                    setOptionView();
                }

                else
                {
                    // Reset before the submission starts; onPostExecute resets them again on
                    // success.
                    qid = 0;
                    optid = 0;
                    ansid = 0;
                    // Passing the last question submits automatically; the toast shows the score
                    // before the server replies.
                    new JSONAsyncTask().execute();
                    Toast.makeText(QuizActivity.this, "Your Score is"+ Constant.Quiz1Score, Toast.LENGTH_SHORT).show();
                }
                // If a button was checked, clearing fires the change listener with nothing
                // checked, which resets sendcheckedradiobtn to an empty string for the next
                // question.
                grp.clearCheck();
            }
        });
	

	}
	
	/**
	 * Copies the current question's id and its right option's id and text into fields for the next
	 * Next press, then shows the question text. It advances qid and ansid so that the following
	 * call takes the next entries of both lists.
	 */
	private void setQuestionView()
	{
        questid = String.valueOf(currentQ.getID());
        answerid = String.valueOf(currentAnswer.getRightAnswerID());
        Questionrightanswer = String.valueOf(currentAnswer.getANSWER());
		txtQuestion.setText(currentQ.getQUESTION());
        qid++;
        ansid++;

	}
    /**
     * Fills buttons A..D from four consecutive optionList entries starting at optid, one slot per
     * entry, and hides a button whose text is empty. It leaves optid at the next question's first
     * entry; for example, optid 4 reads entries 4..7 for the second question and ends at 8.
     */
    private void setOptionView()
    {
        if (d>= 3)
            d = 0;
        // d always restarts at 0 here, so each call fills A, B, C, D in that order.
        d = 0;
        for (int i = d; i <= 3; i++)
        {
            // Each pass reads a new entry, since each Options carries text for only one slot.
            currentOPT = optionList.get(optid);
            if (d == 0)
            {

                // A hidden button stays hidden until a later question has text for that slot.
                if(String.valueOf(currentOPT.getOPTA()).equals("")) {
                    rda.setVisibility(View.GONE);
                }
                else
                {
                    rda.setVisibility(View.VISIBLE);
                    rda.setText(currentOPT.getOPTA());
                    // The entry's id is the id of the option in this slot and becomes the
                    // submitted answer id if this button is picked.
                    chkOptionAid = String.valueOf(currentOPT.getOPTIONSID());
                }
            }

            if (d == 1)
            {
                if(String.valueOf(currentOPT.getOPTB()).equals("")) {
                    rdb.setVisibility(View.GONE);
                }
                else
                {
                    rdb.setVisibility(View.VISIBLE);
                    rdb.setText(currentOPT.getOPTB());
                    chkOptionBid = String.valueOf(currentOPT.getOPTIONSID());
                }
            }

            if (d == 2)
            {
                if(String.valueOf(currentOPT.getOPTC()).equals("")) {
                    rdc.setVisibility(View.GONE);
                }
                else
                {
                    rdc.setVisibility(View.VISIBLE);
                    rdc.setText(currentOPT.getOPTC());
                    chkOptionCid = String.valueOf(currentOPT.getOPTIONSID());
                }
            }

            if (d == 3)
            {
                if(String.valueOf(currentOPT.getOPTD()).equals("")) {
                    rdd.setVisibility(View.GONE);
                }
                else
                {
                    rdd.setVisibility(View.VISIBLE);
                    rdd.setText(currentOPT.getOPTD());
                    chkOptionDid = String.valueOf(currentOPT.getOPTIONSID());
                }
            }
            optid++;
            d++;
        }
        // Registered again for each question, replacing the previous listener on grp.
        grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Maps by child position within grp, so buttons A..D must be its first four
                // children for the ids to line up.
                pos = grp.indexOfChild(findViewById(grp.getCheckedRadioButtonId()));

                switch (pos)
                {
                    case 0:
                        sendcheckedradiobtn = chkOptionAid;
                        break;
                    case 1:
                        sendcheckedradiobtn = chkOptionBid;
                        break;
                    case 2:
                        sendcheckedradiobtn = chkOptionCid;
                        break;
                    case 3:
                        sendcheckedradiobtn = chkOptionDid;
                        break;
                    // Reached when nothing is checked, for example after clearCheck.
                    default:
                        sendcheckedradiobtn = "";
                        break;
                }



            }

        });
    }
	
    /**
     * Runs on the task's background thread. It posts EmployeeCode to getquestion.php and reads the
     * whole body. Unless the body is "[]", it parses it as a JSON array of option rows into
     * optionList, answerList and ScientificquesList, plus ViewQuiz's static lists. The outcome is
     * reported through checkresult; caught errors are printed and leave checkresult unchanged, so
     * the caller sees a failure.
     */
    public ArrayList<Question> GetAllQuestions() {
        // On API levels up to Gingerbread nothing is requested; the list comes back empty and
        // checkresult stays empty.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            // Sets a StrictMode policy permitting all operations on the calling thread before the
            // network call.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Constant.APILinkURL+"getquestion.php");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("EmployeeCode", Constant.Employee_Code));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);

                if (response != null) {

                    String result = convertInputStreamToString(response.getEntity().getContent());
                    // An empty array sets "null", which JSONAsyncTaskQuestions reports as an
                    // already completed quiz.
                    if (result.equals("[]"))
                    {
                        checkresult = "null";
                    }
                    else if (result != null) {
                        JSONArray json = new JSONArray(result);

                        // Each row is one option; m cycles 1..4 to place it as option A..D
                        for (int i = 0; i < json.length(); i++) {
                            // New objects per row: que becomes a right-answer entry if the row is
                            // flagged and a question entry if its id is new, and it can be both.
                            Question que = new Question();
                            Options OPT = new Options();

                            JSONObject e = json.getJSONObject(i);
                            varQuestionId = e.getInt("Question_Id");


                            // Example: four rows for question 7 with option ids 21..24, right one
                            // 23, take m 1..4 and fill A..D. The row with id 23 adds que to
                            // answerList. The next row resets m to 0 and then to 1.
                            if (m >= 4)
                                m = 0;

                            // The bounds are equal, so the body runs once per row.
                            for (int l = varQuestionId; l <= varQuestionId; l++) {
                                m++;

                                if (m == 1) {
                                    rightanswer = e.getString("IsRight");
                                    if (rightanswer.equals("1")) {
                                        que.setRightAnswerID(e.getInt("Option_Id"));
                                        que.setANSWER(e.getString("Options"));
                                        answerList.add(que);
                                        ViewQuiz.RightAnswerList.add(que);
                                    }
                                    OPT.setOPTIONSID(e.getInt("Option_Id"));
                                    OPT.setOPTA(e.getString("Options"));
                                }
                                if (m == 2) {
                                    rightanswer = e.getString("IsRight");
                                    if (rightanswer.equals("1")) {
                                        que.setRightAnswerID(e.getInt("Option_Id"));
                                        que.setANSWER(e.getString("Options"));
                                        answerList.add(que);
                                        ViewQuiz.RightAnswerList.add(que);
                                    }
                                    OPT.setOPTIONSID(e.getInt("Option_Id"));
                                    OPT.setOPTB(e.getString("Options"));
                                }
                                if (m == 3) {
                                    rightanswer = e.getString("IsRight");
                                    if (rightanswer.equals("1")) {
                                        que.setRightAnswerID(e.getInt("Option_Id"));
                                        que.setANSWER(e.getString("Options"));
                                        answerList.add(que);
                                        ViewQuiz.RightAnswerList.add(que);
                                    }
                                    OPT.setOPTIONSID(e.getInt("Option_Id"));
                                    OPT.setOPTC(e.getString("Options"));
                                }
                                if (m == 4) {
                                    rightanswer = e.getString("IsRight");
                                    if (rightanswer.equals("1")) {
                                        que.setRightAnswerID(e.getInt("Option_Id"));
                                        que.setANSWER(e.getString("Options"));
                                        answerList.add(que);
                                        ViewQuiz.RightAnswerList.add(que);
                                    }
                                    OPT.setOPTIONSID(e.getInt("Option_Id"));
                                    OPT.setOPTD(e.getString("Options"));
                                }
                                // Added whether or not the row is the right answer, giving
                                // optionList one entry per parsed row.
                                optionList.add(OPT);
                            }

                            // Rows of one question must be contiguous; an id seen earlier that
                            // comes back after a different id adds that question again.
                            if (k != varQuestionId) {
                                for (int j = varQuestionId; j <= varQuestionId; j++) {
                                    que.setID(e.getInt("Question_Id"));
                                    que.setQUESTION(e.getString("Question"));
                                    ScientificquesList.add(que);
                                    ViewQuiz.MyQuestionList.add(que);
                                    k = varQuestionId;

                                }
                            }
                        }
                        // Set only after every row is parsed; a JSON error midway leaves the
                        // earlier rows in the lists but reports failure.
                        checkresult = "Not null";
                    }
                }
                else
                {
                    Toast.makeText(QuizActivity.this, "Unable to complete your request", Toast.LENGTH_LONG).show();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException io) {
                io.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the same list object the field already holds.
        return this.ScientificquesList;
    }
    /**
     * Reads with the default charset and joins lines without their terminators, then closes the
     * stream.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;
        inputStream.close();
        return result;

    }

    /**
     * True for two seconds after a first back press; a second press within that window leaves
     * without submitting.
     */
    private boolean doubleBackToExitPressedOnce;
    @Override
    public void onBackPressed() {
        // Second press: default back handling finishes the activity, and no answers are posted.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        else
        {
            doubleBackToExitPressedOnce = true;
            AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                    QuizActivity.this);

            // Setting Dialog Title
            alertDialog2.setTitle("Confirm Quit...");

            // Setting Dialog Message
            alertDialog2.setMessage("Are you sure you want to quit this Quiz?");

            // Setting Icon to Dialog
            alertDialog2.setIcon(R.drawable.quitdr2);

            alertDialog2.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {

                            // YES submits the recorded answers, which leads on to ViewQuiz on
                            // success.
                            new JSONAsyncTask().execute();


                        }
                    });
            // Setting Negative "NO" Button
            alertDialog2.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            dialog.cancel();
                        }
                    });

            // Showing Alert Message
            alertDialog2.show();
        }
        // Clears the flag after 2000 ms; the second press skips this because it returns early.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // false lets a running fetch carry on rather than be interrupted; cancelling the timer
        // stops onFinish from submitting after the activity is gone.
        questionsTask.cancel(false);
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Counts down from startTime, updating the label every interval and submitting when it reaches
     * zero.
     */
    public class MyCountDownTimer extends CountDownTimer
    {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish()
        {
            textTimer.setText("Time's up!");
            //Finish Quiz
            new JSONAsyncTask().execute();
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Shows minutes and leftover seconds without padding; for example, 185000 ms gives 3
            // minutes and 185 - 180 = 5 seconds, shown as "3 : 5 ".
            textTimer.setText(""+String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        }
    }
    /**
     * Submits sendquizdataList, posting each record in its own request behind a blocking progress
     * dialog. It opens ViewQuiz if every record succeeds; otherwise it shows a toast and stays on
     * the quiz.
     */
    class JSONAsyncTask extends
            AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(QuizActivity.this);
            dialog.setMessage("Loading, please wait");
            dialog.setTitle("Connecting.....");
            dialog.show();
            // Not cancelable, so the user waits for the outcome.
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... urls) {

            try {
                int send;
                // Records go in list order. The first non-200 status or I/O error returns false,
                // and earlier records have already been posted. An empty list sends nothing and
                // returns true.
                for (send = 0; send < sendquizdataList.size(); send++) {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(Constant.APILinkURL+"addEmployeeQuestionAnswerData.php");
                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
                        nameValuePairs.add(new BasicNameValuePair("EmployeeCode", Constant.Employee_Code));
                        nameValuePairs.add(new BasicNameValuePair("Question_Id", sendquizdataList.get(send).getQuestion_Id()));
                        nameValuePairs.add(new BasicNameValuePair("Answer_Id", sendquizdataList.get(send).getAnswer_Id()));
                        nameValuePairs.add(new BasicNameValuePair("Right_Ans_Id", sendquizdataList.get(send).getRight_Ans_Id()));

                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                            return false;
                    } catch (ClientProtocolException e) {
                        return false;
                    } catch (IOException e) {
                        return false;
                    } finally {
                        // Each record uses a new client, shut down here even when the loop returns
                        // early.
                        httpclient.getConnectionManager().shutdown();
                    }

                }

                return true;

            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            return false;
        }

        /**
         * On failure the quiz stays open, so another submission can be started. On success the
         * timer stops, indices reset and the activity gives way to ViewQuiz.
         */
        protected void onPostExecute(Boolean result) {
            dialog.cancel();
            if (!result) {
                Toast.makeText(QuizActivity.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
                return;
            }
            countDownTimer.cancel();
            qid = 0;
            optid = 0;
            ansid = 0;
            Toast.makeText(QuizActivity.this, "Your Score is"+ Constant.Quiz1Score, Toast.LENGTH_SHORT).show();
            Intent i11 = new Intent(QuizActivity.this, ViewQuiz.class);
            startActivity(i11);
            finish();

        }


    }
    /**
     * Keeps the parent's progress dialog from onPreExecute but fetches questions instead of
     * posting answers.
     */
    class JSONAsyncTaskQuestions extends JSONAsyncTask {

        @Override
        protected Boolean doInBackground(String... urls) {
            ScientificquesList = GetAllQuestions();
            // True only if parsing completed.
            return checkresult.equals("Not null");
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dialog.cancel();
            if(result) {
                // All indices are 0 here, so the first question and its four option entries are
                // shown.
                currentQ = ScientificquesList.get(qid);
                currentAnswer = answerList.get(ansid);
                currentOPT = optionList.get(optid);
                setQuestionView();
                setOptionView();
                // The clock starts only once a question is on screen.
                countDownTimer.start();
            } else {
                if (checkresult.equals("null")) {
                    Toast.makeText(QuizActivity.this, "You have already completed your quiz.", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(QuizActivity.this, ListHome.class);
                    startActivity(i);
                } else {
                    Toast.makeText(QuizActivity.this, "Unable to fetch data from server", Toast.LENGTH_LONG).show();
                }
                // Either failure closes the quiz screen.
                finish();
            }
        }
    }
}

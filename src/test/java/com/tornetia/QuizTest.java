/*
 * Tests the quiz against the stub server. QuizActivity shows questions loaded from
 * getquestion.php, and each press of Next records the picked answer, or "Not Attended" when
 * nothing is picked. The quiz ends on the last question, on Quit or when the five-minute timer
 * runs out; it then posts the answers into quiz_answers and opens ViewQuiz. The score lives in the
 * static Constant.Quiz1Score and the answers in the static ViewQuiz.UserAnswerList, so the tests
 * check that a later quiz does not inherit them. Other tests cover skipping questions already
 * answered on the server, a timer that stops when its screen goes away, and failed loads and
 * sends.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;

public class QuizTest extends AppTestSupport {

	@Before
	public void signInAsEmp01() {
		// Every test starts as EMP01 unless it signs in again.
		signIn("EMP01");
	}

	private QuizActivity launchQuiz() {
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
		// Lets the question load finish, so the first question is on screen when the quiz is
		// returned.
		waitForTasks();
		return quiz;
	}

	/** Picks the radio button (none when 0) and presses Next. */
	private static void answer(QuizActivity quiz, int radioId) {
		if (radioId != 0)
			click(quiz, radioId);
		click(quiz, R.id.btn_next);
	}

	private static String shown(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private List<Map<String, String>> answers() {
		return server.store.rows("quiz_answers");
	}

	private static void assertOpened(Class<?> screen, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}

	@Test
	public void takingTheQuizScoresRightPicksAndPostsEveryAnswer() {
		QuizStartPage start = Robolectric.buildActivity(QuizStartPage.class).setup().get();
		click(start, R.id.btn_start_quiz);
		// QuizStartPage only starts QuizActivity, so the test builds the quiz from that started
		// intent.
		Intent next = shadowOf(start).getNextStartedActivity();
		assertOpened(QuizActivity.class, next);
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, next).setup().get();
		waitForTasks();

		assertEquals("Which test measures how much air the lungs can blow out?", shown(quiz, R.id.textView1));
		assertEquals("Spirometry", shown(quiz, R.id.radio0));
		assertEquals("X-ray of the knee", shown(quiz, R.id.radio3));
		answer(quiz, R.id.radio0); // right
		assertEquals("Which of these is a common trigger of asthma attacks?", shown(quiz, R.id.textView1));
		answer(quiz, R.id.radio1); // wrong: Vitamin C
		assertEquals("The lungs", shown(quiz, R.id.radio1));
		answer(quiz, R.id.radio1); // right

		assertOpened(ViewQuiz.class, waitForStarted(quiz));
		// Questions 1 and 3 were answered right and question 2 wrong, so the score is 2.
		assertEquals(2, Constant.Quiz1Score);
		assertEquals("2", shown(quiz, R.id.txtScore));
		assertEquals(3, answers().size());
		// Each triple is question id, picked answer id and right answer id. Question 2's pick, 6,
		// differs from its right answer, 5, which is why it does not score.
		String[][] posted = { { "1", "1", "1" }, { "2", "6", "5" }, { "3", "10", "10" } };
		for (int i = 0; i < 3; i++) {
			assertEquals("EMP01", answers().get(i).get("EmployeeCode"));
			assertEquals(posted[i][0], answers().get(i).get("Question_Id"));
			assertEquals(posted[i][1], answers().get(i).get("Answer_Id"));
			assertEquals(posted[i][2], answers().get(i).get("Right_Ans_Id"));
		}

		// The timer ended with the quiz: it posts nothing more later.
		int dialogs = ShadowDialog.getShownDialogs().size();
		// Six minutes is longer than the quiz timer, so any timer still running would have fired
		// and shown a dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

		// The next quiz in this run of the app counts its own answers only.
		signIn("EMP02");
		// EMP02 has no stored answers, so the quiz starts again at question 1. One right pick
		// shows "1", not 3, because the score left by EMP01's quiz is not carried over.
		quiz = launchQuiz();
		answer(quiz, R.id.radio0); // right
		assertEquals("1", shown(quiz, R.id.txtScore));
		click(quiz, R.id.btn_quit);
		waitForStarted(quiz);
		// The toast joins the label and the score with no space between them.
		assertEquals("Your Score is1", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void viewQuizShowsEachQuestionWithBothAnswersAfterQuit() {
		QuizActivity quiz = launchQuiz();
		answer(quiz, R.id.radio0);
		click(quiz, R.id.btn_quit);
		Intent next = waitForStarted(quiz);
		assertOpened(ViewQuiz.class, next);
		assertEquals(1, answers().size());

		ViewQuiz view = Robolectric.buildActivity(ViewQuiz.class, next).setup().get();
		ListView list = (ListView) view.findViewById(R.id.Viewquizlist);
		// populateItems makes the ListView create its rows; there is one row for each of the three
		// questions, and the first two are checked.
		shadowOf(list).populateItems();
		assertEquals(3, list.getChildCount());
		String[][] rows = { { "Which test measures how much air the lungs can blow out?", "Spirometry", "Spirometry" },
				{ "Which of these is a common trigger of asthma attacks?", "House dust mites", "Not Attended" } };
		int[] icons = { R.drawable.success, R.drawable.delete };
		for (int i = 0; i < 2; i++) {
			View row = list.getChildAt(i);
			assertEquals(rows[i][0], text(row, R.id.view_question));
			assertEquals(rows[i][1], text(row, R.id.view_RightAnswer));
			assertEquals(rows[i][2], text(row, R.id.view_Answer));
			// Drawables are compared by their constant state, because each getDrawable call
			// returns a separate instance. The right answer shows success and the unanswered one
			// shows delete.
			assertEquals(view.getDrawable(icons[i]).getConstantState(),
					((ImageView) row.findViewById(R.id.iv_right_wrong)).getDrawable().getConstantState());
		}

		click(view, R.id.btn_ok);
		assertOpened(ListHome.class, shadowOf(view).getNextStartedActivity());
	}

	@Test
	public void timerPostsAnswersSoFarAndAnsweredQuestionsDoNotComeBack() {
		QuizActivity quiz = launchQuiz();
		answer(quiz, 0);
		assertEquals("Not Attended", ViewQuiz.UserAnswerList.get(0));
		// A pick that is not confirmed with Next does not count: the score stays 0 and only
		// question 1 is posted.
		click(quiz, R.id.radio1); // picked but not confirmed with Next
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertEquals("Time's up!", shown(quiz, R.id.timer));
		assertOpened(ViewQuiz.class, waitForStarted(quiz));
		assertEquals(0, Constant.Quiz1Score);
		assertEquals(1, answers().size());
		assertEquals("1", answers().get(0).get("Question_Id"));

		// An answer stored directly for question 2, on top of question 1 posted by the timer,
		// makes the next quiz start at question 3.
		Map<String, String> row = new HashMap<>();
		row.put("EmployeeCode", "EMP01");
		row.put("Question_Id", "2");
		server.store.insert("quiz_answers", "quiz_answer_id", row);
		quiz = launchQuiz();
		assertEquals("What does COPD mainly affect?", shown(quiz, R.id.textView1));
		click(quiz, R.id.btn_quit);
		assertOpened(ViewQuiz.class, waitForStarted(quiz));

		// With all three questions answered on the server, the quiz refuses to start: it shows a
		// toast, opens ListHome and finishes.
		row.put("Question_Id", "3");
		server.store.insert("quiz_answers", "quiz_answer_id", row);
		quiz = launchQuiz();
		assertEquals("You have already completed your quiz.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertOpened(ListHome.class, shadowOf(quiz).getNextStartedActivity());
		assertTrue(quiz.isFinishing());
		// The refused quiz leaves no timer behind that could start a screen later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
		assertEquals(null, shadowOf(quiz).getNextStartedActivity());
	}

	@Test
	public void aQuizLeftByDoubleBackStopsItsTimerAndLeavesTheNextOneAtTheFirstQuestion() {
		ActivityController<QuizActivity> left = Robolectric.buildActivity(QuizActivity.class).setup();
		waitForTasks();
		QuizActivity quiz = left.get();
		answer(quiz, R.id.radio0);
		// Two back presses leave the quiz: nothing is posted, nothing is started, and the next
		// quiz starts at question 1.
		quiz.onBackPressed();
		quiz.onBackPressed();
		assertTrue(quiz.isFinishing());
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
		waitForTasks();
		assertEquals(0, answers().size());
		assertNull(shadowOf(quiz).getNextStartedActivity());

		quiz = launchQuiz();
		assertEquals("Which test measures how much air the lungs can blow out?", shown(quiz, R.id.textView1));
	}

	@Test
	public void aQuizTurnedWhileLoadingLeavesNoTimerBehind() {
		// holdScript returns a latch that holds back getquestion.php's reply until it is counted
		// down, so the recreate happens while the load is still pending.
		CountDownLatch reply = holdScript("getquestion.php");
		ActivityController<QuizActivity> turned = Robolectric.buildActivity(QuizActivity.class).setup();
		turned.recreate();
		reply.countDown();
		waitForTasks();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
		waitForTasks();
		// Only the new screen's timer runs out and opens ViewQuiz.
		assertOpened(ViewQuiz.class, shadowOf(turned.get()).getNextStartedActivity());
		// Only one screen was started; a second timer would have queued another start.
		assertNull(shadowOf(turned.get()).getNextStartedActivity());
	}

	@Test
	public void questionsLoadOffTheMainThreadAndAFailedLoadLeavesTheQuiz() {
		CountDownLatch reply = holdScript("getquestion.php");
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
		// setup returned while the reply was still held, and the question text stays empty until
		// the latch is released.
		assertEquals("", shown(quiz, R.id.textView1));
		reply.countDown();
		waitForTasks();
		assertEquals("Which test measures how much air the lungs can blow out?", shown(quiz, R.id.textView1));

		// With getquestion.php gone, the load fails: a toast shows and the quiz finishes.
		dropScript("getquestion.php");
		quiz = launchQuiz();
		assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void aFailedSendSaysSoAndKeepsTheQuizForQuitToSendAgain() {
		QuizActivity quiz = launchQuiz();
		answer(quiz, R.id.radio0);
		// The working handler is kept, so that it can be put back with server.on after
		// failsEachWay.
		StubServer.Endpoint store = server.endpoint("addEmployeeQuestionAnswerData.php");
		failsEachWay("addEmployeeQuestionAnswerData.php", quiz, R.id.btn_quit);

		server.on("addEmployeeQuestionAnswerData.php", store);
		click(quiz, R.id.btn_quit);
		assertOpened(ViewQuiz.class, waitForStarted(quiz));
		// Exactly one row, so the failed sends stored nothing and Quit sent the one answer again.
		assertEquals(1, answers().size());
	}
}

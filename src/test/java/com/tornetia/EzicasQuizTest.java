/*
 * Drives the Ezicas quiz from start to end through Robolectric. A start screen takes a doctor
 * name, the quiz activity loads its questions from the stub server, the ticked options of each
 * question are posted, and a thank-you screen closes the flow. Every test signs in as the same
 * employee. Most tests then go through startFor, which checks the hand-off from the start screen
 * and waits for the question load, so the first question is on screen when it returns. Posted
 * answers are read back from the server's ezicas_answers rows, and some tests replace or drop the
 * server scripts to check failed loads and sends.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;

public class EzicasQuizTest extends AppTestSupport {

	@Before
	public void signInEmployee() {
		// Every answer row checked below expects this code in its EmployeeCode field.
		signIn("EMP01");
	}

	/**
	 * Starts the quiz the way a user does. The typed name and the click must produce an intent for
	 * EzicasQuizActivity, and that same intent builds the quiz, so whatever it carries reaches it;
	 * waitForTasks lets the question load finish before callers read txtQuestion.
	 */
	private EzicasQuizActivity startFor(String doctor) {
		StartEzicasQuiz start = Robolectric.buildActivity(StartEzicasQuiz.class).setup().get();
		type(start, R.id.et_doctor_name, doctor);
		click(start, R.id.btn_start_ezicas_quiz);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(EzicasQuizActivity.class.getName(), next.getComponent().getClassName());
		EzicasQuizActivity quiz = Robolectric.buildActivity(EzicasQuizActivity.class, next).setup().get();
		waitForTasks();
		return quiz;
	}

	private List<Map<String, String>> answers() {
		// Read again on each call, so it shows rows stored after the latest send.
		return server.store.rows("ezicas_answers");
	}

	private static void assertThanked(EzicasQuizActivity quiz) {
		// The send finishes after the click, so this waits for the quiz to start its next activity
		// and requires that activity to be Thankyou.
		assertEquals(Thankyou.class.getName(), waitForStarted(quiz).getComponent().getClassName());
	}

	@Test
	public void ezicasQuizPostsTheTickedOptionsWithTheDoctor() {
		EzicasQuizActivity quiz = startFor("Dr. Asha Mehta");
		// The start screen keeps the typed name in Constant, where the quiz reads it for its
		// posts.
		assertEquals("Dr. Asha Mehta", Constant.Docnameforezicasquiz);
		assertEquals("Which complaints did the doctor's patients report most?", quiz.txtQuestion.getText().toString());
		assertEquals("Sneezing", quiz.cba.getText().toString());
		assertEquals("Wheezing", quiz.cbe.getText().toString());
		// Options 1 and 3 of the first question are ticked, and Next must show the second
		// question.
		click(quiz, R.id.checkbox_option1);
		click(quiz, R.id.checkbox_option3);
		click(quiz, R.id.btn_next);
		assertEquals("Which forms does the doctor prescribe for allergy?", quiz.txtQuestion.getText().toString());
		click(quiz, R.id.checkbox_option2);
		click(quiz, R.id.btn_next);

		assertThanked(quiz);
		assertEquals(2, answers().size());
		// One row per question: the question id, then its ticked option ids joined by commas from
		// first ticked to last, so question 11 gets "51,53" and question 12 gets "57".
		String[][] posted = { { "11", "51,53" }, { "12", "57" } };
		for (int i = 0; i < 2; i++) {
			assertEquals("EMP01", answers().get(i).get("EmployeeCode"));
			assertEquals("Dr. Asha Mehta", answers().get(i).get("DoctorName"));
			assertEquals(posted[i][0], answers().get(i).get("Question_Id"));
			assertEquals(posted[i][1], answers().get(i).get("Answer_Id"));
			// Right_Ans_Id is stored as the literal text null rather than being left out.
			assertEquals("null", answers().get(i).get("Right_Ans_Id"));
		}
	}

	@Test
	public void thankyouLeadsBackHome() {
		// Thankyou is built on its own, without going through a quiz.
		Thankyou thanks = Robolectric.buildActivity(Thankyou.class).setup().get();
		assertEquals("Thank you for taking the quiz.", text(thanks.getWindow().getDecorView(), R.id.tv_thankyou));
		click(thanks, R.id.btn_thankyou_home);
		assertEquals(ListHome.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyDoctorNameIsRefused() {
		StartEzicasQuiz start = Robolectric.buildActivity(StartEzicasQuiz.class).setup().get();
		// With no name typed, the click shows a toast and starts nothing.
		click(start, R.id.btn_start_ezicas_quiz);
		assertEquals("Please Enter Doctor Name", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void anOptionIsRequiredAndOnlyTheTickedOnesAreSent() {
		EzicasQuizActivity quiz = startFor("Dr. Ravi Nair");
		// Next with nothing ticked shows a toast and stays on the first question.
		click(quiz, R.id.btn_next);
		assertEquals("Please Select Atleast one option", ShadowToast.getTextOfLatestToast());
		assertEquals("Which complaints did the doctor's patients report most?", quiz.txtQuestion.getText().toString());

		click(quiz, R.id.checkbox_option2);
		click(quiz, R.id.checkbox_option4);
		click(quiz, R.id.checkbox_option2); // unticked again
		click(quiz, R.id.checkbox_option2); // and ticked again
		click(quiz, R.id.btn_next);
		// Quit after one answered question ends the quiz, so only that question's row is stored.
		click(quiz, R.id.btn_quit);

		assertThanked(quiz);
		assertEquals(1, answers().size());
		// The untick removed option 2, and ticking it again appended it after option 4, so 54
		// comes before 52.
		assertEquals("54,52", answers().get(0).get("Answer_Id"));
		assertEquals("Dr. Ravi Nair", answers().get(0).get("DoctorName"));
	}

	@Test
	public void aQuizLeftByDoubleBackLeavesTheNextOneAtTheFirstQuestion() {
		EzicasQuizActivity quiz = startFor("Dr. Asha Mehta");
		click(quiz, R.id.checkbox_option1);
		click(quiz, R.id.btn_next);
		// Two back presses finish a quiz that stopped after its first answer.
		quiz.onBackPressed();
		quiz.onBackPressed();
		assertTrue(quiz.isFinishing());

		quiz = startFor("Dr. Ravi Nair");
		// The next quiz, for another doctor, must start at the first question and not where the
		// finished one stopped.
		assertEquals("Which complaints did the doctor's patients report most?", quiz.txtQuestion.getText().toString());
	}

	@Test
	public void questionsLoadOffTheMainThreadAndALoadWithNothingToShowLeavesTheQuiz() {
		// The question reply is held, so right after setup the question text is still empty: setup
		// does not wait for the load.
		CountDownLatch reply = holdScript("ezicasquiz-getquestions.php");
		EzicasQuizActivity quiz = Robolectric.buildActivity(EzicasQuizActivity.class).setup().get();
		assertEquals("", quiz.txtQuestion.getText().toString());
		// Releasing the reply and running the tasks fills in the first question.
		reply.countDown();
		waitForTasks();
		assertEquals("Which complaints did the doctor's patients report most?", quiz.txtQuestion.getText().toString());

		// With the question script gone, the load fails: a toast is shown and the quiz finishes.
		dropScript("ezicasquiz-getquestions.php");
		quiz = startFor("Dr. Asha Mehta");
		assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
		assertTrue(quiz.isFinishing());

		// An empty JSON array means there is nothing left to answer, so the quiz sends the user to
		// ListHome and finishes.
		server.on("ezicasquiz-getquestions.php", form -> "[]");
		quiz = startFor("Dr. Asha Mehta");
		assertEquals("You have already completed your quiz.", ShadowToast.getTextOfLatestToast());
		assertEquals(ListHome.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void aFailedSendSaysSoAndKeepsTheQuizForQuitToSendAgain() {
		EzicasQuizActivity quiz = startFor("Dr. Asha Mehta");
		click(quiz, R.id.checkbox_option1);
		click(quiz, R.id.btn_next);
		// The working answer endpoint is kept here so it can be put back after failsEachWay has
		// changed the script.
		StubServer.Endpoint store = server.endpoint("addEmployee_ezicasQuestionAnsData.php");
		failsEachWay("addEmployee_ezicasQuestionAnsData.php", quiz, R.id.btn_quit);

		server.on("addEmployee_ezicasQuestionAnsData.php", store);
		// After the failures the quiz is still open with its answer kept, so one more Quit sends
		// it and exactly one row is stored.
		click(quiz, R.id.btn_quit);
		assertThanked(quiz);
		assertEquals(1, answers().size());
	}
}

/*
 * Stand-in for the app's web service (stubs/): the scripts of the quiz and the Ezicas
 * quiz. Questions and options come from the seed (questions: Question_Id, quiz = quiz|ezicas,
 * Question; options: Option_Id, Question_Id, Options, IsRight). Answers are stored as posted:
 *   quiz_answers    quiz_answer_id, EmployeeCode, Question_Id, Answer_Id, Right_Ans_Id
 *   ezicas_answers  ezicas_answer_id, EmployeeCode, DoctorName, Question_Id, Answer_Id, Right_Ans_Id
 */
package webservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class QuizEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		// One row per option of the quiz questions that the employee has not answered yet; [] when
		// all are answered.
		server.on("getquestion.php", form -> optionRows(store, "quiz", form.get("EmployeeCode")));

		// One row per option of every Ezicas question; each run is about another doctor.
		server.on("ezicasquiz-getquestions.php", form -> optionRows(store, "ezicas", null));

		// Stores one answer of the quiz and returns it.
		server.on("addEmployeeQuestionAnswerData.php", form -> Json.array(
				Collections.singletonList(store.insert("quiz_answers", "quiz_answer_id", form))));

		// Stores one answer of the Ezicas quiz, with the doctor's name, and returns it.
		server.on("addEmployee_ezicasQuestionAnsData.php", form -> Json.array(
				Collections.singletonList(store.insert("ezicas_answers", "ezicas_answer_id", form))));
	}

	/**
	 * The options of the quiz's questions, question by question, each row with its question's
	 * text; questions that the employee has answered in quiz_answers are left out when the
	 * employee is given.
	 */
	private static String optionRows(Store store, String quiz, String employee) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> question : store.where("questions", "quiz", quiz)) {
			String id = question.get("Question_Id");
			if (employee != null && !store.where("quiz_answers", row ->
					employee.equals(row.get("EmployeeCode")) && id.equals(row.get("Question_Id"))).isEmpty())
				continue;
			for (Map<String, String> option : store.where("options", "Question_Id", id)) {
				Map<String, String> row = new LinkedHashMap<>(option);
				row.put("Question", question.get("Question"));
				rows.add(row);
			}
		}
		return Json.array(rows, "Question_Id", "Question", "Option_Id", "Options", "IsRight");
	}
}

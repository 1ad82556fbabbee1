package com.tornetia;

/**
 * A quiz question as the quiz screens use it: its id and text, its right option, and, for a
 * question answered, the ids that are posted back.
 */
public class Question {
	/**
	 * ID and Question_Id, and likewise RightAnswerID and Right_Ans_Id, are separate fields:
	 * setting one of a pair leaves the other unchanged. Unset strings stay null and unset ints
	 * stay 0.
	 */
	private int ID;
	private String QUESTION;
	private int RightAnswerID;
	private String ANSWER;
	private String Question_Id;
	private String Answer_Id;
	private String Right_Ans_Id;

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		this.ID = id;
	}

	public String getQUESTION() {
		return QUESTION;
	}

	public void setQUESTION(String question) {
		this.QUESTION = question;
	}

	public int getRightAnswerID() {
		return RightAnswerID;
	}

	public void setRightAnswerID(int rightAnswerID) {
		this.RightAnswerID = rightAnswerID;
	}

	public String getANSWER() {
		return ANSWER;
	}

	public void setANSWER(String answer) {
		this.ANSWER = answer;
	}

	public String getQuestion_Id() {
		return Question_Id;
	}

	public void setQuestion_Id(String question_Id) {
		this.Question_Id = question_Id;
	}

	public String getAnswer_Id() {
		return Answer_Id;
	}

	public void setAnswer_Id(String answer_Id) {
		this.Answer_Id = answer_Id;
	}

	public String getRight_Ans_Id() {
		return Right_Ans_Id;
	}

	public void setRight_Ans_Id(String right_Ans_Id) {
		this.Right_Ans_Id = right_Ans_Id;
	}
}

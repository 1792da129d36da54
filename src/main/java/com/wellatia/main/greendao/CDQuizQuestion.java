/*
 * Carries one quiz question: its ids and parent quiz, the question text and up to ten choice
 * texts, the correct answer as a choice number or as text, points and numbering, and the user's
 * current response. Besides the plain getters and setters, several alias methods read or write the
 * same fields under other names, so setUserChoice, setSelectedChoice and setAnswerId are
 * interchangeable, as are setUserAnswer, setSelectedAnswer and setAnswerText. getChoice gives
 * indexed access to the ten choice fields.
 */
package com.wellatia.main.greendao;

public class CDQuizQuestion {

    /**
     * Local row key, distinct from questionId; null until set.
     */
    private Long id;
    private Integer questionId;
    private Integer instanceId;
    private Integer parentQuizId;
    private String questionText;
    /**
     * Ten separate fields rather than an array; getChoice is the indexed view over them, and a
     * slot that was never set holds null.
     */
    private String choice1;
    private String choice2;
    private String choice3;
    private String choice4;
    private String choice5;
    private String choice6;
    private String choice7;
    private String choice8;
    private String choice9;
    private String choice10;
    private Integer monospaced;
    /**
     * Correct choice number, also returned by getCorrectAnswer; wordAnswer below holds the
     * expected text and is returned by getCorrectTextAnswer.
     */
    private Integer answer;
    private Integer points;
    private Integer questionNumber;
    private String type;
    private String wordAnswer;
    /**
     * The user's response lives in userAnswer for typed text and in userChoice for a picked
     * choice; both are null on a new instance built with the no-argument constructor.
     */
    private String userAnswer;
    private Integer userChoice;
    private Boolean isHardReset;

    public CDQuizQuestion() {
    }

    /**
     * Takes all 24 values by position; the ten choice strings sit next to each other, so an
     * off-by-one in the caller shifts every choice without a compile error.
     */
    public CDQuizQuestion(Long id, Integer questionId, Integer instanceId, Integer parentQuizId, String questionText, String choice1, String choice2, String choice3, String choice4, String choice5, String choice6, String choice7, String choice8, String choice9, String choice10, Integer monospaced, Integer answer, Integer points, Integer questionNumber, String type, String wordAnswer, String userAnswer, Integer userChoice, Boolean isHardReset) {
        this.id = id;
        this.questionId = questionId;
        this.instanceId = instanceId;
        this.parentQuizId = parentQuizId;
        this.questionText = questionText;
        this.choice1 = choice1;
        this.choice2 = choice2;
        this.choice3 = choice3;
        this.choice4 = choice4;
        this.choice5 = choice5;
        this.choice6 = choice6;
        this.choice7 = choice7;
        this.choice8 = choice8;
        this.choice9 = choice9;
        this.choice10 = choice10;
        this.monospaced = monospaced;
        this.answer = answer;
        this.points = points;
        this.questionNumber = questionNumber;
        this.type = type;
        this.wordAnswer = wordAnswer;
        this.userAnswer = userAnswer;
        this.userChoice = userChoice;
        this.isHardReset = isHardReset;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getParentQuizId() {
        return parentQuizId;
    }

    public void setParentQuizId(Integer parentQuizId) {
        this.parentQuizId = parentQuizId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getChoice1() {
        return choice1;
    }

    public void setChoice1(String choice1) {
        this.choice1 = choice1;
    }

    public String getChoice2() {
        return choice2;
    }

    public void setChoice2(String choice2) {
        this.choice2 = choice2;
    }

    public String getChoice3() {
        return choice3;
    }

    public void setChoice3(String choice3) {
        this.choice3 = choice3;
    }

    public String getChoice4() {
        return choice4;
    }

    public void setChoice4(String choice4) {
        this.choice4 = choice4;
    }

    public String getChoice5() {
        return choice5;
    }

    public void setChoice5(String choice5) {
        this.choice5 = choice5;
    }

    public String getChoice6() {
        return choice6;
    }

    public void setChoice6(String choice6) {
        this.choice6 = choice6;
    }

    public String getChoice7() {
        return choice7;
    }

    public void setChoice7(String choice7) {
        this.choice7 = choice7;
    }

    public String getChoice8() {
        return choice8;
    }

    public void setChoice8(String choice8) {
        this.choice8 = choice8;
    }

    public String getChoice9() {
        return choice9;
    }

    public void setChoice9(String choice9) {
        this.choice9 = choice9;
    }

    public String getChoice10() {
        return choice10;
    }

    public void setChoice10(String choice10) {
        this.choice10 = choice10;
    }

    public Integer getMonospaced() {
        return monospaced;
    }

    public void setMonospaced(Integer monospaced) {
        this.monospaced = monospaced;
    }

    public Integer getAnswer() {
        return answer;
    }

    public void setAnswer(Integer answer) {
        this.answer = answer;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Integer getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWordAnswer() {
        return wordAnswer;
    }

    public void setWordAnswer(String wordAnswer) {
        this.wordAnswer = wordAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /** The number of the choice the user picked; 0 for none. */
    public Integer getUserChoice() {
        return userChoice;
    }

    public void setUserChoice(Integer userChoice) {
        this.userChoice = userChoice;
    }

    public Boolean getIsHardReset() {
        // Raw nullable flag, also written by setResetAnswers; unboxing a null result into boolean
        // throws NullPointerException.
        return isHardReset;
    }

    public void setIsHardReset(Boolean isHardReset) {
        this.isHardReset = isHardReset;
    }

    public Integer getQuestionid() {
        // Lower-case alias of getQuestionId; both read questionId.
        return questionId;
    }

    public Integer getCorrectAnswer() {
        return answer;
    }

    public String getUserTextAnswer() {
        return userAnswer;
    }

    public String getCorrectTextAnswer() {
        return wordAnswer;
    }

    public void setSelectedChoice(Integer userChoice) {
        // Writes the same field as setUserChoice and setAnswerId, so whichever is called last
        // wins.
        this.userChoice = userChoice;
    }

    public void setAnswerId(Integer userChoice) {
        this.userChoice = userChoice;
    }

    public void setSelectedAnswer(String userAnswer) {
        // Writes userAnswer, like setUserAnswer and setAnswerText.
        this.userAnswer = userAnswer;
    }

    public void setAnswerText(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setResetAnswers(Boolean isHardReset) {
        // Sets the same isHardReset field as setIsHardReset.
        this.isHardReset = isHardReset;
    }

    /** The text of choice slot 0 to 9 (choice1 to choice10); null for any other index. */
    public String getChoice(int number) {
        // A null result means either an index outside the range, such as 10 or -1, or a slot in
        // range whose text was never set, and the method does not distinguish the two.
        switch (number) {
            case 0: return choice1;
            case 1: return choice2;
            case 2: return choice3;
            case 3: return choice4;
            case 4: return choice5;
            case 5: return choice6;
            case 6: return choice7;
            case 7: return choice8;
            case 8: return choice9;
            case 9: return choice10;
            default: return null;
        }
    }

}

/*
 * One quiz question's settings: its kind, whether the background changes, how many answer options
 * it shows, and a dont_do flag.
 */
package com.quarania.shreyak.colorpuzzle.MUtils;

public class QuizQuestion {
   private QuestionType question_type;
   private  boolean change_bkg;
    private int num_options;
    boolean dont_do;

    /**
     * The constructor stores num_options as given, without the 2 to 4 clamp that setNum_options
     * applies.
     */
    public QuizQuestion(QuestionType question_type, boolean change_bkg, int num_options, boolean dont_do) {
        this.question_type = question_type;
        this.change_bkg = change_bkg;
        this.num_options = num_options;
        this.dont_do = dont_do;
    }

    public int getNum_options() {
        return num_options;
    }

    public QuestionType getQuestion_type() {
        return question_type;
    }

    public boolean isChange_bkg() {
        return change_bkg;
    }

    /**
     * Clamps to the range 2 to 4. For example, 1 becomes 2, 7 becomes 4, and 3 stays 3.
     */
    public void setNum_options(int num_options) {
        if (num_options < 2) {
            num_options = 2;
        }
        if (num_options > 4) {
            num_options = 4;
        }
        this.num_options = num_options;
    }

    public void setQuestion_type(QuestionType question_type) {
        this.question_type = question_type;
    }

    public void setChange_bkg(boolean change_bkg) {
        this.change_bkg = change_bkg;
    }

    public boolean isDont_do() {
        return dont_do;
    }

    public void setDont_do(boolean dont_do) {
        this.dont_do = dont_do;
    }

    /**
     * The kinds of task a question can pose; ShapeType lists the shapes it can use.
     */
    public enum QuestionType {CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, CLICK_WORD_WITH_SHAPES, WHAT_FLIES, LEFT_RIGHT, FRUIT_COLORS, MATHS_TRUE_FALSE}
    public enum ShapeType{CIRCLE, SQUARE}
}

/*
 * Describes one timed challenge: its number, total time, three star thresholds, a resource id for
 * its name, a difficulty, and the questions to ask. Questions come either through the list
 * constructor or one at a time through addQuestion. shuffleQuestionList randomises their order in
 * place. The thresholds are stored as given, with no order or range check between them.
 */
package com.quarania.shreyak.colorpuzzle.MUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Challenge {
    int challenge_num;
    float total_time;
    float one_star_requirement;
    float two_star_requirement;
    float three_star_requirement;
    /**
     * Starts as an empty list so addQuestion works straight after the first constructor.
     */
    List<QuizQuestion> quiz_question_list = new ArrayList<>();
    private int challenge_name;
    Difficulty difficulty;

    Challenge(int challenge_num, float total_time, float one_star_requirement, float two_star_requirement, float three_star_requirement, int challenge_name, Difficulty difficulty) {
        this.challenge_num = challenge_num;
        this.total_time = total_time;
        this.one_star_requirement = one_star_requirement;
        this.two_star_requirement = two_star_requirement;
        this.three_star_requirement = three_star_requirement;
        this.challenge_name = challenge_name;
        this.difficulty = difficulty;
    }

    /**
     * The given list is stored by reference, not copied. Later adds and shuffles change the
     * caller's list too. It may be null, since addQuestion replaces null with a fresh list.
     */
    Challenge(List<QuizQuestion> quiz_question_list, int challenge_num, float total_time, float one_star_requirement, float two_star_requirement, float three_star_requirement, int challenge_name, Difficulty difficulty) {
        this.challenge_num = challenge_num;
        this.total_time = total_time;
        this.one_star_requirement = one_star_requirement;
        this.two_star_requirement = two_star_requirement;
        this.three_star_requirement = three_star_requirement;
        this.quiz_question_list = quiz_question_list;
        this.challenge_name = challenge_name;
        this.difficulty = difficulty;
    }


    /**
     * Lazily creates the list if a null one was supplied, then appends. Duplicates are kept.
     */
    void addQuestion(QuizQuestion question) {
        if (quiz_question_list == null) {
            quiz_question_list = new ArrayList<>();
        }
        quiz_question_list.add(question);
    }

    /**
     * Expects a non-null list: unlike addQuestion and shuffleQuestionList, it has no null check.
     */
    int getQuestionCount() {
        return quiz_question_list.size();
    }

    public int getChallenge_num() {
        return challenge_num;
    }

    public void setChallenge_num(int challenge_num) {
        this.challenge_num = challenge_num;
    }

    public float getTotal_time() {
        return total_time;
    }

    public void setTotal_time(float total_time) {
        this.total_time = total_time;
    }

    public float getOne_star_requirement() {
        return one_star_requirement;
    }

    public void setOne_star_requirement(float one_star_requirement) {
        this.one_star_requirement = one_star_requirement;
    }

    public float getTwo_star_requirement() {
        return two_star_requirement;
    }

    public void setTwo_star_requirement(float two_star_requirement) {
        this.two_star_requirement = two_star_requirement;
    }

    public float getThree_star_requirement() {
        return three_star_requirement;
    }

    public void setThree_star_requirement(float three_star_requirement) {
        this.three_star_requirement = three_star_requirement;
    }

    public List<QuizQuestion> getQuiz_question_list() {
        return quiz_question_list;
    }

    public void setQuiz_question_list(List<QuizQuestion> quiz_question_list) {
        this.quiz_question_list = quiz_question_list;
    }

    /**
     * The name is a string resource id, resolved with the caller's Context on each call.
     */
    public String getChallenge_name(Context context) {
        return context.getResources().getString(challenge_name);
    }

    public void setChallenge_name(int challenge_name) {
        this.challenge_name = challenge_name;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * A null or empty list returns early and leaves things unchanged. Otherwise
     * Collections.shuffle reorders the stored list in place.
     */
    public void shuffleQuestionList(){
        if (quiz_question_list == null) {
            return;
        }
        if (quiz_question_list.size() == 0) {
            return;
        }
        Collections.shuffle(quiz_question_list);
    }

    public enum Difficulty {BASIC, NORMAL, ADVANCED, BONUS}
}

/*
 * Plays survival and, for each question, works out which tiles should be right from the question
 * text and from what each tile shows, then compares that with each tile's CORRECT tag. answers
 * matches the question against one of four patterns and stores its type and negation in the shared
 * field kind. The test reads kind to answer right the first time a type appears and wrong the
 * second time, restarting after each game over. It stops once 20 kinds have each been failed, or
 * after 2000 questions.
 */
package com.quarania.shreyak.colorpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.quarania.shreyak.colorpuzzle.MUtils.GameScreenState;
import com.quarania.shreyak.colorpuzzle.MUtils.MUtils;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Survival asks every question type in its plain and "not" forms. For each, the tiles
 * tagged right are exactly those that the question's words ask for (read from the words, inks and
 * shapes on screen), a right tap counts and a wrong tap ends the run.
 */
public class QuestionTypesTest extends AppTestBase {
    /**
     * Group 1 is the question type, group 2 the optional negating phrase and group 3 the named
     * value; e.g. "Click word not on LEFT." gives word, "not on " and LEFT.
     */
    static final Pattern CLICK = Pattern.compile("Click (colour|word|shape|fruit which is|button) (which is not |not on |on |not )?(\\w+)\\.");
    static final Pattern FRUIT_IS = Pattern.compile("(\\w+) is( not)?");
    static final Pattern FLIES = Pattern.compile("What does (not )?fly\\.");
    static final Pattern MATHS = Pattern.compile("(\\d+) \\+ (\\d+) is (not )?(EVEN|ODD)\\.");

    /**
     * Set on every call to answers and read by the test straight after; it joins type, subtype and
     * the negation flag, as in "colourtrue".
     */
    String kind;

    /** Whether the tile at index answers the question, judged from what the screen shows. */
    boolean answers(String question, View tile, int index) {
        TextView word_view = tile.findViewById(R.id.answer_option_text);
        String word = word_view.getText().toString();
        Matcher m;
        if ((m = CLICK.matcher(question)).matches()) {
            boolean not = m.group(2) != null && m.group(2).contains("not");
            String named = m.group(3);
            // Word questions are split by what they name: a shape name gives "word shape", LEFT or
            // RIGHT gives "word side", and anything else plain "word"; e.g. negated LEFT gives
            // "word sidetrue".
            kind = m.group(1) + (m.group(1).equals("word") ? (isShape(named) ? " shape" : named.matches("LEFT|RIGHT") ? " side" : "") : "") + not;
            switch (m.group(1)) {
                case "colour":
                    // XOR with not flips the match for negated questions, so a tile inked in the
                    // named colour is wrong when the question says not.
                    return (word_view.getCurrentTextColor() == colorNamed(named)) != not;
                case "shape":
                    return (shadowOf(word_view.getBackground()).getCreatedFromResId() == shapeNamed(named)) != not;
                case "button":
                    // Side is decided by position alone: index 0 is LEFT and index 1 is RIGHT.
                    return (index == (named.equals("LEFT") ? 0 : 1)) != not;
                case "fruit which is":
                    return fruitColor(word).equals(named) != not;
                default:
                    return word.equals(named) != not;
            }
        }
        if ((m = MATHS.matcher(question)).matches()) {
            kind = "maths" + (m.group(3) != null);
            boolean even = (Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2))) % 2 == 0;
            // The statement is true when the sum's parity matches the named parity, flipped by
            // "not"; e.g. "3 + 4 is not EVEN." has sum 7, which is odd, so there is no match,
            // negation makes it true, and the TRUE tile answers.
            boolean statement = (even == m.group(4).equals("EVEN")) != (m.group(3) != null);
            return word.equals(statement ? "TRUE" : "FALSE");
        }
        if ((m = FLIES.matcher(question)).matches()) {
            kind = "flies" + (m.group(1) != null);
            boolean flies = false;
            // The |= keeps scanning every animal; the tile counts as flying if its word equals any
            // flying animal's string.
            for (int animal : MUtils.all_flying_animals)
                flies |= activity.getString(animal).equals(word);
            return flies != (m.group(1) != null);
        }
        m = FRUIT_IS.matcher(question);
        // Any question that no other pattern matches must be a fruit-is question; anything else
        // fails the test, with the question text as the message.
        assertTrue(question, m.matches());
        kind = "fruit is" + (m.group(2) != null);
        // Here the fruit is named in the question and the tile shows a colour name, the reverse of
        // the "fruit which is" case.
        return fruitColor(m.group(1)).equals(word) != (m.group(2) != null);
    }

    boolean isShape(String name) {
        for (MUtils.ShapeNameNValue shape : MUtils.all_shape_name_n_value)
            if (shape.getName(activity).equals(name))
                return true;
        return false;
    }

    /**
     * Unknown names fail the test instead of returning a default, as in the two lookups below.
     */
    int shapeNamed(String name) {
        for (MUtils.ShapeNameNValue shape : MUtils.all_shape_name_n_value)
            if (shape.getName(activity).equals(name))
                return shape.getResValue();
        throw new AssertionError("no shape " + name);
    }

    int colorNamed(String name) {
        for (MUtils.ColorNameNValue color : MUtils.all_color_name_n_value)
            if (color.getName(activity).equals(name))
                return color.getValue();
        throw new AssertionError("no colour " + name);
    }

    String fruitColor(String fruit) {
        for (MUtils.FruitNameColorNameValue f : MUtils.all_fruits_name_colorName_Value)
            if (f.getFruit_name(activity).equals(fruit))
                return f.getFruits_color_name(activity);
        throw new AssertionError("no fruit " + fruit);
    }

    @Test
    public void everyTypeInBothForms_rightTileCountsWrongTileEndsTheRun() {
        // 8 types, each plain and "not"; left or right and fruit colours come in two wordings
        int kinds = 20;
        Set<String> answered = new HashSet<>();
        Set<String> failed = new HashSet<>();
        launch();
        openScreen(R.id.tv_survival, GameScreenState.IN_GAME);
        pressStart();
        // The 2000-question cap ends the loop if some kind never shows up twice; the final
        // assertion then lists the kinds that did fail.
        for (int i = 0; i < 2000 && failed.size() < kinds; i++) {
            String question = text(R.id.tv_question_text);
            List<View> tiles = tiles();
            assertTrue(tiles.size() == 2 || tiles.size() == 3);
            for (int t = 0; t < tiles.size(); t++)
                assertEquals(question + " tile " + t, answers(question, tiles.get(t), t), "CORRECT".equals(tiles.get(t).getTag()));

            int score = Integer.parseInt(text(R.id.tv_ques_answered_total));
            // A kind's first sighting is answered right and its second wrong; once it has failed
            // it is answered right again, so each kind ends exactly one run.
            if (answered.add(kind) || failed.contains(kind)) {
                tileTagged("CORRECT").performClick();
                assertEquals(score + 1, Integer.parseInt(text(R.id.tv_ques_answered_total)));
            } else {
                tileTagged("INCORRECT").performClick();
                // The 1500 ms wait comes before the game-over options are checked for visibility.
                advance(1500);
                assertEquals(View.VISIBLE, view(R.id.rltv_on_game_over_options).getVisibility());
                failed.add(kind);
                tap(R.id.tv_retry_text);
                pressStart();
            }
        }
        assertEquals(failed.toString(), kinds, failed.size());
    }
}

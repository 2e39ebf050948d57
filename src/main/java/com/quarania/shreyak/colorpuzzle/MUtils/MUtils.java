/*
 * Holds app-wide static state and the tables that screens read: a sound flag, preference keys and
 * key builders, localized name/value pairs for shapes, colours, fruits and animals, and one shared
 * Random. The factories combine these pieces: addQuestions appends QuizQuestion objects to a
 * Challenge, and getAllChallenges and getAllBonusChallenges build new lists on every call.
 * getChallenge and the two count methods search or size those freshly built lists. Names are
 * stored as string resource ids and become text only when a Context is passed, so the tables can
 * be built without one.
 */
package com.quarania.shreyak.colorpuzzle.MUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.quarania.shreyak.colorpuzzle.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static com.quarania.shreyak.colorpuzzle.MUtils.QuizQuestion.QuestionType.*;

/**
 * Shared flags, preference keys, the tables the question builders draw from, the challenges and
 * the achievements.
 */
public class MUtils {
    /**
     * Static mutable flag shared across the whole process, so its value outlives any single
     * screen.
     */
    public static boolean sound_is_on = true;
    /**
     * The app shows no ads, so the disable-ads icon stays hidden.
     */
    public static boolean show_disable_adds_icon = false;
    /**
     * loggIfAllowed writes to the debug log only while this is true; while it is false, every call
     * does nothing.
     */
    private static boolean logging_allowed = false;

    /**
     * Fixed keys; keys that depend on a challenge number are built by the getPreffAcesStr methods
     * further down.
     */
    public static final String PREFF_MOST_RECENT_CHALLENGE = "PREFF_MOST_RECENT_CHALLENGE";
    public static final String PREFF_MOST_RECENT_BONUS_CHALLENGE = "PREFF_MOST_RECENT_BONUS_CHALLENGE";

    /**
     * The game screen's plain background, the same colour as in the game layout.
     */
    public static int default_bkg_color = Color.WHITE;

    /**
     * One generator shared by randomIntegerExcept and makeRandomSurvivalQuestion, so every random
     * draw in this class comes from the same sequence.
     */
    private static Random random = new Random();

    /**
     * Pairs a shape's string resource id with its drawable resource id; the text is looked up on
     * each call, so it follows the device's current language.
     */
    public static class ShapeNameNValue {
        private int name;
        private int res_value;

        ShapeNameNValue(int name, int res_value) {
            this.name = name;
            this.res_value = res_value;
        }

        public String getName(Context context) {
            return context.getString(name);
        }

        public int getResValue() {
            return res_value;
        }
    }

    /**
     * Pairs a colour's string resource id with a packed ARGB int, the form that Android colour
     * setters take.
     */
    public static class ColorNameNValue {
        private int name;
        private int value;

        ColorNameNValue(int name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName(Context context) {
            return context.getString(name);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Refers to a shared ColorNameNValue instead of holding its own colour, so a fruit's colour
     * name and colour value always come from the same colour-table entry.
     */
    public static class FruitNameColorNameValue {
        private int fruit_name;
        private ColorNameNValue fruits_color;

        FruitNameColorNameValue(int fruit_name, ColorNameNValue fruits_color) {
            this.fruit_name = fruit_name;
            this.fruits_color = fruits_color;
        }

        public String getFruit_name(Context context) {
            return context.getString(fruit_name);
        }

        public String getFruits_color_name(Context context) {
            return fruits_color.getName(context);
        }

        public int getFruits_color_value() {
            return fruits_color.getValue();
        }
    }

    public static final ShapeNameNValue shape_circle = new ShapeNameNValue(R.string.shape_circle, R.drawable.tile_circle);
    public static final ShapeNameNValue shape_square = new ShapeNameNValue(R.string.shape_square, R.drawable.tile_square);
    /**
     * These arrays list the constants above, so a new shape or colour needs both its constant and
     * a place in the array before anything that picks from the array can choose it.
     */
    public static final ShapeNameNValue[] all_shape_name_n_value = {shape_circle, shape_square};

    public static final ColorNameNValue color_red = new ColorNameNValue(R.string.color_red, 0xFFD32F2F);
    public static final ColorNameNValue color_green = new ColorNameNValue(R.string.color_green, 0xFF388E3C);
    public static final ColorNameNValue color_blue = new ColorNameNValue(R.string.color_blue, 0xFF1976D2);
    public static final ColorNameNValue color_orange = new ColorNameNValue(R.string.color_orange, 0xFFF57C00);
    public static final ColorNameNValue color_purple = new ColorNameNValue(R.string.color_purple, 0xFF7B1FA2);
    public static final ColorNameNValue color_brown = new ColorNameNValue(R.string.color_brown, 0xFF6D4C41);
    public static final ColorNameNValue[] all_color_name_n_value = {color_red, color_green, color_blue, color_orange, color_purple, color_brown};

    /**
     * Each fruit has a colour no other fruit has, and there are no more fruits than colours.
     */
    public static final FruitNameColorNameValue[] all_fruits_name_colorName_Value = {
            new FruitNameColorNameValue(R.string.fruit_apple, color_red),
            new FruitNameColorNameValue(R.string.fruit_lime, color_green),
            new FruitNameColorNameValue(R.string.fruit_blueberry, color_blue),
            new FruitNameColorNameValue(R.string.fruit_orange, color_orange),
            new FruitNameColorNameValue(R.string.fruit_grape, color_purple),
            new FruitNameColorNameValue(R.string.fruit_coconut, color_brown)};

    /**
     * String resource ids only, four in each group; getString on a Context turns them into text.
     */
    public static final int[] all_flying_animals = {R.string.animal_bird, R.string.animal_bat, R.string.animal_bee, R.string.animal_eagle};
    public static final int[] all_not_flying_animals = {R.string.animal_dog, R.string.animal_cat, R.string.animal_fish, R.string.animal_horse};

    /**
     * Each key is the prefix plus the signed number, so bonus challenge -1 gets
     * PREFF_CHALLENGE_STARS_-1 and never clashes with regular challenge 1.
     */
    public static String getPreffAcesStrChalengeStarEarned(int challenge_num) {
        return "PREFF_CHALLENGE_STARS_" + challenge_num;
    }

    public static String getPreffAcesStrChalengeBestTime(int challenge_num) {
        return "PREFF_CHALLENGE_BEST_TIME_" + challenge_num;
    }

    public static String getPreffAcesStrChalengeFailed(int challenge_num) {
        return "PREFF_CHALLENGE_FAILED_" + challenge_num;
    }

    /**
     * A random int from min (inclusive) to max (exclusive) other than except; the range must hold
     * another value.
     */
    public static int randomIntegerExcept(int min, int max, int except) {
        // Redraws until the value differs from except: with min 0, max 3 and except 1, the loop
        // ends on 0 or 2. When max is not above min, nextInt throws IllegalArgumentException
        // instead of looping.
        int random_int;
        do {
            random_int = min + random.nextInt(max - min);
        } while (random_int == except);
        return random_int;
    }

    public static String milliSecondsToMinAndSec(long milli_seconds) {
        // Integer division drops the leftover milliseconds: 65000 gives 65 seconds, shown as 1:05,
        // and 1999 gives 0:01.
        long seconds = milli_seconds / 1000;
        // Locale.US keeps the digits in ASCII whatever the device locale, and %02d pads the
        // seconds, so 5 s reads 0:05.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * After delay_ms, shows the view and starts the animation on it.
     */
    public static void animateAfter(Context context, long delay_ms, Handler handler, final View view, final Animation animation) {
        // The view is made visible inside the delayed task, so it keeps its current visibility
        // until the animation starts; the task runs on the thread of the handler's looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(animation);
            }
        }, delay_ms);
    }

    public static void loggIfAllowed(String tag, String msg) {
        if (logging_allowed)
            Log.d(tag, msg);
    }

    /**
     * Builds the store-page address from the running package name, so the link follows whatever
     * package the app is built into.
     */
    public static String getPlayStoreURL(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static QuizQuestion makeRandomSurvivalQuestion() {
        QuizQuestion.QuestionType[] question_types = QuizQuestion.QuestionType.values();
        // Every QuestionType is equally likely; the background change and dont_do are coin flips,
        // and 2 + nextInt(2) gives 2 or 3 answer options.
        return new QuizQuestion(question_types[random.nextInt(question_types.length)], random.nextBoolean(), 2 + random.nextInt(2), random.nextBoolean());
    }

    /**
     * Appends one question per listed type, in the order given, each sharing the same three
     * settings; a type listed twice yields two questions.
     */
    private static void addQuestions(Challenge challenge, boolean change_bkg, int num_options, boolean dont_do, QuizQuestion.QuestionType... question_types) {
        for (QuizQuestion.QuestionType question_type : question_types) {
            challenge.addQuestion(new QuizQuestion(question_type, change_bkg, num_options, dont_do));
        }
    }

    /**
     * Challenges 1 to 13. Times are in seconds: total time, then the times under which one, two
     * and three stars are earned.
     */
    public static List<Challenge> getAllChallenges() {
        List<Challenge> all_challenges = new ArrayList<>();
        Challenge challenge;

        // Challenge 1 has five plain two-option questions with no background change and no
        // dont_do, which appear in the game as five progress rings.
        challenge = new Challenge(1, 30, 30, 20, 12, R.string.challenge_1, Challenge.Difficulty.BASIC);
        addQuestions(challenge, false, 2, false, CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, LEFT_RIGHT, MATHS_TRUE_FALSE);
        all_challenges.add(challenge);

        challenge = new Challenge(2, 30, 30, 20, 12, R.string.challenge_2, Challenge.Difficulty.BASIC);
        addQuestions(challenge, false, 2, false, CLICK_WORD_WITH_SHAPES, WHAT_FLIES, FRUIT_COLORS, CLICK_COLOR, CLICK_WORD);
        all_challenges.add(challenge);

        challenge = new Challenge(3, 35, 35, 24, 15, R.string.challenge_3, Challenge.Difficulty.BASIC);
        addQuestions(challenge, false, 2, false, CLICK_COLOR, CLICK_SHAPE, WHAT_FLIES, LEFT_RIGHT, FRUIT_COLORS, MATHS_TRUE_FALSE);
        all_challenges.add(challenge);

        challenge = new Challenge(4, 35, 35, 24, 15, R.string.challenge_4, Challenge.Difficulty.BASIC);
        // Settings can differ within a challenge by calling addQuestions more than once: here five
        // three-option questions are followed by one two-option LEFT_RIGHT, six questions in all.
        addQuestions(challenge, false, 3, false, CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, CLICK_WORD_WITH_SHAPES, WHAT_FLIES);
        addQuestions(challenge, false, 2, false, LEFT_RIGHT);
        all_challenges.add(challenge);

        // Challenges 5 and 6 are the first with dont_do questions; in challenge 5 they are the
        // last two.
        challenge = new Challenge(5, 40, 40, 28, 18, R.string.challenge_5, Challenge.Difficulty.NORMAL);
        addQuestions(challenge, false, 2, false, CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, LEFT_RIGHT);
        addQuestions(challenge, false, 2, true, CLICK_COLOR, WHAT_FLIES);
        all_challenges.add(challenge);

        challenge = new Challenge(6, 40, 40, 28, 18, R.string.challenge_6, Challenge.Difficulty.NORMAL);
        addQuestions(challenge, false, 3, false, CLICK_COLOR, CLICK_WORD_WITH_SHAPES, WHAT_FLIES);
        addQuestions(challenge, false, 2, true, CLICK_WORD, LEFT_RIGHT, MATHS_TRUE_FALSE);
        all_challenges.add(challenge);

        challenge = new Challenge(7, 45, 45, 32, 20, R.string.challenge_7, Challenge.Difficulty.NORMAL);
        // Challenge 7 is the first to change the background.
        addQuestions(challenge, true, 2, false, CLICK_COLOR, FRUIT_COLORS, MATHS_TRUE_FALSE);
        addQuestions(challenge, false, 3, true, CLICK_SHAPE, CLICK_WORD, WHAT_FLIES);
        addQuestions(challenge, false, 2, true, LEFT_RIGHT);
        all_challenges.add(challenge);

        challenge = new Challenge(8, 45, 45, 32, 20, R.string.challenge_8, Challenge.Difficulty.NORMAL);
        addQuestions(challenge, true, 3, false, CLICK_COLOR, WHAT_FLIES);
        addQuestions(challenge, false, 3, true, CLICK_WORD, CLICK_SHAPE, CLICK_WORD_WITH_SHAPES);
        addQuestions(challenge, true, 2, true, FRUIT_COLORS, LEFT_RIGHT);
        all_challenges.add(challenge);

        challenge = new Challenge(9, 50, 50, 36, 24, R.string.challenge_9, Challenge.Difficulty.NORMAL);
        addQuestions(challenge, false, 3, true, CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, CLICK_WORD_WITH_SHAPES, WHAT_FLIES);
        addQuestions(challenge, true, 2, true, FRUIT_COLORS, LEFT_RIGHT, MATHS_TRUE_FALSE);
        all_challenges.add(challenge);

        challenge = new Challenge(10, 50, 50, 36, 24, R.string.challenge_10, Challenge.Difficulty.ADVANCED);
        addQuestions(challenge, true, 3, true, CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, WHAT_FLIES);
        addQuestions(challenge, true, 3, false, CLICK_WORD_WITH_SHAPES);
        addQuestions(challenge, true, 2, true, LEFT_RIGHT, FRUIT_COLORS, MATHS_TRUE_FALSE);
        all_challenges.add(challenge);

        challenge = new Challenge(11, 55, 55, 40, 26, R.string.challenge_11, Challenge.Difficulty.ADVANCED);
        addQuestions(challenge, true, 3, true, CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, CLICK_WORD_WITH_SHAPES, WHAT_FLIES);
        addQuestions(challenge, true, 2, true, LEFT_RIGHT, FRUIT_COLORS, MATHS_TRUE_FALSE);
        addQuestions(challenge, true, 3, false, CLICK_COLOR);
        all_challenges.add(challenge);

        // Challenges 11 to 13 share the same first eight questions and differ only in their last
        // group; 12 and 13 also share their times.
        challenge = new Challenge(12, 60, 60, 44, 30, R.string.challenge_12, Challenge.Difficulty.ADVANCED);
        addQuestions(challenge, true, 3, true, CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, CLICK_WORD_WITH_SHAPES, WHAT_FLIES);
        addQuestions(challenge, true, 2, true, LEFT_RIGHT, FRUIT_COLORS, MATHS_TRUE_FALSE);
        addQuestions(challenge, true, 3, false, CLICK_WORD, CLICK_SHAPE);
        all_challenges.add(challenge);

        challenge = new Challenge(13, 60, 60, 44, 30, R.string.challenge_13, Challenge.Difficulty.ADVANCED);
        addQuestions(challenge, true, 3, true, CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, CLICK_WORD_WITH_SHAPES, WHAT_FLIES);
        addQuestions(challenge, true, 2, true, LEFT_RIGHT, FRUIT_COLORS, MATHS_TRUE_FALSE);
        addQuestions(challenge, true, 3, false, CLICK_COLOR, WHAT_FLIES);
        all_challenges.add(challenge);

        // Each call returns a new list of newly built Challenge objects, so a caller can change
        // its copy without affecting another caller's.
        return all_challenges;
    }

    public static int getTotalNumChallenges() {
        // Builds the full list only to count it, which gives 13 with the entries above.
        return getAllChallenges().size();
    }

    /**
     * Bonus challenges -1 to -4, each built around one kind of question.
     */
    public static List<Challenge> getAllBonusChallenges() {
        List<Challenge> all_bonus_challenges = new ArrayList<>();
        Challenge challenge;

        // Bonus challenges 1 to 3 each repeat one type six times: three plain questions, then
        // three with a background change and dont_do.
        challenge = new Challenge(-1, 25, 25, 16, 10, R.string.bonus_challenge_1, Challenge.Difficulty.BONUS);
        addQuestions(challenge, false, 2, false, MATHS_TRUE_FALSE, MATHS_TRUE_FALSE, MATHS_TRUE_FALSE);
        addQuestions(challenge, true, 2, true, MATHS_TRUE_FALSE, MATHS_TRUE_FALSE, MATHS_TRUE_FALSE);
        all_bonus_challenges.add(challenge);

        challenge = new Challenge(-2, 25, 25, 16, 10, R.string.bonus_challenge_2, Challenge.Difficulty.BONUS);
        addQuestions(challenge, false, 2, false, LEFT_RIGHT, LEFT_RIGHT, LEFT_RIGHT);
        addQuestions(challenge, true, 2, true, LEFT_RIGHT, LEFT_RIGHT, LEFT_RIGHT);
        all_bonus_challenges.add(challenge);

        challenge = new Challenge(-3, 25, 25, 16, 10, R.string.bonus_challenge_3, Challenge.Difficulty.BONUS);
        addQuestions(challenge, false, 2, false, FRUIT_COLORS, FRUIT_COLORS, FRUIT_COLORS);
        addQuestions(challenge, true, 2, true, FRUIT_COLORS, FRUIT_COLORS, FRUIT_COLORS);
        all_bonus_challenges.add(challenge);

        // Bonus 4 uses the same eight questions as the first two groups of challenges 11 to 13,
        // but with shorter times than those challenges.
        challenge = new Challenge(-4, 45, 45, 32, 22, R.string.bonus_challenge_4, Challenge.Difficulty.BONUS);
        addQuestions(challenge, true, 3, true, CLICK_COLOR, CLICK_WORD, CLICK_SHAPE, CLICK_WORD_WITH_SHAPES, WHAT_FLIES);
        addQuestions(challenge, true, 2, true, LEFT_RIGHT, FRUIT_COLORS, MATHS_TRUE_FALSE);
        all_bonus_challenges.add(challenge);

        return all_bonus_challenges;
    }

    public static int getTotalNumBonusChallenges() {
        return getAllBonusChallenges().size();
    }

    /**
     * The regular or bonus challenge of that number, or null when there is none.
     */
    public static Challenge getChallenge(int challenge_num) {
        // A negative number selects the bonus list, while 0 and positive numbers search the
        // regular list, so 0 or 14 return null.
        List<Challenge> challenges = challenge_num < 0 ? getAllBonusChallenges() : getAllChallenges();
        for (Challenge challenge : challenges) {
            if (challenge.getChallenge_num() == challenge_num)
                return challenge;
        }
        return null;
    }

    /**
     * In the order ckeckAchievements reads them; the preference keys are "PREF_ACHIEVEMENT_" and
     * the index.
     */
    public static List<Achievementt> getAchivementList() {
        List<Achievementt> achivement_list = new ArrayList<>();
        // Entries 0 and 4 are the only ones built with award_big, true and 100; the achievements
        // screen shows exactly these two with larger text.
        achivement_list.add(new Achievementt(R.drawable.award_big, R.string.award_title_0, R.string.award_dsc_0, true, 100, "PREF_ACHIEVEMENT_0", "achievement_0"));
        achivement_list.add(new Achievementt(R.drawable.award_small, R.string.award_title_1, R.string.award_dsc_1, false, 50, "PREF_ACHIEVEMENT_1", "achievement_1"));
        achivement_list.add(new Achievementt(R.drawable.award_small, R.string.award_title_2, R.string.award_dsc_2, false, 30, "PREF_ACHIEVEMENT_2", "achievement_2"));
        achivement_list.add(new Achievementt(R.drawable.award_small, R.string.award_title_3, R.string.award_dsc_3, false, 20, "PREF_ACHIEVEMENT_3", "achievement_3"));
        achivement_list.add(new Achievementt(R.drawable.award_big, R.string.award_title_4, R.string.award_dsc_4, true, 100, "PREF_ACHIEVEMENT_4", "achievement_4"));
        achivement_list.add(new Achievementt(R.drawable.award_small, R.string.award_title_5, R.string.award_dsc_5, false, 10, "PREF_ACHIEVEMENT_5", "achievement_5"));
        achivement_list.add(new Achievementt(R.drawable.award_small, R.string.award_title_6, R.string.award_dsc_6, false, 20, "PREF_ACHIEVEMENT_6", "achievement_6"));
        return achivement_list;
    }
}

/*
 * Checks game rules by playing through the UI and reading shared preferences: stars and best time
 * for challenge 1, failure counting, the survival high score, the seven award flags, and the order
 * of award and rating dialogs. Each helper plays one scenario from the menu and returns what it
 * showed or stored. awardsAfter and dialogChain seed preferences, launch the activity, open
 * achievements, and destroy the activity before returning, so each of their calls starts with a
 * new launch.
 */
package com.quarania.shreyak.colorpuzzle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import com.quarania.shreyak.colorpuzzle.MUtils.GameScreenState;
import com.quarania.shreyak.colorpuzzle.MUtils.MUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rules that the jobs rest on: stars and best times, failures and scores, awards. */
public class RulesTest extends AppTestBase {

    /** Plays challenge 1 (stars under 30, 20 and 12 s), answering the last question at elapsed_ms. */
    int playChallenge1(long elapsed_ms) {
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        openCard(0);
        pressStart();
        // Four right answers come before the wait and a fifth after it, so only the last answer's
        // time is shifted by elapsed_ms; the success-screen assertion below confirms that five
        // answers end the challenge.
        for (int i = 0; i < 4; i++)
            tileTagged("CORRECT").performClick();
        advance(elapsed_ms);
        tileTagged("CORRECT").performClick();
        advance(3000);
        assertEquals(GameScreenState.IN_SUCCESS_CHALLENGE, activity.current_game_screen);
        int stars = 0;
        // A star counts as earned when its ImageView's drawable was created from star_icon.
        for (int id : new int[]{R.id.iv_star_left, R.id.iv_star_mid, R.id.iv_star_right})
            if (shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId() == R.drawable.star_icon)
                stars++;
        tap(R.id.tv_menu_buttoon);
        back(GameScreenState.IN_MENU);
        return stars;
    }

    @Test
    public void starsByStrictThresholds_starsAndBestTimeSavedOnlyWhenBetter() {
        launch();
        String stars_key = MUtils.getPreffAcesStrChalengeStarEarned(1);
        String best_key = MUtils.getPreffAcesStrChalengeBestTime(1);

        // The thresholds are strict: 12000 ms is not under 12 s, so it earns 2 stars, not 3.
        assertEquals(2, playChallenge1(12000));
        assertEquals(2, prefs().getInt(stars_key, 0));
        assertEquals(12000, prefs().getLong(best_key, 0));

        // A worse run of 20000 ms earns 1 star and leaves both stored values as they were.
        assertEquals(1, playChallenge1(20000));
        assertEquals(2, prefs().getInt(stars_key, 0));
        assertEquals(12000, prefs().getLong(best_key, 0));

        // At 11990 ms, just under 12 s, the run earns 3 stars and both keys are overwritten.
        assertEquals(3, playChallenge1(11990));
        assertEquals(3, prefs().getInt(stars_key, 0));
        assertEquals(11990, prefs().getLong(best_key, 0));
    }

    void failChallenge1() {
        openCard(0);
        pressStart();
        tileTagged("INCORRECT").performClick();
        advance(1500);
        tap(R.id.tv_quit_challenge_text);
    }

    String survivalGameOver(int answers) {
        openScreen(R.id.tv_survival, GameScreenState.IN_GAME);
        pressStart();
        for (int i = 0; i < answers; i++)
            tileTagged("CORRECT").performClick();
        tileTagged("INCORRECT").performClick();
        advance(1500);
        String info = text(R.id.tv_game_over_info);
        tap(R.id.tv_quit_challenge_text);
        return info;
    }

    @Test
    public void failuresCountOnlyWithoutAStar_highScoreReplacedOnlyWhenBeaten() {
        String failed_key = MUtils.getPreffAcesStrChalengeFailed(1);
        launch();
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        failChallenge1();
        failChallenge1();
        assertEquals(2, prefs().getInt(failed_key, 0));
        // Once challenge 1 holds a star, a further failure leaves the count at 2.
        prefs().edit().putInt(MUtils.getPreffAcesStrChalengeStarEarned(1), 1).commit();
        failChallenge1();
        assertEquals(2, prefs().getInt(failed_key, 0));

        tap(R.id.iv_back_button_challenge_selector);
        // With no high score stored, 0 shows "Your score". Then 2 beats 0, shows "New high score!"
        // and is stored. An equal 2 or a lower 1 shows "Great job!" and leaves 2 in place.
        assertEquals("Incorrect!\nYour score\n0", survivalGameOver(0));
        assertEquals("Incorrect!\nNew high score!\n2", survivalGameOver(2));
        assertEquals(2, prefs().getInt("survival_score", 0));
        assertEquals("Incorrect!\nGreat job! Your score\n2", survivalGameOver(2));
        assertEquals("Incorrect!\nGreat job! Your score\n1", survivalGameOver(1));
        assertEquals(2, prefs().getInt("survival_score", 0));
    }

    /** Opens the achievements screen with the given stars and failures; returns the awards then held. */
    List<Integer> awardsAfter(int stars, int[] challenges, int failures_of_3) {
        // Clearing first drops the awards, stars and failures left by the previous call, so each
        // call sees only the values seeded here.
        prefs().edit().clear().putBoolean("RATED_ON_PLAY_STORE", true).putInt(MUtils.getPreffAcesStrChalengeFailed(3), failures_of_3).commit();
        for (int challenge_num : challenges)
            prefs().edit().putInt(MUtils.getPreffAcesStrChalengeStarEarned(challenge_num), stars).commit();
        launch();
        openScreen(R.id.tv_achievements, GameScreenState.IN_ACHIVEMENTS);
        // The activity is taken through pause, stop and destroy before the flags are read.
        controller.pause().stop().destroy();
        return heldAwards();
    }

    List<Integer> heldAwards() {
        List<Integer> held = new ArrayList<>();
        // Award flags live under the keys PREF_ACHIEVEMENT_0 to PREF_ACHIEVEMENT_6.
        for (int i = 0; i < 7; i++)
            if (prefs().getBoolean("PREF_ACHIEVEMENT_" + i, false))
                held.add(i);
        return held;
    }

    @Test
    public void eachAwardCondition() {
        int[] six_to_eight = {6, 7, 8};
        int[] one_to_five = {1, 2, 3, 4, 5};
        // With 3 stars on challenges 6 to 8 the awards are 0, 1 and 6; 2 stars drop award 0; 1
        // star leaves only award 6; 3 stars on just 6 and 7 give none.
        assertEquals(List.of(0, 1, 6), awardsAfter(3, six_to_eight, 0));
        assertEquals(List.of(1, 6), awardsAfter(2, six_to_eight, 0));
        assertEquals(List.of(6), awardsAfter(1, six_to_eight, 0));
        assertEquals(List.of(), awardsAfter(3, new int[]{6, 7}, 0));
        // With 1 star on challenges 1 to 5, 20 failures of challenge 3 give awards 2 and 5, 21
        // failures drop award 2, and challenges 1 to 4 alone give none.
        assertEquals(List.of(2, 5), awardsAfter(1, one_to_five, 20));
        assertEquals(List.of(5), awardsAfter(1, one_to_five, 21));
        assertEquals(List.of(), awardsAfter(1, new int[]{1, 2, 3, 4}, 0));
        // A star on each of challenges -1 to -4 gives award 4; only three of them give none.
        assertEquals(List.of(4), awardsAfter(1, new int[]{-1, -2, -3, -4}, 0));
        assertEquals(List.of(), awardsAfter(1, new int[]{-1, -2, -3}, 0));
    }

    @Test
    public void wonAfterFiveFailures_awardedForThePlayedChallenge() {
        prefs().edit().putInt(MUtils.getPreffAcesStrChalengeFailed(2), 4).commit();
        launch();
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        openCard(1);
        winStartedChallenge();
        advance(4000);
        // With 4 stored failures the win brings no award; the count is then raised to 5, and
        // opening achievements grants award 3.
        assertEquals(List.of(), heldAwards());

        prefs().edit().putInt(MUtils.getPreffAcesStrChalengeFailed(2), 5).commit();
        back(GameScreenState.IN_CHALLENGE_SELECT);
        back(GameScreenState.IN_MENU);
        openScreen(R.id.tv_achievements, GameScreenState.IN_ACHIVEMENTS);
        assertEquals(List.of(3), heldAwards());
    }

    /** Opens the achievements screen and reads the award dialogs that follow, closing each with OK. */
    List<String> dialogChain() {
        launch();
        openScreen(R.id.tv_achievements, GameScreenState.IN_ACHIVEMENTS);
        List<String> titles = new ArrayList<>();
        // Each pass records the showing dialog's title and closes it; the loop ends once no dialog
        // is left showing.
        while (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            titles.add(awardDialogTitle());
            dismissLatest();
        }
        controller.pause().stop().destroy();
        return titles;
    }

    @Test
    public void awardDialogsQueue_ratingPromptFollowsUnlessRatedOrAfterAward4() {
        for (int i = 6; i <= 8; i++)
            prefs().edit().putInt(MUtils.getPreffAcesStrChalengeStarEarned(i), 3).commit();
        String rate = context().getString(R.string.it_helps);
        // Awards appear in index order (0, 1, 6), followed by the rating prompt.
        assertEquals(List.of(title(0), title(1), title(6), rate), dialogChain());

        prefs().edit().clear().commit();
        for (int i = -4; i <= -1; i++)
            prefs().edit().putInt(MUtils.getPreffAcesStrChalengeStarEarned(i), 1).commit();
        // After award 4 alone, no rating prompt follows.
        assertEquals(List.of(title(4)), dialogChain());

        prefs().edit().clear().putBoolean("RATED_ON_PLAY_STORE", true).commit();
        for (int i = 1; i <= 5; i++)
            prefs().edit().putInt(MUtils.getPreffAcesStrChalengeStarEarned(i), 1).commit();
        // With RATED_ON_PLAY_STORE set, awards 2 and 5 show without the prompt.
        assertEquals(List.of(title(2), title(5)), dialogChain());
    }

    Context context() {
        return RuntimeEnvironment.getApplication();
    }

    String title(int award) {
        return MUtils.getAchivementList().get(award).getTitle(context());
    }
}

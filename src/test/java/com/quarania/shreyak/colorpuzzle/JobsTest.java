/*
 * Drives each user-facing feature end to end under Robolectric, using the AppTestBase helpers.
 * launch goes through the splash to the menu, and tap and openScreen click real views, then
 * advance the main looper in small steps so animations finish. Assertions read views,
 * SharedPreferences, started intents, dialogs and toasts. Preferences persist within a test, so a
 * test that needs saved progress writes it before launch and the activity reads it on start. In a
 * game, pressStart must come before any tile tap, and tiles are found by their CORRECT or
 * INCORRECT tag.
 */
package com.quarania.shreyak.colorpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarania.shreyak.colorpuzzle.CustomViews.CustomImageButton;
import com.quarania.shreyak.colorpuzzle.CustomViews.CustomTextView;
import com.quarania.shreyak.colorpuzzle.MUtils.GameScreenState;
import com.quarania.shreyak.colorpuzzle.MUtils.MUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test for each job that the app offers, run as its users run it. */
public class JobsTest extends AppTestBase {
    /**
     * The expected share and store-page link, which matches what MUtils.getPlayStoreURL builds for
     * this package.
     */
    static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.quarania.shreyak.colorpuzzle";

    @Test
    public void start_splashOpensTheMenuWhichComesInAfter700ms() {
        // The splash starts the menu and finishes itself within the same setup pass, so its next
        // started intent is available at once.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMainMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        activity = Robolectric.buildActivity(ActivityMainMenu.class, next).setup().get();
        // At 600 ms the menu layout is still INVISIBLE; by 1600 ms every menu entry is visible.
        advance(600);
        assertEquals(View.INVISIBLE, view(R.id.constLayout_menu).getVisibility());
        advance(1000);
        for (int id : new int[]{R.id.tv_challenge_mode, R.id.tv_survival, R.id.tv_bonus_challenges, R.id.tv_achievements, R.id.iv_exit, R.id.iv_share})
            assertEquals(View.VISIBLE, view(id).getVisibility());
        // After a further 5000 ms the gear and needle animations have not ended, so they keep
        // repeating instead of stopping.
        advance(5000);
        for (int id : new int[]{R.id.imageView_icon_large_gear1, R.id.imageView_icon_large_gear2, R.id.imageView_icon_large_gear3, R.id.imageView_icon_large_needle})
            assertFalse(view(id).getAnimation().hasEnded());
    }

    @Test
    public void soundToggle_isSavedReadBackAndSilencesTheSounds() {
        launch();
        // Tapping the toggle writes sound_on as false at once, with no screen change needed.
        tap(R.id.iv_music_toggle);
        assertFalse(prefs().getBoolean("sound_on", true));
        openScreen(R.id.tv_survival, GameScreenState.IN_GAME);
        pressStart();
        tileTagged("CORRECT").performClick();
        // isPlaying is checked without advancing time; the base class gives every sound clip a 100
        // ms length.
        assertFalse(activity.mediaPlayer_correct.isPlaying());

        // Destroying and relaunching the activity shows that the toggle icon comes from the saved
        // preference, not from the earlier activity instance.
        controller.pause().stop().destroy();
        launch();
        assertEquals(R.drawable.sound_off_icon, shadowOf(((ImageView) view(R.id.iv_music_toggle)).getDrawable()).getCreatedFromResId());
        tap(R.id.iv_music_toggle);
        assertEquals(R.drawable.sound_on_icon, shadowOf(((ImageView) view(R.id.iv_music_toggle)).getDrawable()).getCreatedFromResId());
        openScreen(R.id.tv_survival, GameScreenState.IN_GAME);
        pressStart();
        tileTagged("CORRECT").performClick();
        // After sound is turned back on, the same correct tap starts the correct-answer player.
        assertTrue(activity.mediaPlayer_correct.isPlaying());
    }

    @Test
    public void shareApp_opensAChooserWithTheStoreLink() {
        launch();
        tap(R.id.iv_share);
        assertEquals(STORE_URL, sharedText());
    }

    /**
     * Reads the next started activity, so each share intent can be read only once and in order; it
     * also checks that the chooser wraps an ACTION_SEND.
     */
    String sharedText() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void exit_closesTheApp() {
        launch();
        tap(R.id.iv_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void challengeSelector_showsCardsScrollsAndReturnsToTheLastPlayedCard() {
        launch();
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        RecyclerView recycler = view(R.id.recycler_challenges);
        // There is one more card than there are challenges; the extra last card opens the bonus
        // list, as the bonus test shows.
        assertEquals(MUtils.getTotalNumChallenges() + 1, recycler.getAdapter().getItemCount());
        assertEquals("Challenge 1", cardName(0));
        assertEquals(ContextCompat.getColor(activity, R.color.challenge_bkg_basic), ((CardView) card(0)).getCardBackgroundColor().getDefaultColor());

        // The arrow buttons are only checked for moving the offset in the right direction; the
        // distance moved is not checked.
        int offset = recycler.computeHorizontalScrollOffset();
        tap(R.id.tv_scroll_right);
        assertTrue(recycler.computeHorizontalScrollOffset() > offset);
        offset = recycler.computeHorizontalScrollOffset();
        tap(R.id.tv_scroll_left);
        assertTrue(recycler.computeHorizontalScrollOffset() < offset);

        // Card 6 is challenge 7; after backing out of its game, the selector scrolls so that this
        // card is the first fully visible one.
        openCard(6);
        assertEquals(GameScreenState.IN_GAME, activity.current_game_screen);
        openScreen(R.id.iv_back_button_game, GameScreenState.IN_CHALLENGE_SELECT);
        assertEquals(6, ((LinearLayoutManager) recycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        openScreen(R.id.iv_back_button_challenge_selector, GameScreenState.IN_MENU);
    }

    String cardName(int position) {
        return ((TextView) card(position).findViewById(R.id.tv_challenge_nuuumm)).getText().toString();
    }

    @Test
    public void bonusChallenges_fromTheMenuAndFromTheBonusTile() {
        launch();
        openScreen(R.id.tv_bonus_challenges, GameScreenState.IN_CHALLENGE_SELECT);
        RecyclerView recycler = view(R.id.recycler_challenges);
        // Four cards, one for each of the bonus challenges in MUtils.
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals("Bonus 1", cardName(0));
        assertEquals(ContextCompat.getColor(activity, R.color.challenge_bkg_bonus), ((CardView) card(0)).getCardBackgroundColor().getDefaultColor());

        openScreen(R.id.iv_back_button_challenge_selector, GameScreenState.IN_MENU);
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        // Position getTotalNumChallenges is the extra last card, and opening it switches the same
        // recycler to the bonus list.
        openCard(MUtils.getTotalNumChallenges());
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals("Bonus 4", cardName(3));
    }

    @Test
    public void playChallenge_ringsFillAndTheSuccessScreenSavesStarsAndTime() {
        launch();
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        openCard(0);
        ViewGroup rings = view(R.id.linearLayout_game_prog);
        // Before start, challenge 1 shows its 30 s limit and one ring per question, and its first
        // tile is a Start button.
        assertEquals("30", text(R.id.tv_time_left));
        assertEquals(5, rings.getChildCount());
        assertEquals("0 / 5", text(R.id.tv_ques_answered_total));
        assertEquals("Start", ((TextView) ((ViewGroup) view(R.id.lin_lay_answer_chooser)).getChildAt(0)).getText().toString());

        pressStart();
        // Each correct tap marks ring i - 1 and advances the counter at once, with no time passing
        // between taps.
        for (int i = 1; i <= 5; i++) {
            tileTagged("CORRECT").performClick();
            ImageView ring = rings.getChildAt(i - 1).findViewById(R.id.iv_proggg_image);
            assertEquals(R.drawable.correct, shadowOf(ring.getDrawable()).getCreatedFromResId());
            assertEquals(i + " / 5", text(R.id.tv_ques_answered_total));
        }
        // The success screen appears after a delay following the last answer, and 3000 ms covers
        // that delay.
        advance(3000);
        assertEquals(GameScreenState.IN_SUCCESS_CHALLENGE, activity.current_game_screen);
        // No time passed while answering, so the elapsed time is 0:00, under the 12 s three-star
        // limit; that earns three stars and saves a best time.
        for (int id : new int[]{R.id.iv_star_left, R.id.iv_star_mid, R.id.iv_star_right})
            assertEquals(R.drawable.star_icon, shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId());
        assertEquals("0:00", text(R.id.tv_comp_timmme));
        assertEquals("Best : 0:00", text(R.id.tv_best_challenge_time));
        assertEquals(3, prefs().getInt(MUtils.getPreffAcesStrChalengeStarEarned(1), 0));
        assertTrue(prefs().contains(MUtils.getPreffAcesStrChalengeBestTime(1)));

        tap(R.id.tv_share_buttoon);
        // The share text is the challenge name and time, a blank line, then the store link.
        assertEquals("Colour Puzzle Challenge 1 Score : 0:00\n\n" + STORE_URL, sharedText());
        openScreen(R.id.tv_menu_buttoon, GameScreenState.IN_CHALLENGE_SELECT);
    }

    @Test
    public void failChallenge_wrongTapShowsTheOverlayRetryRestartsAndTimeOutIsSaid() {
        launch();
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        openCard(0);
        pressStart();
        // A wrong tap flashes the overlay at once; 1500 ms later every tile shows its mark and the
        // game-over panel is up.
        tileTagged("INCORRECT").performClick();
        assertEquals(View.VISIBLE, view(R.id.view_flash_color).getVisibility());
        advance(1500);
        for (View tile : tiles())
            assertEquals(View.VISIBLE, tile.findViewById(R.id.iv_correct_incorrect).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rltv_on_game_over_options).getVisibility());
        assertEquals("Incorrect!", text(R.id.tv_game_over_info));
        // Failures are counted per challenge, one for each failed attempt.
        assertEquals(1, prefs().getInt(MUtils.getPreffAcesStrChalengeFailed(1), 0));

        // Retry resets the counter and the clock, then waits for Start again.
        tap(R.id.tv_retry_text);
        assertEquals(View.GONE, view(R.id.rltv_on_game_over_options).getVisibility());
        assertEquals("0 / 5", text(R.id.tv_ques_answered_total));
        assertEquals("30", text(R.id.tv_time_left));
        pressStart();
        // 31000 ms runs past the 30 s limit, so the clock stops at 0 and the fail count rises to
        // 2, the same counter a wrong tap increments.
        advance(31000);
        assertEquals("0", text(R.id.tv_time_left));
        assertEquals("Time out!", text(R.id.tv_game_over_info));
        assertEquals(2, prefs().getInt(MUtils.getPreffAcesStrChalengeFailed(1), 0));

        openScreen(R.id.tv_quit_challenge_text, GameScreenState.IN_CHALLENGE_SELECT);
    }

    @Test
    public void survival_addsASecondAndAPointPerAnswerAndSavesTheHighScore() {
        launch();
        openScreen(R.id.tv_survival, GameScreenState.IN_GAME);
        // Survival starts at 10 s and shows only the answered count, with no total.
        assertEquals("10", text(R.id.tv_time_left));
        assertEquals("0", text(R.id.tv_ques_answered_total));
        pressStart();
        tileTagged("CORRECT").performClick();
        assertEquals("1", text(R.id.tv_ques_answered_total));
        assertEquals("+1", text(R.id.tv_time_bonus));
        assertEquals(View.VISIBLE, view(R.id.tv_time_bonus).getVisibility());
        // One second later the clock still reads 10, because the +1 from the answer offsets the
        // elapsed second.
        advance(1000);
        assertEquals("10", text(R.id.tv_time_left));

        tileTagged("INCORRECT").performClick();
        advance(1500);
        // With no saved score, a score of 1 counts as a new high score and is saved under
        // survival_score.
        assertEquals("Incorrect!\nNew high score!\n1", text(R.id.tv_game_over_info));
        assertEquals(1, prefs().getInt("survival_score", 0));
        tap(R.id.tv_share_text_in_game_over);
        assertEquals("Colour Puzzle Survival Score : 1\n\n" + STORE_URL, sharedText());
        // The quit icon on survival's game-over panel returns to the menu rather than to a
        // selector.
        openScreen(R.id.iv_quit_challenge_icon, GameScreenState.IN_MENU);
    }

    // The question types are tested in QuestionTypesTest.

    @Test
    public void achievementsScreen_showsAwardsHighScoreAndBestTimes() {
        // Seeded before launch so the screen reads them on start: achievement 1 earned, a survival
        // score of 7 and a best time of 65000 ms for challenge 2.
        prefs().edit().putBoolean("PREF_ACHIEVEMENT_1", true).putInt("survival_score", 7)
                .putLong(MUtils.getPreffAcesStrChalengeBestTime(2), 65000).commit();
        launch();
        openScreen(R.id.tv_achievements, GameScreenState.IN_ACHIVEMENTS);
        ViewGroup list = view(R.id.lin_lay_achivements);
        // 7 award cells, then one survival line, then one line per challenge: 21 children with 13
        // challenges, which puts challenge 2 at index 9.
        assertEquals(7 + 1 + MUtils.getTotalNumChallenges(), list.getChildCount());
        float big_text = ((TextView) list.getChildAt(0).findViewById(R.id.tv_award_text)).getTextSize();
        for (int i = 0; i < 7; i++) {
            View cell = list.getChildAt(i);
            // Cells 0 and 4 use the larger text, matching the two entries that
            // MUtils.getAchivementList builds with award_big.
            assertEquals(i == 0 || i == 4, ((TextView) cell.findViewById(R.id.tv_award_text)).getTextSize() == big_text);
            // Only the earned award shows its tick and share icon.
            int shown = i == 1 ? View.VISIBLE : View.INVISIBLE;
            assertEquals(shown, cell.findViewById(R.id.iv_tick_done).getVisibility());
            assertEquals(shown, cell.findViewById(R.id.iv_share_achivement_ac).getVisibility());
        }
        // Both the award text and the info icon open a dialog with the description and whether the
        // award is achieved.
        list.getChildAt(1).findViewById(R.id.tv_award_text).performClick();
        assertDialogMessage(activity.getString(R.string.award_dsc_1) + "\nAchieved");
        list.getChildAt(0).findViewById(R.id.iv_award_info).performClick();
        assertDialogMessage(activity.getString(R.string.award_dsc_0) + "\nNot achieved");
        assertEquals("Survival score : 7", ((TextView) list.getChildAt(7)).getText().toString());
        // The saved 65000 ms is shown as 1:05.
        assertEquals("Challenge 2\nScore : 1:05", ((TextView) list.getChildAt(9)).getText().toString());
        openScreen(R.id.iv_back_button_achivements, GameScreenState.IN_MENU);
    }

    /**
     * Dismisses the dialog after checking it, so the next getLatestDialog returns a new dialog.
     */
    static void assertDialogMessage(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
    }

    @Test
    public void earningAwards_afterAWinTheDialogsQueueThenTheRatingPromptOpensTheStore() {
        // Progress on challenges 1 to 4 is seeded before launch; the later win on card 4, which is
        // challenge 5, then earns awards 2 and 5.
        for (int i = 1; i <= 4; i++)
            prefs().edit().putInt(MUtils.getPreffAcesStrChalengeStarEarned(i), 1).commit();
        launch();
        // launch has already advanced 1000 ms, and 3000 ms more reaches the sign-in request made 4
        // s after start.
        advance(3000);
        // The player declines sign-in, so the games client stays unconnected.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        openCard(4);
        winStartedChallenge();
        // The success screen and the award dialogs take time to appear, and 4000 ms lets all of
        // them queue.
        advance(4000);
        assertTrue(prefs().getBoolean("PREF_ACHIEVEMENT_2", false));
        assertTrue(prefs().getBoolean("PREF_ACHIEVEMENT_5", false));
        // The dialogs show one at a time in a fixed order: award 2, then award 5, then the rating
        // prompt, each appearing after the previous one is dismissed.
        assertEquals(activity.getString(R.string.award_title_2), awardDialogTitle());
        dismissLatest();
        assertEquals(activity.getString(R.string.award_title_5), awardDialogTitle());
        dismissLatest();
        assertEquals(activity.getString(R.string.it_helps), awardDialogTitle());

        // Clears earlier intents so that the next one read is the one started by the rating
        // prompt's positive button.
        shadowOf(activity).clearNextStartedActivities();
        dismissLatest();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quarania.shreyak.colorpuzzle", store.getDataString());
        // Accepting the prompt also stores the RATED_ON_PLAY_STORE flag.
        assertTrue(prefs().getBoolean("RATED_ON_PLAY_STORE", false));
    }

    @Test
    public void backKey_goesOneScreenUpFromEachScreen() {
        // Back from a bonus game goes to the menu, while Back from a regular game or its success
        // screen goes to the selector.
        launch();
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        back(GameScreenState.IN_MENU);
        openScreen(R.id.tv_achievements, GameScreenState.IN_ACHIVEMENTS);
        back(GameScreenState.IN_MENU);
        openScreen(R.id.tv_survival, GameScreenState.IN_GAME);
        back(GameScreenState.IN_MENU);
        openScreen(R.id.tv_bonus_challenges, GameScreenState.IN_CHALLENGE_SELECT);
        openCard(0);
        back(GameScreenState.IN_MENU);
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        openCard(0);
        back(GameScreenState.IN_CHALLENGE_SELECT);
        openCard(0);
        winStartedChallenge();
        advance(3000);
        assertEquals(GameScreenState.IN_SUCCESS_CHALLENGE, activity.current_game_screen);
        back(GameScreenState.IN_CHALLENGE_SELECT);
        back(GameScreenState.IN_MENU);
        // Back on the menu finishes the activity, and no time advance is needed for that.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signIn_isAskedFor4sAfterStartAndItsResultToasted() {
        launch();
        advance(3000);
        // Uses the same launch-plus-3000 ms timing as the awards test to reach the sign-in
        // request.
        ShadowActivity.IntentForResult sign_in = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(sign_in);
        // The same request intent is answered twice: a result with a displayName extra is greeted
        // by name, and a cancelled one toasts Signed out.
        shadowOf(activity).receiveResult(sign_in.intent, Activity.RESULT_OK, new Intent().putExtra("displayName", "Ann"));
        assertEquals("Welcome Ann", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(sign_in.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plusOneButton_isSetUpOnResume() {
        launch();
        // Setup runs onResume, so the plus-one button is already enabled after launch.
        assertTrue(view(R.id.plus_one_button).isEnabled());
    }

    @Test
    public void customButtons_greyOrDimmedWhilePressedPlainOnRelease() {
        launch();
        CustomTextView text_button = view(R.id.tv_achievements);
        // onTouchEvent is called directly with ACTION_DOWN and ACTION_CANCEL, so no click runs and
        // only the pressed look is checked.
        text_button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Color.rgb(127, 127, 127), text_button.getCurrentTextColor());
        text_button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(Color.WHITE, text_button.getCurrentTextColor());

        CustomImageButton icon_button = view(R.id.iv_share);
        icon_button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A pressed icon gets a black filter at alpha 70; release leaves a transparent SRC_ATOP
        // filter rather than removing it, so the test compares against that filter.
        assertEquals(new PorterDuffColorFilter(Color.argb(70, 0, 0, 0), PorterDuff.Mode.SRC_ATOP), icon_button.getColorFilter());
        icon_button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP), icon_button.getColorFilter());
    }
}

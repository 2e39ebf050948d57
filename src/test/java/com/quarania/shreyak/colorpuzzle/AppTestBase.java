package com.quarania.shreyak.colorpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarania.shreyak.colorpuzzle.MUtils.GameScreenState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as its users do: ActivitySplash first, then taps on the real views. The endless
 * gear animations need a paused Choreographer and time moved in frame-sized steps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    ActivityController<ActivityMainMenu> controller;
    ActivityMainMenu activity;

    @Before
    public void setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the app at its launcher and lets the menu come in. */
    void launch() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(ActivityMainMenu.class, next).setup();
        activity = controller.get();
        advance(1000);
    }

    static void advance(long ms) {
        for (long t = 0; t < ms; t += 15)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(15, ms - t)));
    }

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tempprory", Context.MODE_PRIVATE);
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Clicks a view and lets the screen change that follows finish. */
    void tap(int id) {
        tap(view(id));
    }

    static void tap(View v) {
        v.performClick();
        advance(1500);
    }

    void openScreen(int button_id, GameScreenState expected) {
        tap(button_id);
        assertEquals(expected, activity.current_game_screen);
    }

    /** Presses Back and lets the screen change that follows finish. */
    void back(GameScreenState expected) {
        activity.onBackPressed();
        advance(1500);
        assertEquals(expected, activity.current_game_screen);
    }

    /** The answer tiles of the question on screen. */
    List<View> tiles() {
        List<View> tiles = new ArrayList<>();
        ViewGroup chooser = view(R.id.lin_lay_answer_chooser);
        ViewGroup container = (ViewGroup) chooser.getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++)
            tiles.add(container.getChildAt(i));
        return tiles;
    }

    View tileTagged(String tag) {
        for (View tile : tiles())
            if (tag.equals(tile.getTag()))
                return tile;
        throw new AssertionError("no tile tagged " + tag);
    }

    /** Taps the start button of the game screen. */
    void pressStart() {
        ViewGroup chooser = view(R.id.lin_lay_answer_chooser);
        chooser.getChildAt(0).performClick();
    }

    /** Presses start and answers every question of the challenge on screen right away. */
    void winStartedChallenge() {
        pressStart();
        int total = Integer.parseInt(text(R.id.tv_ques_answered_total).split(" / ")[1]);
        for (int i = 0; i < total; i++)
            tileTagged("CORRECT").performClick();
    }

    /** The card at the given position of the selector's row, scrolled into view. */
    View card(int position) {
        RecyclerView recycler = view(R.id.recycler_challenges);
        if (recycler.findViewHolderForAdapterPosition(position) == null) {
            recycler.scrollToPosition(position);
            advance(30);
        }
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    void openCard(int position) {
        tap(card(position));
    }

    static String awardDialogTitle() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_dialog_award_title)).getText().toString();
    }

    static void dismissLatest() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
    }
}

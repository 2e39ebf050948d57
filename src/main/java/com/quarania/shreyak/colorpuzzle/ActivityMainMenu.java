package com.quarania.shreyak.colorpuzzle;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarania.shreyak.colorpuzzle.MUtils.Achievementt;
import com.quarania.shreyak.colorpuzzle.MUtils.Challenge;
import com.quarania.shreyak.colorpuzzle.MUtils.GameScreenState;
import com.quarania.shreyak.colorpuzzle.MUtils.MUtils;
import com.quarania.shreyak.colorpuzzle.MUtils.QuizQuestion;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The activity itself is passed to enableAutoManage as the connection-failure listener, which is
 * why it implements OnConnectionFailedListener. Its callback is empty, so a failed connection
 * simply leaves isConnected false, and achievementApiUnlock then skips the unlock call.
 */
public class ActivityMainMenu extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Screen currently in front. The bringIn methods set it, and so does the fade-out end in
     * changeGameStateTo. Until that fade ends it still names the outgoing screen, so
     * changeGameStateTo and onBackPressed act on the old screen during a transition.
     */
    public GameScreenState current_game_screen = GameScreenState.IN_MENU;

    TextView tv_challenge, tv_survival, tv_bonus_challenges, tv_achivements;
    View tv_menu_buttoonn, tv_share_buttoonn, tv_share_buttoonn_game_over;
    ImageView iv_exitt, iv_sharee, iv_disable_addss, iv_music_togglee, iv_back_button_gamee, iv_back_buttonn_challenge_selector;
    View iv_menu_iccconn, iv_share_iccconn, iv_clockk, iv_share_iccconn_game_over;


    /**
     * The five screen containers, one per GameScreenState value handled in changeGameStateTo. The
     * transition hides the outgoing one with GONE, and the incoming bringIn method makes its own
     * container VISIBLE.
     */
    View layout_menu, layout_game, layout_challenge_selector, layout_success_challengee, layout_achivementss;

    RecyclerView recycler_view_challenge_conainer;
    TextView tv_time_leftt, tv_question_text;
    LinearLayout lin_lay_answer_chooserr, linearLayout_game_progg;
    /**
     * Full-screen overlay used twice on game over. It is first tinted and flashed by the
     * falsh_color animation, then retinted and left visible behind the retry and quit options
     * until removeOnGameOverOptions hides it.
     */
    View view_flash_color;
    View iv_quit_challenge_iconn, tv_quit_challenge_textt, tv_retry_textt,
            iv_retry_iconn, rltv_on_game_over_optionss, rltv_on_game_over_option_share;
    /**
     * tv_ques_answered_totall shows "answered / total" during a challenge and only the count in
     * survival. tv_time_bonuss shows the survival time bonus, and tv_game_over_infoo holds the
     * end-of-game message.
     */
    TextView tv_ques_answered_totall, tv_time_bonuss, tv_game_over_infoo;
    LinearLayout lin_lay_achivementss;
    ScrollView scroll_view_achivementss;
    View iv_close_achivements;
    TextView tv_scroll_lftt, tv_scroll_riggght;

    /**
     * Sound players created once in onCreate and released in onDestroy. Every play site checks
     * MUtils.sound_is_on and, if the clip is already playing, rewinds it with seekTo(0) instead of
     * calling start, so a repeat during playback restarts the clip from the beginning.
     */
    MediaPlayer mediaPlayer_correct, mediaPlayer_wrong, mediaPlayer_avhievment_dialog,
            mediaPlayer_challenge_complete, mediaPlayer_challenge_start;

    /**
     * Handler carrying the one-second countdown chain. Each startTimer creates a new one, and it
     * is still null before the first game, which is why stopTimer checks for null.
     */
    Handler handler_timer;
    /**
     * Wall-clock milliseconds at the moment the Start button was pressed; challengeSuccessfull
     * subtracts it from the current time to get time_taken.
     */
    private long start_time;
    /**
     * Question whose options are on screen; the makeQuestionView methods read its dont_do,
     * change_bkg and option-count flags.
     */
    private QuizQuestion now_question;

    /**
     * Remaining questions of the current challenge. initializeGameChallenge fills it and
     * askQuestions consumes it from index 0; once it is empty, the next askQuestions call finishes
     * the challenge.
     */
    private List<QuizQuestion> list_questions = new ArrayList<>();
    /**
     * Tags stored on each option view to match its listener: TAG_CORRECT goes on the view whose
     * click calls notifyCorrectAnswer, and TAG_INCORRECT on a view whose click calls
     * notifyGameOver. A dont_do question swaps the tags together with the listeners.
     */
    private String TAG_CORRECT = "CORRECT";
    private String TAG_INCORRECT = "INCORRECT";
    /**
     * Challenge number being played, taken from ChallengeOverview.challenge_num when a card is
     * tapped; 0 means survival. It also keys the star, best-time and failure preferences.
     * ckeckAchievements reads those keys for -4 to -1 as well as for positive numbers.
     */
    private int selected_challenge;
    /**
     * Set while the game-over options are up; removeOnGameOverOptions clears it.
     */
    private boolean showing_on_game_over_options = false;

    /**
     * Star thresholds and remaining time, all in seconds. bringInChallengeSuccess compares the
     * thresholds against time_taken divided by 1000. time_left drops by 1 per timer tick and, in
     * survival, rises by 1 per right answer.
     */
    private float three_star_requirement, two_star_requirement, one_star_requirement, time_left;

    /**
     * Challenge progress counters. total_num_questions is the question count at start, and
     * num_questions_answered is the index of the next progress ring to fill. Survival uses only
     * num_questions_answered, as the score.
     */
    private int total_num_questions = 0;
    private int num_questions_answered = 0;
    /**
     * Horizontal layout manager kept as a field so bringInChallengeSelect can call
     * scrollToPositionWithOffset on it.
     */
    LinearLayoutManager mLayoutManager;
    /**
     * Logo parts that startIconAnimationInfinitely animates in endless loops.
     */
    View iv_icon_large_gearr1, iv_icon_large_gearr2, iv_icon_large_gearr3, iv_icon_large_needle1;

    /**
     * Achievement indexes waiting for their dialog because another dialog held award_dialog when
     * they were earned. The dismiss listener in notifyAchievement shows the head of this list
     * next.
     */
    List<Integer> award_notification_queue = new ArrayList<>();
    /**
     * True when the dialog just shown was for the achievement whose preference key is
     * PREF_ACHIEVEMENT_4. It stops the rating prompt from following that dialog.
     */
    private boolean last_achivement_was_insanely_insane = false;
    /**
     * Chooses which list bringInChallengeSelect loads and which most-recent preference key a
     * tapped card writes. The menu buttons and the bonus sentinel card set it.
     */
    private boolean showing_bonus_levels = false;


    /**
     * Binds all views, restores the sound setting, builds the challenge list, creates the sound
     * players and wires the fixed click listeners. It then schedules the menu intro after 700 ms
     * and the sign-in after LOG_IN_DELAY. Listeners that depend on game state are set later, in
     * bringInChallengeSuccess and notifyGameOver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Immersive full-screen flags are applied here and again on every onResume.
        initialOnCreateStuff();
        setContentView(R.layout.activity_main_menu);


        tv_challenge = findViewById(R.id.tv_challenge_mode);
        tv_survival = findViewById(R.id.tv_survival);
        tv_bonus_challenges = findViewById(R.id.tv_bonus_challenges);
        tv_achivements = findViewById(R.id.tv_achievements);
        iv_exitt = findViewById(R.id.iv_exit);
        iv_sharee = findViewById(R.id.iv_share);
        iv_disable_addss = findViewById(R.id.iv_disable_adds);
        iv_music_togglee = findViewById(R.id.iv_music_toggle);
        iv_back_buttonn_challenge_selector = findViewById(R.id.iv_back_button_challenge_selector);
        iv_back_button_gamee = findViewById(R.id.iv_back_button_game);
        tv_scroll_lftt = findViewById(R.id.tv_scroll_left);
        tv_scroll_riggght = findViewById(R.id.tv_scroll_right);
        layout_challenge_selector = findViewById(R.id.chalange_selector);
        layout_menu = findViewById(R.id.constLayout_menu);
        layout_game = findViewById(R.id.game);
        recycler_view_challenge_conainer = findViewById(R.id.recycler_challenges);
        tv_time_leftt = findViewById(R.id.tv_time_left);
        lin_lay_answer_chooserr = findViewById(R.id.lin_lay_answer_chooser);
        tv_question_text = findViewById(R.id.tv_question_text);
        view_flash_color = findViewById(R.id.view_flash_color);
        rltv_on_game_over_optionss = findViewById(R.id.rltv_on_game_over_options);
        rltv_on_game_over_option_share = findViewById(R.id.rltv_on_game_over_option_share);
        tv_retry_textt = findViewById(R.id.tv_retry_text);
        iv_retry_iconn = findViewById(R.id.iv_retry_icon);
        tv_quit_challenge_textt = findViewById(R.id.tv_quit_challenge_text);
        iv_quit_challenge_iconn = findViewById(R.id.iv_quit_challenge_icon);
        linearLayout_game_progg = findViewById(R.id.linearLayout_game_prog);
        tv_ques_answered_totall = findViewById(R.id.tv_ques_answered_total);
        tv_time_bonuss = findViewById(R.id.tv_time_bonus);
        tv_game_over_infoo = findViewById(R.id.tv_game_over_info);
        layout_success_challengee = findViewById(R.id.layout_success_challenge);
        iv_star_left = findViewById(R.id.iv_star_left);
        iv_star_mid = findViewById(R.id.iv_star_mid);
        iv_star_right = findViewById(R.id.iv_star_right);
        rltv_comp_timmmee = findViewById(R.id.rltv_comp_timmme);
        tv_comp_timmmeee = findViewById(R.id.tv_comp_timmme);
        tv_best_challenge_timee = findViewById(R.id.tv_best_challenge_time);
        rltv_success_optionzz = findViewById(R.id.rltv_success_optionz);
        iv_menu_iccconn = findViewById(R.id.iv_menu_icccon);
        tv_menu_buttoonn = findViewById(R.id.tv_menu_buttoon);
        iv_share_iccconn = findViewById(R.id.iv_share_icccon);
        tv_share_buttoonn = findViewById(R.id.tv_share_buttoon);
        iv_clockk = findViewById(R.id.iv_clock);
        tv_share_buttoonn_game_over = findViewById(R.id.tv_share_text_in_game_over);
        iv_share_iccconn_game_over = findViewById(R.id.iv_share_icon_in_game_over);
        layout_achivementss = findViewById(R.id.layout_achivements);
        scroll_view_achivementss = findViewById(R.id.scroll_view_achivements);
        lin_lay_achivementss = findViewById(R.id.lin_lay_achivements);
        iv_close_achivements = findViewById(R.id.iv_back_button_achivements);
        iv_icon_large_gearr1 = findViewById(R.id.imageView_icon_large_gear1);
        iv_icon_large_gearr2 = findViewById(R.id.imageView_icon_large_gear2);
        iv_icon_large_gearr3 = findViewById(R.id.imageView_icon_large_gear3);
        iv_icon_large_needle1 = findViewById(R.id.imageView_icon_large_needle);


        // The sound switch is kept in the static MUtils.sound_is_on so every play site reads one
        // value. It defaults to on when nothing has been saved.
        SharedPreferences sp_for_sound = getSharedPreferences("tempprory", MODE_PRIVATE);
        MUtils.sound_is_on = sp_for_sound.getBoolean("sound_on", true);
        if (MUtils.sound_is_on)
            iv_music_togglee.setImageResource(R.drawable.sound_on_icon);
        else
            iv_music_togglee.setImageResource(R.drawable.sound_off_icon);

        // Initial data for the selector: one entry per main challenge plus a trailing bonus entry,
        // so with N challenges the adapter starts with N + 1 items.
        List<ChallengeOverview> challenge_overview_list = makeChallengeOverviewList();


        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_challenge_conainer.setLayoutManager(mLayoutManager);

        // Adapter kept as a field; bringInChallengeSelect later swaps its list through setDataList
        // instead of creating a new adapter.
        recycler_adapter_challenges = new RecyclerAdapterChallenges(challenge_overview_list);
        recycler_view_challenge_conainer.setAdapter(recycler_adapter_challenges);

        mediaPlayer_correct = MediaPlayer.create(this, R.raw.correct_1);
        mediaPlayer_wrong = MediaPlayer.create(this, R.raw.wrong_1);
        mediaPlayer_avhievment_dialog = MediaPlayer.create(this, R.raw.achivement_dialog);
        mediaPlayer_challenge_complete = MediaPlayer.create(this, R.raw.challenge_complete);
        mediaPlayer_challenge_start = MediaPlayer.create(this, R.raw.challenge_start);


        // Hidden first so bringInMenu can bring its entries in when the posted runnable runs 700
        // ms later.
        layout_menu.setVisibility(View.INVISIBLE);


        Handler handler_menu = new Handler();
        handler_menu.postDelayed(new Runnable() {
            @Override
            public void run() {
                bringInMenu();
            }
        }, 700);


        // Back arrow inside the game: survival (0) returns to the menu and any other value to the
        // challenge selector. Going through changeGameStateTo also stops the timer, so leaving
        // mid-game cannot produce a later time-out.
        iv_back_button_gamee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_challenge == 0)
                    changeGameStateTo(GameScreenState.IN_MENU);
                else
                    changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);
            }
        });


        iv_close_achivements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGameStateTo(GameScreenState.IN_MENU);

            }
        });

        // Share from the game-over overlay; notifyGameOver makes that share row visible only for
        // survival.
        iv_share_iccconn_game_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScore();
            }
        });
        tv_share_buttoonn_game_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScore();

            }
        });

        // The arrows scroll the card row by a fixed 300 pixels in either direction.
        tv_scroll_lftt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_view_challenge_conainer.smoothScrollBy(-300, 0);
            }
        });
        tv_scroll_riggght.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_view_challenge_conainer.smoothScrollBy(300, 0);
            }
        });


        // Main challenges. showing_bonus_levels must be reset before the switch because
        // bringInChallengeSelect reads it when the fade-out ends.
        tv_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showing_bonus_levels = false;
                changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);

            }
        });

        // Survival is chosen by setting selected_challenge to 0 before the switch; initializeGame
        // branches on that value once the fade-out ends.
        tv_survival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_challenge = 0;
                changeGameStateTo(GameScreenState.IN_GAME);

            }
        });

        // Opens the same selector, filled with the bonus list instead of the main one.
        tv_bonus_challenges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showing_bonus_levels = true;
                changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);

            }
        });

        tv_achivements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeGameStateTo(GameScreenState.IN_ACHIVEMENTS);

            }
        });
        iv_disable_addss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Exit reuses onBackPressed. From the menu that falls through to the default back
        // handling; from other screens it only changes screen.
        iv_exitt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();


            }
        });
        iv_sharee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAppLink();

            }
        });

        // Flips the shared flag, swaps the icon and saves the new value with apply, which writes
        // asynchronously. onCreate reads the value back on the next start.
        iv_music_togglee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MUtils.sound_is_on = !MUtils.sound_is_on;
                if (MUtils.sound_is_on)
                    iv_music_togglee.setImageResource(R.drawable.sound_on_icon);
                else
                    iv_music_togglee.setImageResource(R.drawable.sound_off_icon);

                SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
                sp.edit().putBoolean("sound_on", MUtils.sound_is_on).apply();
            }
        });

        // Back from the selector goes through onBackPressed, which maps IN_CHALLENGE_SELECT to the
        // menu.
        iv_back_buttonn_challenge_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // When MUtils.show_disable_adds_icon is false, the icon is hidden here and also left out
        // of bringInMenu's animations.
        if (!MUtils.show_disable_adds_icon) {
            iv_disable_addss.setVisibility(View.INVISIBLE);
        }


        // The +1 button is only looked up here; onResume initializes it each time the activity
        // comes back.
        mPlusOneButton = findViewById(R.id.plus_one_button);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();

        // The sign-in intent is launched LOG_IN_DELAY (4000) ms after creation, and its result
        // comes back to onActivityResult under RC_SIGN_IN. The runnable is posted on every
        // onCreate, so a recreated activity asks again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                signIn();
            }
        }, LOG_IN_DELAY);


        // Starts the four logo loops.
        startIconAnimationInfinitely();

    }

    /**
     * Shows the rating request in the achievement dialog layout unless RATED_ON_PLAY_STORE is
     * already true. Only the positive button sets that flag, through openPlayStore; choosing No
     * leaves it false, so the request can appear again after a later achievement dialog is
     * dismissed with an empty queue. The dialog is stored in award_dialog, so achievements earned
     * while it is open are queued by notifyAchievement.
     */
    private void dialogAskForRatings() {
        SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
        if (sp.getBoolean("RATED_ON_PLAY_STORE", false)) {
            return;
        }

        View achivement_dialog_view = getLayoutInflater().inflate(R.layout.dialog_achivement, null, false);
        ImageView iv_for_dialog = achivement_dialog_view.findViewById(R.id.iv_dialog_image);
        TextView tv_for_dialog_header = achivement_dialog_view.findViewById(R.id.tv_dialog_award_title);
        TextView tv_for_dialog = achivement_dialog_view.findViewById(R.id.tv_dialog_award_description);
        TextView tv_for_achievement_unlocked = achivement_dialog_view.findViewById(R.id.tv_achievement_unlocked);

        tv_for_achievement_unlocked.setText(getString(R.string.please_rate_app));
        iv_for_dialog.setImageResource(R.drawable.happy_like_icon);
        tv_for_dialog_header.setText(getString(R.string.it_helps));
        tv_for_dialog.setText(getString(R.string.please_rate_app_dsc));

        award_dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setView(achivement_dialog_view)
                .setPositiveButton(getString(R.string.rate_app_caps), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openPlayStore();
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    /**
     * Marks the app as rated before leaving, then tries the market: scheme. When no app handles
     * it, ActivityNotFoundException is caught and the https store page is opened instead.
     */
    private void openPlayStore() {
        SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
        sp.edit().putBoolean("RATED_ON_PLAY_STORE", true).apply();
        final String PKG_NAME = getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PKG_NAME));
            startActivity(intent);
        } catch (ActivityNotFoundException exce) {
            // no Play Store app, open the store page in the browser
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PKG_NAME));
            startActivity(intent);
        }

    }

    /**
     * Sends the store link as plain text through the system chooser, with R.string.puzzle as the
     * subject.
     */
    private void shareAppLink() {
        String link_to_share = MUtils.getPlayStoreURL(this);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.puzzle));
        sendIntent.putExtra(Intent.EXTRA_TEXT, link_to_share);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
    }


    private RecyclerAdapterChallenges recycler_adapter_challenges;

    /**
     * Builds one ChallengeOverview per main challenge from MUtils.getAllChallenges, reading its
     * stars and best time from preferences keyed by challenge_num rather than by list index.
     * Missing keys give 0 stars and a best time of 0, which the adapter shows as hollow stars and
     * no time. A name-only entry titled with R.string.bonus_challenges is appended last; the
     * adapter recognises it by that name and turns it into the bonus shortcut card.
     */
    private List<ChallengeOverview> makeChallengeOverviewList() {
        SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
        List<ChallengeOverview> returning_list = new ArrayList<>();
        // The loop counts from 1, so every lookup uses challenge_index - 1 as the list position.
        for (int challenge_index = 1; challenge_index <= MUtils.getTotalNumChallenges(); challenge_index++) {
            ChallengeOverview challenge_overview;

            int num_stars = sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(MUtils.getAllChallenges().get(challenge_index - 1).getChallenge_num()), 0);
            long best_time = sp.getLong(MUtils.getPreffAcesStrChalengeBestTime(MUtils.getAllChallenges().get(challenge_index - 1).getChallenge_num()), 0);
            String challenhe_name = MUtils.getAllChallenges().get(challenge_index - 1).getChallenge_name(this);
            Challenge.Difficulty challenge_difficulty = MUtils.getAllChallenges().get(challenge_index - 1).getDifficulty();
            int challenge_num = MUtils.getAllChallenges().get(challenge_index - 1).getChallenge_num();

            challenge_overview = new ChallengeOverview(challenge_num, num_stars, best_time, challenhe_name, challenge_difficulty);
            returning_list.add(challenge_overview);
        }
        returning_list.add(new ChallengeOverview(getResources().getString(R.string.bonus_challenges)));


        return returning_list;
    }

    /**
     * Same as makeChallengeOverviewList, but over the bonus challenges and without the trailing
     * sentinel entry, so every card in this list starts a game.
     */
    private List<ChallengeOverview> makeBonusChallengeOverviewList() {
        SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
        List<ChallengeOverview> returning_list = new ArrayList<>();
        for (int challenge_index = 1; challenge_index <= MUtils.getTotalNumBonusChallenges(); challenge_index++) {
            ChallengeOverview challenge_overview;

            int num_stars = sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(MUtils.getAllBonusChallenges().get(challenge_index - 1).getChallenge_num()), 0);
            long best_time = sp.getLong(MUtils.getPreffAcesStrChalengeBestTime(MUtils.getAllBonusChallenges().get(challenge_index - 1).getChallenge_num()), 0);
            String challenhe_name = MUtils.getAllBonusChallenges().get(challenge_index - 1).getChallenge_name(this);
            Challenge.Difficulty challenge_difficulty = MUtils.getAllBonusChallenges().get(challenge_index - 1).getDifficulty();
            int challenge_num = MUtils.getAllBonusChallenges().get(challenge_index - 1).getChallenge_num();

            challenge_overview = new ChallengeOverview(challenge_num, num_stars, best_time, challenhe_name, challenge_difficulty);
            returning_list.add(challenge_overview);
        }


        return returning_list;
    }


    /**
     * Reapplies immersive mode whenever the activity returns to the foreground, not only at
     * creation.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initialOnCreateStuff();
        // Refresh the state of the +1 button each time the activity receives focus.
        mPlusOneButton.initialize(PLUS_ONE_URL, PLUS_ONE_REQUEST_CODE);

    }


    /**
     * Hides the navigation and status bars. IMMERSIVE_STICKY lets a swipe show the bars briefly
     * before they hide again.
     */
    private void initialOnCreateStuff() {

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


    }

    /**
     * Runs every screen change. It first clears the game-over overlay and stops the countdown so
     * no tick can fire during the fade, then picks the layout of current_game_screen and fades it
     * out. Only when the fade ends is current_game_screen updated, the old layout set GONE and the
     * bringIn method for the new screen called. A change to the same screen is allowed:
     * resetChallenge moves IN_GAME to IN_GAME, which fades the game out and runs bringInGame again
     * to restart it.
     */
    private void changeGameStateTo(GameScreenState new_game_screen) {

        removeOnGameOverOptions();

        stopTimer();


        View view_to_fade = null;
        switch (current_game_screen) {
            case IN_CHALLENGE_SELECT:
                view_to_fade = layout_challenge_selector;
                break;
            case IN_MENU:
                view_to_fade = layout_menu;
                break;
            case IN_GAME:
                view_to_fade = layout_game;
                break;
            case IN_SUCCESS_CHALLENGE:
                view_to_fade = layout_success_challengee;
                break;
            case IN_ACHIVEMENTS:
                view_to_fade = layout_achivementss;
                break;
        }


        final Animation fade_out_to_change = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // Copied to a final local so the anonymous listener can read it.
        final View finalView_to_fade = view_to_fade;
        fade_out_to_change.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {

                // The new state is recorded before bringIn runs; several bringIn methods set it
                // again themselves.
                current_game_screen = new_game_screen;
                finalView_to_fade.setVisibility(View.GONE);
                switch (new_game_screen) {

                    case IN_CHALLENGE_SELECT:
                        bringInChallengeSelect();
                        break;
                    case IN_MENU:
                        bringInMenu();
                        break;
                    case IN_GAME:
                        bringInGame();
                        break;
                    case IN_SUCCESS_CHALLENGE:
                        bringInChallengeSuccess();
                        break;
                    case IN_ACHIVEMENTS:
                        bringInAchivements();
                        break;
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view_to_fade.startAnimation(fade_out_to_change);


    }

    /**
     * Rebuilds the achievements screen from scratch on every visit. ckeckAchievements runs first,
     * so anything newly earned is stored before makeAwardView reads the flags. After the award
     * cells come one row with the survival high score and one row per main challenge with its best
     * time; a challenge never won reads 0 from preferences and shows that zero formatted. Bonus
     * challenges get no row here.
     */
    private void bringInAchivements() {
        scroll_view_achivementss.scrollTo(0, 0);
        ckeckAchievements();
        SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
        // Clearing first keeps repeated visits from stacking duplicate rows.
        lin_lay_achivementss.removeAllViews();
        List<Achievementt> achivements_list = MUtils.getAchivementList();
        for (int i = 0; i < achivements_list.size(); i++) {

            lin_lay_achivementss.addView(makeAwardView(achivements_list.get(i)));

        }
        int score_survival = sp.getInt("survival_score", 0);

        final View survival_view = getLayoutInflater().inflate(R.layout.cell_achivement, null, false);
        ((TextView) survival_view.findViewById(R.id.tv_text_jne)).setText(getString(R.string.survival_score)+" : "+ score_survival);
        lin_lay_achivementss.addView(survival_view);

        for (int i = 1; i <= MUtils.getTotalNumChallenges(); i++) {

            long score_present = sp.getLong(MUtils.getPreffAcesStrChalengeBestTime(MUtils.getAllChallenges().get(i - 1).getChallenge_num()), 0);

            final View score_view = getLayoutInflater().inflate(R.layout.cell_achivement, null, false);
            String temp_chalenhe_name = MUtils.getAllChallenges().get(i - 1).getChallenge_name(this);

            ((TextView) score_view.findViewById(R.id.tv_text_jne)).setText(temp_chalenhe_name+"\n"+getString(R.string.score)+" : "+MUtils.milliSecondsToMinAndSec(score_present));
            lin_lay_achivementss.addView(score_view);

        }


        layout_achivementss.setVisibility(View.VISIBLE);
        layout_achivementss.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_from_right));
    }

    /**
     * Builds one award cell: the big or small layout depending on is_a_big_achivement, with image,
     * title and an info action. The earned state is read once, here, so the achieved/not achieved
     * suffix in the dialog and the tick and share icons reflect preferences at build time.
     * bringInAchivements rebuilds the cells on each visit.
     */
    private View makeAwardView(final Achievementt achievementt) {
        boolean achived = getSharedPreferences("tempprory", MODE_PRIVATE).getBoolean(achievementt.getPref_acess_string(), false);

        final View award_view;

        if (achievementt.is_a_big_achivement()) {
            award_view = getLayoutInflater().inflate(R.layout.cell_award_big, null, false);
        } else {
            award_view = getLayoutInflater().inflate(R.layout.cell_award_small, null, false);
        }
        final ImageView iv_award_image = award_view.findViewById(R.id.iv_award_image);
        final TextView tv_for_awrd_icon = award_view.findViewById(R.id.tv_award_text);
        final ImageView iv_for_info = award_view.findViewById(R.id.iv_award_info);




        iv_award_image.setImageResource(achievementt.getImage_resource());
        tv_for_awrd_icon.setText(achievementt.getTitle(this));
        // Final so both click listeners can append it to the description.
        final String extra_msg;
        if (achived)
            extra_msg = "\n" + getString(R.string.achieved);
        else
            extra_msg = "\n" + getString(R.string.not_achieved);

        // The info icon and the title text open the same dialog.
        iv_for_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ActivityMainMenu.this)
                        .setTitle(achievementt.getTitle(ActivityMainMenu.this))
                        .setMessage(achievementt.getDecription(ActivityMainMenu.this) + extra_msg)
                        .setPositiveButton(getString(R.string.ok), null)
                        .show();

            }
        });


        tv_for_awrd_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ActivityMainMenu.this)
                        .setTitle(achievementt.getTitle(ActivityMainMenu.this))
                        .setMessage(achievementt.getDecription(ActivityMainMenu.this) + extra_msg)
                        .setPositiveButton(getString(R.string.ok), null)
                        .show();

            }
        });

        // Tick and share icons appear only for an earned achievement. INVISIBLE rather than GONE
        // keeps the cell layout the same either way.
        if (achived) {
            award_view.findViewById(R.id.iv_tick_done).setVisibility(View.VISIBLE);
            award_view.findViewById(R.id.iv_share_achivement_ac).setVisibility(View.VISIBLE);
            award_view.findViewById(R.id.iv_share_achivement_ac).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareAppWithMessage(getResources().getString(R.string.app_name)+" : "+getString(R.string.achievement) + " '" + achievementt.getTitle(ActivityMainMenu.this) + "' " + getString(R.string.unlocked) + ".");
                }
            });
        } else {
            award_view.findViewById(R.id.iv_tick_done).setVisibility(View.INVISIBLE);
            award_view.findViewById(R.id.iv_share_achivement_ac).setVisibility(View.INVISIBLE);
        }


        return award_view;
    }

    /**
     * Shows the result after a won challenge. Stars, time rows and buttons are hidden first, the
     * star images are chosen and the best star count saved, then the layout fades in from the
     * bottom. From 300 ms after that fade ends, the left star appears, then the middle at +200 ms,
     * the right at +400, the times at +600 and the buttons at +900, when ckeckAchievements also
     * runs. The completion sound starts 500 ms after entry. challengeSuccessfull must have set
     * time_taken and best_for_this_cahllenge beforehand.
     */
    private void bringInChallengeSuccess() {
        Handler chellange_success_handler = new Handler();
        chellange_success_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MUtils.sound_is_on) {
                    if (mediaPlayer_challenge_complete.isPlaying()) {
                        mediaPlayer_challenge_complete.seekTo(0);
                    } else {
                        mediaPlayer_challenge_complete.start();
                    }
                }
            }
        }, 500);
        // Set directly, although changeGameStateTo has already set the same value just before
        // calling this method.
        current_game_screen = GameScreenState.IN_SUCCESS_CHALLENGE;
        layout_success_challengee.setVisibility(View.VISIBLE);
        iv_star_mid.setVisibility(View.INVISIBLE);
        iv_star_left.setVisibility(View.INVISIBLE);
        iv_star_right.setVisibility(View.INVISIBLE);
        rltv_comp_timmmee.setVisibility(View.INVISIBLE);
        rltv_success_optionzz.setVisibility(View.INVISIBLE);
        tv_best_challenge_timee.setVisibility(View.INVISIBLE);

        // Stars are decided in seconds with strict comparisons. With time_taken 12345 ms the value
        // is 12.345; thresholds of 20, 15 and 10 for one, two and three stars give 20 > 12.345 and
        // 15 > 12.345 but not 10 > 12.345, so two stars: left and middle filled, right hollow. A
        // time exactly equal to a threshold does not earn that star.
        float time_taken_int = time_taken / 1000f;
        int num_stars_earned = 0;
        if (one_star_requirement > time_taken_int) {
            num_stars_earned++;
            iv_star_left.setImageResource(R.drawable.star_icon);
        } else
            iv_star_left.setImageResource(R.drawable.star_hollow);


        if (two_star_requirement > time_taken_int) {
            num_stars_earned++;
            iv_star_mid.setImageResource(R.drawable.star_icon);
        } else
            iv_star_mid.setImageResource(R.drawable.star_hollow);

        if (three_star_requirement > time_taken_int) {
            num_stars_earned++;
            iv_star_right.setImageResource(R.drawable.star_icon);
        } else
            iv_star_right.setImageResource(R.drawable.star_hollow);

        SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
        // Only a better result is written, so replaying a challenge never lowers its stored stars;
        // ckeckAchievements later reads this value.
        int previous_num_stars_earned = sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(selected_challenge), 0);
        if (previous_num_stars_earned < num_stars_earned)
            sp.edit().putInt(MUtils.getPreffAcesStrChalengeStarEarned(selected_challenge), num_stars_earned).apply();


        // These listeners are set again on every success screen. Both menu controls return to the
        // challenge selector, not to the main menu.
        iv_menu_iccconn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);
            }
        });
        tv_menu_buttoonn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);
            }
        });

        iv_share_iccconn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScore();
            }
        });
        tv_share_buttoonn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScore();
            }
        });


        Animation fade_in_from_bottom = AnimationUtils.loadAnimation(this, R.anim.fade_in_from_bottom);

        fade_in_from_bottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {
                // Posted 300 ms after the container's entry animation ends; the star, time and
                // button reveals are staggered from here.
                final Handler handle = new Handler();
                handle.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        final Animation fade_in_from_left = AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_left);

                        iv_star_left.setVisibility(View.VISIBLE);
                        iv_star_left.startAnimation(fade_in_from_left);

                        iv_star_mid.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final Animation fade_in_from_top = AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_top);

                                iv_star_mid.setVisibility(View.VISIBLE);
                                iv_star_mid.startAnimation(fade_in_from_top);
                            }
                        }, 200);


                        iv_star_right.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final Animation fade_in_from_right = AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_right);
                                iv_star_right.setVisibility(View.VISIBLE);
                                iv_star_right.startAnimation(fade_in_from_right);
                            }
                        }, 400);

                        rltv_comp_timmmee.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final Animation fade_in_from_bottom_inner = AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_bottom);
                                // Both times are formatted from milliseconds by
                                // MUtils.milliSecondsToMinAndSec.
                                tv_comp_timmmeee.setText("" + MUtils.milliSecondsToMinAndSec(time_taken));
                                tv_best_challenge_timee.setText(getString(R.string.best) + " : " + MUtils.milliSecondsToMinAndSec(best_for_this_cahllenge));
                                tv_best_challenge_timee.setVisibility(View.VISIBLE);
                                tv_best_challenge_timee.startAnimation(fade_in_from_bottom_inner);
                                rltv_comp_timmmee.setVisibility(View.VISIBLE);
                                rltv_comp_timmmee.startAnimation(fade_in_from_bottom_inner);
                            }
                        }, 600);


                        rltv_success_optionzz.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                final Animation fade_in_from_bottom = AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_bottom);
                                rltv_success_optionzz.setVisibility(View.VISIBLE);
                                rltv_success_optionzz.startAnimation(fade_in_from_bottom);

                                // Checked only after the buttons appear. By then the star count
                                // for this challenge has been stored above, so star-based
                                // achievements see the new result.
                                ckeckAchievements();


                            }
                        }, 900);

                    }
                }, 300);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout_success_challengee.startAnimation(fade_in_from_bottom);
    }

    /**
     * Builds the share text from the current game. Survival shares num_questions_answered; a
     * challenge shares time_taken formatted by MUtils.milliSecondsToMinAndSec, labelled with the
     * number in selected_challenge. The store URL follows after a blank line.
     */
    private void shareScore() {
        String app_name = "";

        app_name += getResources().getString(R.string.app_name);
        if (selected_challenge == 0)
            app_name+=" "+getString(R.string.survival);
        else
            app_name+=" "+getString(R.string.challenge)+" "+selected_challenge;

        app_name+=" "+getString(R.string.score)+" : ";



        String msg_to_share = app_name;
        if (selected_challenge == 0)
            msg_to_share += num_questions_answered;
        else
            msg_to_share += MUtils.milliSecondsToMinAndSec(time_taken);



        String app_url = MUtils.getPlayStoreURL(this);
        msg_to_share += "\n\n" + app_url;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.puzzle));
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg_to_share);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_score)));
    }

    /**
     * Appends a blank line and the store URL to the given first line, then opens the share
     * chooser. Award cells and achievement dialogs use it.
     */
    private void shareAppWithMessage(String first_line_of_msg) {
        String msg_to_share = first_line_of_msg;
        String app_url = MUtils.getPlayStoreURL(this);
        msg_to_share += "\n\n" + app_url;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.puzzle));
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg_to_share);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));


    }

    /**
     * Rebuilds the card list from preferences on each visit, so stars and best times are current;
     * showing_bonus_levels chooses which list. The row is reset to position 0 and the layout fades
     * in. Then a runnable posted 20 ms later scrolls to the position saved when a card was last
     * tapped in that list, 50 pixels in from the start; with nothing saved, it stays at position
     * 0.
     */
    private void bringInChallengeSelect() {
        current_game_screen = GameScreenState.IN_CHALLENGE_SELECT;

        if (showing_bonus_levels)
            recycler_adapter_challenges.setDataList(makeBonusChallengeOverviewList());
        else
            recycler_adapter_challenges.setDataList(makeChallengeOverviewList());

        recycler_view_challenge_conainer.scrollToPosition(0);
        layout_challenge_selector.setVisibility(View.VISIBLE);
        layout_challenge_selector.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_from_right));
        if (showing_bonus_levels) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
                    int challenge_index = sp.getInt(MUtils.PREFF_MOST_RECENT_BONUS_CHALLENGE, 0);
                    mLayoutManager.scrollToPositionWithOffset(challenge_index, 50);


                }

            }, 20);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
                    int challenge_index = sp.getInt(MUtils.PREFF_MOST_RECENT_CHALLENGE, 0);
                    mLayoutManager.scrollToPositionWithOffset(challenge_index, 50);


                }

            }, 20);
        }

    }

    /**
     * Resets the background to the default color, because some question types tint it, then
     * prepares the new game before fading the layout in.
     */
    private void bringInGame() {
        current_game_screen = GameScreenState.IN_GAME;
        layout_game.setBackgroundColor(MUtils.default_bkg_color);
        initializeGame();
        layout_game.setVisibility(View.VISIBLE);
        layout_game.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_from_right));

    }

    /**
     * selected_challenge 0 means survival; any other value is looked up as a challenge.
     */
    private void initializeGame() {
        if (selected_challenge != 0)
            initializeGameChallenge();
        else
            initializeGameSurvival();

    }

    /**
     * Prepares a challenge run without starting the clock. It loads the challenge, copies its time
     * limit and star thresholds, refills list_questions from the challenge's freshly shuffled list
     * and draws one empty progress ring per question. The timer only starts when the Start button
     * is pressed, so time_taken leaves out the wait before that.
     */
    private void initializeGameChallenge() {
        // challenge 13 is played without the clock display
        if (selected_challenge == 13) {
            iv_clockk.setVisibility(View.GONE);
            tv_time_leftt.setVisibility(View.GONE);

        } else {
            iv_clockk.setVisibility(View.VISIBLE);
            tv_time_leftt.setVisibility(View.VISIBLE);

        }

        tv_ques_answered_totall.setVisibility(View.VISIBLE);
        linearLayout_game_progg.setVisibility(View.VISIBLE);
        MUtils.loggIfAllowed("selected_challengee", "selected_challenge = " + selected_challenge);
        Challenge challnge_to_play = MUtils.getChallenge(selected_challenge);

        time_left = challnge_to_play.getTotal_time();
        three_star_requirement = challnge_to_play.getThree_star_requirement();
        two_star_requirement = challnge_to_play.getTwo_star_requirement();
        one_star_requirement = challnge_to_play.getOne_star_requirement();


        // Cleared first so a retry does not keep questions left over from the failed run.
        list_questions.clear();
        challnge_to_play.shuffleQuestionList();
        list_questions.addAll(challnge_to_play.getQuiz_question_list());
        // time_left is a float and the label shows it rounded, so 7.5 displays as 8.
        tv_time_leftt.setText("" + Math.round(time_left));
        tv_question_text.setText(getString(R.string.press_start_to_begin));

        // Both counters are reset here; notifyCorrectAnswer uses num_questions_answered as the
        // index of the next ring to fill.
        total_num_questions = list_questions.size();
        num_questions_answered = 0;

        linearLayout_game_progg.removeAllViews();
        for (int i = 0; i < total_num_questions; i++) {

            linearLayout_game_progg.addView(makeHollowRingView());
        }

        tv_ques_answered_totall.setText(num_questions_answered + " / " + total_num_questions);


        lin_lay_answer_chooserr.removeAllViews();
        // The Start button plays the start sound, starts the countdown and asks the first
        // question. Clearing the chooser removes the button itself before the question view is
        // added.
        lin_lay_answer_chooserr.addView(inflateStartButton(new Runnable() {
            @Override
            public void run() {
                if (MUtils.sound_is_on) {
                    if (mediaPlayer_challenge_start.isPlaying()) {
                        mediaPlayer_challenge_start.seekTo(0);
                    } else {
                        mediaPlayer_challenge_start.start();
                    }
                }
                startTimer();
                lin_lay_answer_chooserr.removeAllViews();
                askQuestions();
            }
        }));

    }

    /**
     * Records the start time and begins the tick chain on a new Handler. Any earlier chain must
     * already be stopped through stopTimer, which changeGameStateTo calls before every game is set
     * up.
     */
    private void startTimer() {
        start_time = System.currentTimeMillis();
        handler_timer = new Handler();
        recursiveTimer();
    }

    /**
     * Schedules one tick 1000 ms ahead. Each tick lowers time_left by one second, updates the
     * label, and either reschedules itself or ends the game as a time-out with no wrong option to
     * mark. With a limit of 7.5 s the label reads 8, then 7 at 6.5, and so on, until the eighth
     * tick reaches -0.5 and ends the game. Removing the pending callback stops the chain.
     */
    private void recursiveTimer() {
        handler_timer.postDelayed(new Runnable() {
            @Override
            public void run() {

                time_left--;
                tv_time_leftt.setText("" + Math.round(time_left));
                if (time_left <= 0) {

                    notifyGameOver(null, true);

                } else {

                    recursiveTimer();
                }
            }
        }, 1000);


    }

    /**
     * One empty ring per question; notifyCorrectAnswer later swaps the image inside it.
     */
    private View makeHollowRingView() {
        View hollow_view = getLayoutInflater().inflate(R.layout.cell_progress, null, false);
        return hollow_view;
    }

    /**
     * Option row of the current question. Each makeQuestionView method replaces it, askQuestions
     * and askQuestionsSurvival add it to the chooser, and notifyGameOver walks its children to
     * remove listeners and reveal their correct/wrong icons.
     */
    LinearLayout answer_options_container_view;

    /**
     * Advances a challenge. Survival is handed to askQuestionsSurvival. An empty list means the
     * last question was just answered, because every right-answer listener calls
     * notifyCorrectAnswer and then this method, so the challenge is won. Otherwise the head
     * question is removed from the list, and a view is built for its type and added to the
     * chooser.
     */
    private void askQuestions() {
        if (selected_challenge == 0) {
            askQuestionsSurvival();
            return;
        } else if (list_questions.size() <= 0) {
            challengeSuccessfull();
            return;
        }
        // Removing the head keeps list_questions equal to the questions still to come.
        now_question = list_questions.get(0);
        list_questions.remove(0);
        if (now_question == null) {
            Toast.makeText(this, "question null", Toast.LENGTH_SHORT).show();
            return;
        }


        // The old option row is removed before the builder replaces answer_options_container_view.
        lin_lay_answer_chooserr.removeAllViews();
        switch (now_question.getQuestion_type()) {

            case CLICK_COLOR:
                makeQuestionViewClickColor();
                break;
            case CLICK_WORD:
                makeQuestionViewClickWord();
                break;
            case CLICK_SHAPE:
                makeQuestionViewClickShape();
                break;
            case CLICK_WORD_WITH_SHAPES:
                makeQuestionViewClickWordWithShapes();
                break;
            case WHAT_FLIES:
                makeQuestionViewClickWhatFlies();
                break;
            case LEFT_RIGHT:
                makeQuestionViewClickLeftRight();
                break;
            case FRUIT_COLORS:
                makeQuestionViewClickFruitColor();
                break;
            case MATHS_TRUE_FALSE:
                makeQuestionViewClickMathTrueFalse();
                break;
            default:
                break;
        }
        lin_lay_answer_chooserr.addView(answer_options_container_view);

    }

    /**
     * Shape question with misleading labels. The target is circle or square at random, and the
     * question names it in a random color. The right option is drawn as the target shape but
     * labelled with the other shape's name. The first wrong option is drawn as the other shape and
     * labelled with the target's name, in the same color as the question word, so the answer goes
     * by the drawn shape. With dont_do, listeners, tags and icons swap so the other shape wins.
     */
    private void makeQuestionViewClickShape() {


        MUtils.ShapeNameNValue correct_shape;
        MUtils.ShapeNameNValue incorrect_shape;
        boolean circle_first = (new Random()).nextBoolean();
        if (circle_first) {
            correct_shape = MUtils.shape_circle;
            incorrect_shape = MUtils.shape_square;
        } else {
            correct_shape = MUtils.shape_square;
            incorrect_shape = MUtils.shape_circle;
        }

        int color_index_for_disguise = (new Random()).nextInt(MUtils.all_color_name_n_value.length);


        String question_text = getString(R.string.click) + " " + getString(R.string.shape) + " ";

        if (now_question.isDont_do()) {
            question_text += getString(R.string.which_is_not) + " ";
        }

        question_text += correct_shape.getName(this) + ".";

        // Start of the shape name, recomputed from the pieces joined above with single spaces. If
        // click and shape were each 5 characters, the name would start at 12, moved on by the
        // which_is_not length plus 1 with dont_do. The end adds the name's length, so the span
        // leaves out the period.
        int word_start_index = getString(R.string.click).length() + 1 + getString(R.string.shape).length() + 1;

        if (now_question.isDont_do())
            word_start_index += getString(R.string.which_is_not).length() + 1;
        int word_end_index = word_start_index + correct_shape.getName(this).length();


        Spannable spannable_question_text = new SpannableStringBuilder(question_text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(MUtils.all_color_name_n_value[color_index_for_disguise].getValue());
        StyleSpan stsp = new StyleSpan(Typeface.BOLD); //Span to make text bold
        spannable_question_text.setSpan(fcs, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable_question_text.setSpan(stsp, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_question_text.setText(spannable_question_text);


        answer_options_container_view = (LinearLayout) getLayoutInflater().inflate(R.layout.answer_container_s, null, false);

        List<View> list_of_view = new ArrayList<View>();

        // make correct view
        final View correct_answer_view = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise = correct_answer_view.findViewById(R.id.answer_option_text);
        text_view_disguise.setText(incorrect_shape.getName(this));
        // Chosen through randomIntegerExcept with the disguise color as the excluded index.
        int color_index = MUtils.randomIntegerExcept(0, MUtils.all_color_name_n_value.length, color_index_for_disguise);

        text_view_disguise.setTextColor(MUtils.all_color_name_n_value[color_index].getValue());

        text_view_disguise.setBackgroundResource(correct_shape.getResValue());

        ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
        correct_answer_view.setTag(TAG_CORRECT);

        correct_answer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCorrectAnswer();

                askQuestions();
            }
        });
        // For a dont_do question the same view becomes the losing choice: tag, icon and listener
        // are all replaced, since setOnClickListener keeps only the last listener.
        if (now_question.isDont_do()) {

            correct_answer_view.setTag(TAG_INCORRECT);
            ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.wrong);
            correct_answer_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(correct_answer_view, false);
                }
            });
        }


        list_of_view.add(correct_answer_view);


// make first wrong view
        final View wrong_answer_view_1 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise2 = wrong_answer_view_1.findViewById(R.id.answer_option_text);
        text_view_disguise2.setText(correct_shape.getName(this));
        text_view_disguise2.setTextColor(MUtils.all_color_name_n_value[color_index_for_disguise].getValue());

        text_view_disguise2.setBackgroundResource(incorrect_shape.getResValue());


        wrong_answer_view_1.setTag(TAG_INCORRECT);

        wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyGameOver(wrong_answer_view_1, false);
            }
        });

        if (now_question.isDont_do()) {
            wrong_answer_view_1.setTag(TAG_CORRECT);

            ((ImageView) wrong_answer_view_1.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
            wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCorrectAnswer();
                    askQuestions();
                }
            });
        }

        list_of_view.add(wrong_answer_view_1);

        // Only a num_options of exactly 3 adds a third view. It also shows the non-target shape,
        // so with dont_do it becomes a second right answer.
        if (now_question.getNum_options() == 3) {
            // make second wrong view
            final View wrong_answer_view_2 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
            TextView text_view_disguise3 = wrong_answer_view_2.findViewById(R.id.answer_option_text);
            text_view_disguise3.setText(incorrect_shape.getName(this));
            int another_color_randomIndex = (new Random()).nextInt(MUtils.all_color_name_n_value.length);
            text_view_disguise3.setTextColor(MUtils.all_color_name_n_value[another_color_randomIndex].getValue());

            text_view_disguise3.setBackgroundResource(incorrect_shape.getResValue());

            wrong_answer_view_2.setTag(TAG_INCORRECT);

            wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(wrong_answer_view_2, false);
                }
            });

            if (now_question.isDont_do()) {
                wrong_answer_view_2.setTag(TAG_CORRECT);

                ((ImageView) wrong_answer_view_2.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
                wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        notifyCorrectAnswer();
                        askQuestions();
                    }
                });
            }


            list_of_view.add(wrong_answer_view_2);
        }


        // Shuffling only sets the on-screen order; correctness lives in each view's listener.
        Collections.shuffle(list_of_view);
        answer_options_container_view.removeAllViews();
        for (int i = 0; i < list_of_view.size(); i++) {
            answer_options_container_view.addView(list_of_view.get(i));
        }


    }

    /**
     * Word-with-shapes question, where the label counts, not the drawing. The answer shape's name
     * appears in the question in a random color. The right option carries that name drawn on a
     * different shape, and the first wrong option carries the different shape's name drawn on the
     * answer shape, in the question's color. The optional third option shows a color name on a
     * random shape. dont_do swaps listeners, tags and icons as in the other builders.
     */
    private void makeQuestionViewClickWordWithShapes() {
        int shape_index_answer = (new Random()).nextInt(MUtils.all_shape_name_n_value.length);


        // A shape index chosen with the answer excluded; it is the right option's drawing and the
        // first wrong option's label.
        int random_different_index = MUtils.randomIntegerExcept(0, MUtils.all_shape_name_n_value.length, shape_index_answer);
        MUtils.loggIfAllowed("disguise_shape_index", "disguise_shape_index = " + random_different_index);
        MUtils.loggIfAllowed("disguise_shape_index", "answer_shape_index = " + shape_index_answer);


        int color_index_for_disguise = (new Random()).nextInt(MUtils.all_color_name_n_value.length);

        String question_text = getString(R.string.click) + " " + getString(R.string.word) + " ";

        if (now_question.isDont_do()) {
            question_text += getString(R.string.which_is_not) + " ";
        }
        question_text += MUtils.all_shape_name_n_value[shape_index_answer].getName(this) + ".";


        // Same index arithmetic as the shape question, with the word string in place of the shape
        // string.
        int word_start_index = getString(R.string.click).length() + 1 + getString(R.string.word).length() + 1;

        if (now_question.isDont_do())
            word_start_index += getString(R.string.which_is_not).length() + 1;
        int word_end_index = word_start_index + MUtils.all_shape_name_n_value[shape_index_answer].getName(this).length();


        Spannable spannable_question_text = new SpannableStringBuilder(question_text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(MUtils.all_color_name_n_value[color_index_for_disguise].getValue());
        StyleSpan stsp = new StyleSpan(Typeface.BOLD); //Span to make text bold
        spannable_question_text.setSpan(fcs, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable_question_text.setSpan(stsp, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_question_text.setText(spannable_question_text);


        answer_options_container_view = (LinearLayout) getLayoutInflater().inflate(R.layout.answer_container_s, null, false);

        List<View> list_of_view = new ArrayList<View>();

        // make correct view
        final View correct_answer_view = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise = correct_answer_view.findViewById(R.id.answer_option_text);
        text_view_disguise.setText(MUtils.all_shape_name_n_value[shape_index_answer].getName(this));
        final int color_index = (new Random()).nextInt(MUtils.all_color_name_n_value.length);
        text_view_disguise.setTextColor(MUtils.all_color_name_n_value[color_index].getValue());

        text_view_disguise.setBackgroundResource(MUtils.all_shape_name_n_value[random_different_index].getResValue());

        ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
        correct_answer_view.setTag(TAG_CORRECT);

        correct_answer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCorrectAnswer();

                askQuestions();
            }
        });
        if (now_question.isDont_do()) {

            correct_answer_view.setTag(TAG_INCORRECT);
            ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.wrong);
            correct_answer_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(correct_answer_view, false);
                }
            });
        }


        list_of_view.add(correct_answer_view);


// make first wrong view
        final View wrong_answer_view_1 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise2 = wrong_answer_view_1.findViewById(R.id.answer_option_text);
        text_view_disguise2.setText(MUtils.all_shape_name_n_value[random_different_index].getName(this));
        text_view_disguise2.setTextColor(MUtils.all_color_name_n_value[color_index_for_disguise].getValue());

        text_view_disguise2.setBackgroundResource(MUtils.all_shape_name_n_value[shape_index_answer].getResValue());


        wrong_answer_view_1.setTag(TAG_INCORRECT);

        wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyGameOver(wrong_answer_view_1, false);
            }
        });

        if (now_question.isDont_do()) {
            wrong_answer_view_1.setTag(TAG_CORRECT);

            ((ImageView) wrong_answer_view_1.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
            wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCorrectAnswer();
                    askQuestions();
                }
            });
        }


        list_of_view.add(wrong_answer_view_1);

        if (now_question.getNum_options() == 3) {
            // make second wrong view
            final View wrong_answer_view_2 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
            TextView text_view_disguise3 = wrong_answer_view_2.findViewById(R.id.answer_option_text);
            text_view_disguise3.setText(MUtils.all_color_name_n_value[color_index].getName(this));
            text_view_disguise3.setTextColor(MUtils.all_color_name_n_value[color_index_for_disguise].getValue());

            int shape_index = (new Random()).nextInt(MUtils.all_shape_name_n_value.length);
            text_view_disguise3.setBackgroundResource(MUtils.all_shape_name_n_value[shape_index].getResValue());

            wrong_answer_view_2.setTag(TAG_INCORRECT);

            wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(wrong_answer_view_2, false);
                }
            });

            if (now_question.isDont_do()) {
                wrong_answer_view_2.setTag(TAG_CORRECT);

                ((ImageView) wrong_answer_view_2.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
                wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        notifyCorrectAnswer();
                        askQuestions();
                    }
                });
            }


            list_of_view.add(wrong_answer_view_2);
        }


        Collections.shuffle(list_of_view);
        answer_options_container_view.removeAllViews();
        for (int i = 0; i < list_of_view.size(); i++) {
            answer_options_container_view.addView(list_of_view.get(i));
        }


    }

    /**
     * Word question on colors. The target is a color name, and the right option is the view whose
     * label spells it, even though it is painted in another color. The question word is painted in
     * that other color too, while the first wrong option shows the other color's name painted in
     * the answer color, so ink and word conflict.
     */
    private void makeQuestionViewClickWord() {
        int color_index_answer = (new Random()).nextInt(MUtils.all_color_name_n_value.length);

        int random_different_index = MUtils.randomIntegerExcept(0, MUtils.all_color_name_n_value.length, color_index_answer);

        String question_text = getString(R.string.click) + " " + getString(R.string.word) + " ";

        if (now_question.isDont_do()) {
            question_text += getString(R.string.which_is_not) + " ";
        }
        question_text += MUtils.all_color_name_n_value[color_index_answer].getName(this) + ".";


        int word_start_index = getString(R.string.click).length() + 1 + getString(R.string.word).length() + 1;

        if (now_question.isDont_do())
            word_start_index += getString(R.string.which_is_not).length() + 1;
        int word_end_index = word_start_index + MUtils.all_color_name_n_value[color_index_answer].getName(this).length();


        Spannable spannable_question_text = new SpannableStringBuilder(question_text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(MUtils.all_color_name_n_value[random_different_index].getValue());
        StyleSpan stsp = new StyleSpan(Typeface.BOLD); //Span to make text bold
        spannable_question_text.setSpan(fcs, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable_question_text.setSpan(stsp, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_question_text.setText(spannable_question_text);


        answer_options_container_view = (LinearLayout) getLayoutInflater().inflate(R.layout.answer_container_s, null, false);

        List<View> list_of_view = new ArrayList<View>();

        // make correct view
        final View correct_answer_view = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise = correct_answer_view.findViewById(R.id.answer_option_text);
        text_view_disguise.setText(MUtils.all_color_name_n_value[color_index_answer].getName(this));
        text_view_disguise.setTextColor(MUtils.all_color_name_n_value[random_different_index].getValue());

        ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
        correct_answer_view.setTag(TAG_CORRECT);

        correct_answer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCorrectAnswer();

                askQuestions();
            }
        });
        if (now_question.isDont_do()) {

            correct_answer_view.setTag(TAG_INCORRECT);
            ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.wrong);
            correct_answer_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(correct_answer_view, false);
                }
            });
        }


        list_of_view.add(correct_answer_view);


// make first wrong view
        final View wrong_answer_view_1 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise2 = wrong_answer_view_1.findViewById(R.id.answer_option_text);
        text_view_disguise2.setText(MUtils.all_color_name_n_value[random_different_index].getName(this));
        text_view_disguise2.setTextColor(MUtils.all_color_name_n_value[color_index_answer].getValue());


        wrong_answer_view_1.setTag(TAG_INCORRECT);

        wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyGameOver(wrong_answer_view_1, false);
            }
        });

        if (now_question.isDont_do()) {
            wrong_answer_view_1.setTag(TAG_CORRECT);

            ((ImageView) wrong_answer_view_1.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
            wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCorrectAnswer();
                    askQuestions();
                }
            });
        }


        list_of_view.add(wrong_answer_view_1);

        if (now_question.getNum_options() == 3) {
            // make second wrong view
            final View wrong_answer_view_2 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
            TextView text_view_disguise3 = wrong_answer_view_2.findViewById(R.id.answer_option_text);

            // The third label is chosen with the answer index excluded. Its ink is either the
            // disguise color or a random one, each half the time.
            int color_index_answer_2 = MUtils.randomIntegerExcept(0, MUtils.all_color_name_n_value.length, color_index_answer);
            text_view_disguise3.setText(MUtils.all_color_name_n_value[color_index_answer_2].getName(this));
            int another_color_randomIndex = (new Random()).nextInt(MUtils.all_color_name_n_value.length);
            int random_answer_index = (new Random()).nextBoolean() ? random_different_index : another_color_randomIndex;
            text_view_disguise3.setTextColor(MUtils.all_color_name_n_value[random_answer_index].getValue());


            wrong_answer_view_2.setTag(TAG_INCORRECT);

            wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(wrong_answer_view_2, false);
                }
            });

            if (now_question.isDont_do()) {
                wrong_answer_view_2.setTag(TAG_CORRECT);

                ((ImageView) wrong_answer_view_2.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
                wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        notifyCorrectAnswer();
                        askQuestions();
                    }
                });
            }


            list_of_view.add(wrong_answer_view_2);
        }


        Collections.shuffle(list_of_view);
        answer_options_container_view.removeAllViews();
        for (int i = 0; i < list_of_view.size(); i++) {
            answer_options_container_view.addView(list_of_view.get(i));
        }


    }

    /**
     * Left/right question with two modes chosen at random. In word mode ("click word [which is
     * not] LEFT") the right view is the one whose label reads the named side. In button mode
     * ("click button on/not on LEFT") it is the view at that position, whatever its label says.
     * The left view reads LEFT when left_corrrect is true and RIGHT otherwise, and the right view
     * shows the opposite.
     */
    private void makeQuestionViewClickLeftRight() {

        changeGameBackGroundToRandom(now_question.isChange_bkg());

        boolean word_touch = (new Random()).nextBoolean();
        boolean left_first = (new Random()).nextBoolean();


        String question_text = getString(R.string.click) + " ";

        if (word_touch) {
            question_text += getString(R.string.word) + " ";
            if (now_question.isDont_do()) {
                question_text += getString(R.string.which_is_not) + " ";
            }

        } else {
            question_text += getString(R.string.button) + " ";
            if (now_question.isDont_do()) {
                question_text += getString(R.string.not_on) + " ";
            } else {
                question_text += getString(R.string.on) + " ";
            }
        }

        // Span bounds come from the text length before and after the side name, so the span covers
        // the name and the period.
        int word_start_index = question_text.length();

        if (left_first) {
            question_text += getString(R.string.left) + ".";
        } else {
            question_text += getString(R.string.right) + ".";
        }

        int word_end_index = question_text.length();


        Spannable spannable_question_text = new SpannableStringBuilder(question_text);

        int other_color_index = (new Random()).nextInt(MUtils.all_color_name_n_value.length);
        ForegroundColorSpan fcs = new ForegroundColorSpan(MUtils.all_color_name_n_value[other_color_index].getValue());
        StyleSpan stsp = new StyleSpan(Typeface.BOLD); //Span to make text bold
        spannable_question_text.setSpan(fcs, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable_question_text.setSpan(stsp, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_question_text.setText(spannable_question_text);


        answer_options_container_view = (LinearLayout) getLayoutInflater().inflate(R.layout.answer_container_s, null, false);

        List<View> list_of_view = new ArrayList<View>();

        // index 0: the left option is correct, 1: the right option is correct
        int correct_answer_index = 0;
        // Trace for word mode: target LEFT (left_first) with left_corrrect true puts LEFT on the
        // left view, so index 0; target RIGHT with left_corrrect true puts RIGHT on the right
        // view, so index 1. In button mode the index is simply the named side.
        boolean left_corrrect = (new Random()).nextBoolean();
        if (word_touch) {
            if (left_first) {
                if (left_corrrect) {
                    correct_answer_index = 0;
                } else {
                    correct_answer_index = 1;
                }


            } else {
                if (left_corrrect) {
                    correct_answer_index = 1;
                } else {
                    correct_answer_index = 0;
                }

            }

        } else {

            if (left_first) {
                correct_answer_index = 0;
            } else {
                correct_answer_index = 1;
            }

        }


        // dont_do flips the index: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0.
        if (now_question.isDont_do()) {
            correct_answer_index = (correct_answer_index + 1) % 2;


        }


        //make option_left_view
        final View option_left_view = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise = option_left_view.findViewById(R.id.answer_option_text);
        text_view_disguise.setText(left_corrrect ? getString(R.string.left) : getString(R.string.right));

        int color_index_2 = (new Random()).nextInt(MUtils.all_color_name_n_value.length);

        // Each label uses the question word's color or a random one, half the time each.
        int final_color_index_left = (new Random()).nextBoolean() ? other_color_index : color_index_2;

        text_view_disguise.setTextColor(MUtils.all_color_name_n_value[final_color_index_left].getValue());

        if (correct_answer_index != 0) {

            ((ImageView) option_left_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.wrong);
            option_left_view.setTag(TAG_INCORRECT);
            option_left_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(option_left_view, false);
                }
            });
        } else {

            ((ImageView) option_left_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
            option_left_view.setTag(TAG_CORRECT);
            option_left_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCorrectAnswer();
                    askQuestions();
                }
            });
        }


        list_of_view.add(option_left_view);
// make option_right_view
        final View option_right_view = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise2 = option_right_view.findViewById(R.id.answer_option_text);
        text_view_disguise2.setText(left_corrrect ? getString(R.string.right) : getString(R.string.left));

        int color_index_4 = (new Random()).nextInt(MUtils.all_color_name_n_value.length);

        int final_color_index_right = (new Random()).nextBoolean() ? other_color_index : color_index_4;

        text_view_disguise2.setTextColor(MUtils.all_color_name_n_value[final_color_index_right].getValue());


        if (correct_answer_index == 0) {


            option_right_view.setTag(TAG_INCORRECT);
            option_right_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(option_right_view, false);
                }
            });
        } else {
            option_right_view.setTag(TAG_CORRECT);

            ((ImageView) option_right_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
            option_right_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCorrectAnswer();
                    askQuestions();
                }
            });
        }


        list_of_view.add(option_right_view);


        // Added left then right with no shuffle, because position is part of the answer in button
        // mode.
        answer_options_container_view.removeAllViews();
        for (int i = 0; i < list_of_view.size(); i++) {
            answer_options_container_view.addView(list_of_view.get(i));
        }


    }

    /**
     * Fruit/color question in two forms. The fruit form asks "click fruit which is [not] COLOR"
     * and offers fruit names; the other form shows "FRUIT is [not]" and offers color names. In
     * both, the right option belongs to fruit_color_answer_index and the wrong one to a different
     * index. Only two options are built, then shuffled.
     */
    private void makeQuestionViewClickFruitColor() {

        int fruit_color_answer_index = (new Random()).nextInt(MUtils.all_fruits_name_colorName_Value.length);

        int random_different_index = MUtils.randomIntegerExcept(0, MUtils.all_fruits_name_colorName_Value.length, fruit_color_answer_index);



        boolean fruit_name_question = (new Random()).nextBoolean();

        changeGameBackGroundToRandom(now_question.isChange_bkg());


        String question_text = "";
        int word_start_index = 0;
        int word_end_index = 0;
        if (fruit_name_question) {
            String msg_part = "";

            msg_part += getString(R.string.click) + " ";
            msg_part += getString(R.string.fruitt) + " ";
            if (now_question.isDont_do()) {
                msg_part += getString(R.string.which_is_not) + " ";
            } else {
                msg_part += getString(R.string.which_is) + " ";

            }

            word_start_index = msg_part.length();

            msg_part += MUtils.all_fruits_name_colorName_Value[fruit_color_answer_index].getFruits_color_name(this) + ".";


            word_end_index = msg_part.length();
            question_text += msg_part;

        } else {
            // In this form the span starts at 0 and covers the fruit name plus its trailing space.
            word_start_index = "".length();
            String msg_part = MUtils.all_fruits_name_colorName_Value[fruit_color_answer_index].getFruit_name(this) + " ";
            word_end_index = msg_part.length();
            if (now_question.isDont_do()) {
                msg_part += getString(R.string.is_not);
            } else {
                msg_part += getString(R.string.is);
            }

            question_text += msg_part;

        }


        Spannable spannable_question_text = new SpannableStringBuilder(question_text);

        // The highlighted word is painted in the different entry's color, not in the color of the
        // entry being asked about.
        ForegroundColorSpan fcs = new ForegroundColorSpan(MUtils.all_fruits_name_colorName_Value[random_different_index].getFruits_color_value());
        StyleSpan stsp = new StyleSpan(Typeface.BOLD); //Span to make text bold
        spannable_question_text.setSpan(fcs, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable_question_text.setSpan(stsp, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_question_text.setText(spannable_question_text);


        answer_options_container_view = (LinearLayout) getLayoutInflater().inflate(R.layout.answer_container_s, null, false);

        List<View> list_of_view = new ArrayList<View>();

        // make correct view
        final View correct_answer_view = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise = correct_answer_view.findViewById(R.id.answer_option_text);
        // The option text is a fruit name in the fruit form and a color name in the other form,
        // both taken from the answer entry.
        text_view_disguise.setText(fruit_name_question ? MUtils.all_fruits_name_colorName_Value[fruit_color_answer_index].getFruit_name(this) : MUtils.all_fruits_name_colorName_Value[fruit_color_answer_index].getFruits_color_name(this));

        int color_index_2 = (new Random()).nextInt(MUtils.all_fruits_name_colorName_Value.length);

        int final_color_index = (new Random()).nextBoolean() ? random_different_index : color_index_2;

        text_view_disguise.setTextColor(MUtils.all_fruits_name_colorName_Value[final_color_index].getFruits_color_value());

        ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
        correct_answer_view.setTag(TAG_CORRECT);

        correct_answer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCorrectAnswer();

                askQuestions();
            }
        });
        if (now_question.isDont_do()) {

            correct_answer_view.setTag(TAG_INCORRECT);
            ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.wrong);
            correct_answer_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(correct_answer_view, false);
                }
            });
        }

        list_of_view.add(correct_answer_view);


// make first wrong view
        final View wrong_answer_view_1 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise2 = wrong_answer_view_1.findViewById(R.id.answer_option_text);
        text_view_disguise2.setText(fruit_name_question ? MUtils.all_fruits_name_colorName_Value[random_different_index].getFruit_name(this) : MUtils.all_fruits_name_colorName_Value[random_different_index].getFruits_color_name(this));


        int color_index_4 = (new Random()).nextInt(MUtils.all_fruits_name_colorName_Value.length);

        int final_color_index_2 = (new Random()).nextBoolean() ? random_different_index : color_index_4;

        text_view_disguise2.setTextColor(MUtils.all_color_name_n_value[final_color_index_2].getValue());


        wrong_answer_view_1.setTag(TAG_INCORRECT);

        wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyGameOver(wrong_answer_view_1, false);
            }
        });

        if (now_question.isDont_do()) {
            wrong_answer_view_1.setTag(TAG_CORRECT);

            ((ImageView) wrong_answer_view_1.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
            wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCorrectAnswer();
                    askQuestions();
                }
            });
        }


        list_of_view.add(wrong_answer_view_1);


        Collections.shuffle(list_of_view);
        answer_options_container_view.removeAllViews();
        for (int i = 0; i < list_of_view.size(); i++) {
            answer_options_container_view.addView(list_of_view.get(i));
        }


    }

    /**
     * Parity question, "a + b is [not] EVEN." or "... ODD.", answered with TRUE or FALSE. The
     * right option reads TRUE when the sum's parity matches the asked word and FALSE otherwise.
     * Example: 7 + 6 = 13 asked as EVEN makes FALSE the right option; with dont_do ("is not EVEN")
     * the listeners swap so TRUE wins, which matches 13 not being even.
     */
    private void makeQuestionViewClickMathTrueFalse() {
        changeGameBackGroundToRandom(now_question.isChange_bkg());


        int base_num_1 = (new Random()).nextInt(2) * 10;
        int base_num_2 = (new Random()).nextInt(1) * 10;

        // num_1 is 5 to 8 or 15 to 18: the base is 0 or 10, and nextInt(4) adds 0 to 3 on top of
        // 5.
        int num_1 = base_num_1 + 5 + (new Random()).nextInt(4);
        int num_2 = base_num_2 + 5 + (new Random()).nextInt(4);




        boolean is_the_sum_even = (num_1 + num_2) % 2 == 0;


        boolean question_is_about_even = (new Random()).nextBoolean();


        String question_text = "";
        question_text += num_1 + " + " + num_2 + " ";
        String msg_part = "";
        if (now_question.isDont_do()) {
            msg_part += getString(R.string.is_not) + " ";
        } else {
            msg_part += getString(R.string.is) + " ";

        }
        question_text += msg_part;


        int word_start_index = question_text.length();

        if (question_is_about_even) {
            question_text += getString(R.string.even_caps) + ".";

        } else {
            question_text += getString(R.string.odd_caps) + ".";
        }

        // The end index stops before the period, so the span colors only EVEN or ODD. Green marks
        // EVEN and red marks ODD.
        int word_end_index = question_text.length() - 1;


        Spannable spannable_question_text = new SpannableStringBuilder(question_text);
        int color_integer = question_is_about_even ? MUtils.color_green.getValue() : MUtils.color_red.getValue();

        ForegroundColorSpan fcs = new ForegroundColorSpan(color_integer);
        StyleSpan stsp = new StyleSpan(Typeface.BOLD); //Span to make text bold
        spannable_question_text.setSpan(fcs, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable_question_text.setSpan(stsp, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_question_text.setText(spannable_question_text);


        answer_options_container_view = (LinearLayout) getLayoutInflater().inflate(R.layout.answer_container_s, null, false);

        List<View> list_of_view = new ArrayList<View>();

        // make correct view
        final View correct_answer_view = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise = correct_answer_view.findViewById(R.id.answer_option_text);

        text_view_disguise.setText(is_the_sum_even ? (question_is_about_even ? getString(R.string.true_caps) : getString(R.string.false_caps)) : (question_is_about_even ? getString(R.string.false_caps) : getString(R.string.true_caps)));

        // TRUE/FALSE labels get red or green ink at random, unrelated to which one is right.
        text_view_disguise.setTextColor(((new Random()).nextBoolean() ? MUtils.color_red : MUtils.color_green).getValue());

        ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
        correct_answer_view.setTag(TAG_CORRECT);

        correct_answer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCorrectAnswer();

                askQuestions();
            }
        });
        if (now_question.isDont_do()) {

            correct_answer_view.setTag(TAG_INCORRECT);
            ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.wrong);
            correct_answer_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(correct_answer_view, false);
                }
            });
        }

        list_of_view.add(correct_answer_view);


// make first wrong view
        final View wrong_answer_view_1 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise2 = wrong_answer_view_1.findViewById(R.id.answer_option_text);
        text_view_disguise2.setText(is_the_sum_even ? (question_is_about_even ? getString(R.string.false_caps) : getString(R.string.true_caps)) : (question_is_about_even ? getString(R.string.true_caps) : getString(R.string.false_caps)));

        text_view_disguise2.setTextColor(((new Random()).nextBoolean() ? MUtils.color_red : MUtils.color_green).getValue());


        wrong_answer_view_1.setTag(TAG_INCORRECT);

        wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyGameOver(wrong_answer_view_1, false);
            }
        });

        if (now_question.isDont_do()) {
            wrong_answer_view_1.setTag(TAG_CORRECT);

            ((ImageView) wrong_answer_view_1.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
            wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCorrectAnswer();
                    askQuestions();
                }
            });
        }


        list_of_view.add(wrong_answer_view_1);


        Collections.shuffle(list_of_view);
        answer_options_container_view.removeAllViews();
        for (int i = 0; i < list_of_view.size(); i++) {
            answer_options_container_view.addView(list_of_view.get(i));
        }


    }

    /**
     * Flying question. One flying and one non-flying animal name are drawn from string resource
     * arrays, and the question "what does [not] fly." colors its "does " or "does not " part. The
     * flying animal is the right option unless dont_do swaps it. A requested third option is a
     * second non-flying animal at a different index, so with dont_do there are two right answers.
     */
    private void makeQuestionViewClickWhatFlies() {

        int flying_animal_resource = (new Random()).nextInt(MUtils.all_flying_animals.length);
        int not_flying_animal_resource = (new Random()).nextInt(MUtils.all_not_flying_animals.length);

        String flying_animal_string_name = getString(MUtils.all_flying_animals[flying_animal_resource]);
        String not_flying_animal_string_name = getString(MUtils.all_not_flying_animals[not_flying_animal_resource]);


        int color_index_answer = (new Random()).nextInt(MUtils.all_color_name_n_value.length);

        int random_different_index = MUtils.randomIntegerExcept(0, MUtils.all_color_name_n_value.length, color_index_answer);


        // Same tinting as changeGameBackGroundToRandom, written out inline.
        if (now_question.isChange_bkg()) {


            int color_index_bkg = (new Random()).nextInt(MUtils.all_color_name_n_value.length);
            layout_game.setBackgroundColor(ColorUtils.blendARGB(MUtils.all_color_name_n_value[color_index_bkg].getValue(), Color.WHITE, .50f));
        } else
            layout_game.setBackgroundColor(MUtils.default_bkg_color);


        String question_text = getString(R.string.what) + " ";
        // Both bounds start after "what "; the end then moves past the does/not part, so the span
        // stops just before the fly word.
        int word_start_index = question_text.length();
        int word_end_index = question_text.length();

        String msg_part = "";
        if (now_question.isDont_do()) {
            msg_part += getString(R.string.does) + " " + getString(R.string.not) + " ";

        } else {
            msg_part += getString(R.string.does) + " ";
        }
        word_end_index += msg_part.length();

        question_text += msg_part;
        question_text += getString(R.string.fly) + ".";


        Spannable spannable_question_text = new SpannableStringBuilder(question_text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(MUtils.all_color_name_n_value[color_index_answer].getValue());
        StyleSpan stsp = new StyleSpan(Typeface.BOLD); //Span to make text bold
        spannable_question_text.setSpan(fcs, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable_question_text.setSpan(stsp, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_question_text.setText(spannable_question_text);


        answer_options_container_view = (LinearLayout) getLayoutInflater().inflate(R.layout.answer_container_s, null, false);

        List<View> list_of_view = new ArrayList<View>();

        // make correct view
        final View correct_answer_view = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise = correct_answer_view.findViewById(R.id.answer_option_text);
        text_view_disguise.setText(flying_animal_string_name);

        text_view_disguise.setTextColor(MUtils.all_color_name_n_value[random_different_index].getValue());

        ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
        correct_answer_view.setTag(TAG_CORRECT);

        correct_answer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCorrectAnswer();

                askQuestions();
            }
        });
        if (now_question.isDont_do()) {

            correct_answer_view.setTag(TAG_INCORRECT);
            ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.wrong);
            correct_answer_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(correct_answer_view, false);
                }
            });
        }

        list_of_view.add(correct_answer_view);


// make first wrong view
        final View wrong_answer_view_1 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise2 = wrong_answer_view_1.findViewById(R.id.answer_option_text);
        text_view_disguise2.setText(not_flying_animal_string_name);
        text_view_disguise2.setTextColor(MUtils.all_color_name_n_value[color_index_answer].getValue());


        wrong_answer_view_1.setTag(TAG_INCORRECT);

        wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyGameOver(wrong_answer_view_1, false);
            }
        });

        if (now_question.isDont_do()) {
            wrong_answer_view_1.setTag(TAG_CORRECT);

            ((ImageView) wrong_answer_view_1.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
            wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCorrectAnswer();
                    askQuestions();
                }
            });
        }


        list_of_view.add(wrong_answer_view_1);

        if (now_question.getNum_options() == 3) {
            // make second wrong view
            final View wrong_answer_view_2 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
            TextView text_view_disguise3 = wrong_answer_view_2.findViewById(R.id.answer_option_text);

            int another_not_flying_animal_resource = MUtils.randomIntegerExcept(0, MUtils.all_not_flying_animals.length, not_flying_animal_resource);

            text_view_disguise3.setText(getString(MUtils.all_not_flying_animals[another_not_flying_animal_resource]));
            int another_color_randomIndex = (new Random()).nextInt(MUtils.all_color_name_n_value.length);
            text_view_disguise3.setTextColor(MUtils.all_color_name_n_value[another_color_randomIndex].getValue());


            wrong_answer_view_2.setTag(TAG_INCORRECT);

            wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(wrong_answer_view_2, false);
                }
            });

            if (now_question.isDont_do()) {
                wrong_answer_view_2.setTag(TAG_CORRECT);

                ((ImageView) wrong_answer_view_2.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
                wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        notifyCorrectAnswer();
                        askQuestions();
                    }
                });
            }


            list_of_view.add(wrong_answer_view_2);
        }


        Collections.shuffle(list_of_view);
        answer_options_container_view.removeAllViews();
        for (int i = 0; i < list_of_view.size(); i++) {
            answer_options_container_view.addView(list_of_view.get(i));
        }

    }

    /**
     * Ink-color question. The target color is named in the question, and the right option is the
     * view painted in that color, labelled with another color's name. The first wrong option shows
     * the target's name painted in that other color. The question word and, with change_bkg, the
     * background tint (blended halfway with white) use the same other color; a third option gets a
     * random name and ink chosen with the target excluded.
     */
    private void makeQuestionViewClickColor() {


        int color_index_answer = (new Random()).nextInt(MUtils.all_color_name_n_value.length);

        int random_different_index = MUtils.randomIntegerExcept(0, MUtils.all_color_name_n_value.length, color_index_answer);

        if (now_question.isChange_bkg()) {


            layout_game.setBackgroundColor(ColorUtils.blendARGB(MUtils.all_color_name_n_value[random_different_index].getValue(), Color.WHITE, .50f));
        } else
            layout_game.setBackgroundColor(MUtils.default_bkg_color);


        String question_text = getString(R.string.click) + " " + getString(R.string.color) + " ";

        if (now_question.isDont_do()) {
            question_text += getString(R.string.which_is_not) + " ";
        }
        question_text += MUtils.all_color_name_n_value[color_index_answer].getName(this) + ".";


        int word_start_index = getString(R.string.click).length() + 1 + getString(R.string.color).length() + 1;

        if (now_question.isDont_do())
            word_start_index += getString(R.string.which_is_not).length() + 1;

        int word_end_index = word_start_index + MUtils.all_color_name_n_value[color_index_answer].getName(this).length();


        Spannable spannable_question_text = new SpannableStringBuilder(question_text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(MUtils.all_color_name_n_value[random_different_index].getValue());
        StyleSpan stsp = new StyleSpan(Typeface.BOLD); //Span to make text bold
        spannable_question_text.setSpan(fcs, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable_question_text.setSpan(stsp, word_start_index, word_end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_question_text.setText(spannable_question_text);


        answer_options_container_view = (LinearLayout) getLayoutInflater().inflate(R.layout.answer_container_s, null, false);

        List<View> list_of_view = new ArrayList<View>();

        // make correct view
        final View correct_answer_view = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise = correct_answer_view.findViewById(R.id.answer_option_text);
        text_view_disguise.setText(MUtils.all_color_name_n_value[random_different_index].getName(this));
        text_view_disguise.setTextColor(MUtils.all_color_name_n_value[color_index_answer].getValue());

        ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
        correct_answer_view.setTag(TAG_CORRECT);

        correct_answer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCorrectAnswer();

                askQuestions();
            }
        });
        if (now_question.isDont_do()) {

            correct_answer_view.setTag(TAG_INCORRECT);
            ((ImageView) correct_answer_view.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.wrong);
            correct_answer_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(correct_answer_view, false);
                }
            });
        }

        list_of_view.add(correct_answer_view);


// make first wrong view
        final View wrong_answer_view_1 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
        TextView text_view_disguise2 = wrong_answer_view_1.findViewById(R.id.answer_option_text);
        text_view_disguise2.setText(MUtils.all_color_name_n_value[color_index_answer].getName(this));
        text_view_disguise2.setTextColor(MUtils.all_color_name_n_value[random_different_index].getValue());


        wrong_answer_view_1.setTag(TAG_INCORRECT);

        wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyGameOver(wrong_answer_view_1, false);
            }
        });

        if (now_question.isDont_do()) {
            wrong_answer_view_1.setTag(TAG_CORRECT);

            ((ImageView) wrong_answer_view_1.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
            wrong_answer_view_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCorrectAnswer();
                    askQuestions();
                }
            });
        }


        list_of_view.add(wrong_answer_view_1);

        if (now_question.getNum_options() == 3) {
            // make second wrong view
            final View wrong_answer_view_2 = getLayoutInflater().inflate(R.layout.answer_circle, null, false);
            TextView text_view_disguise3 = wrong_answer_view_2.findViewById(R.id.answer_option_text);

            int color_index_answer_2 = (new Random()).nextInt(MUtils.all_color_name_n_value.length);
            text_view_disguise3.setText(MUtils.all_color_name_n_value[color_index_answer_2].getName(this));
            int another_color_randomIndex = MUtils.randomIntegerExcept(0, MUtils.all_color_name_n_value.length, color_index_answer);
            text_view_disguise3.setTextColor(MUtils.all_color_name_n_value[another_color_randomIndex].getValue());


            wrong_answer_view_2.setTag(TAG_INCORRECT);

            wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyGameOver(wrong_answer_view_2, false);
                }
            });

            if (now_question.isDont_do()) {
                wrong_answer_view_2.setTag(TAG_CORRECT);

                ((ImageView) wrong_answer_view_2.findViewById(R.id.iv_correct_incorrect)).setImageResource(R.drawable.correct);
                wrong_answer_view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        notifyCorrectAnswer();
                        askQuestions();
                    }
                });
            }


            list_of_view.add(wrong_answer_view_2);
        }


        Collections.shuffle(list_of_view);
        answer_options_container_view.removeAllViews();
        for (int i = 0; i < list_of_view.size(); i++) {
            answer_options_container_view.addView(list_of_view.get(i));
        }


    }

    /**
     * Records the win: stops the clock, measures time_taken from start_time, and stores it as the
     * best time when it beats the saved one. A missing best time defaults to 99999999 ms, so a
     * first win under that is stored. Started at 1000 and finished at 13345, the run takes 12345
     * ms. best_for_this_cahllenge keeps the better of the two for the success screen, which
     * changeGameStateTo then brings in.
     */
    private void challengeSuccessfull() {
        MUtils.loggIfAllowed("pref_check", "challengeSuccessfull called");
        MUtils.loggIfAllowed("pref_check", "selected_challenge = " + selected_challenge);
        stopTimer();
        time_taken = System.currentTimeMillis() - start_time;
        String pref_best_time_for_level = MUtils.getPreffAcesStrChalengeBestTime(selected_challenge);
        SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
        SharedPreferences.Editor edit_pref = sp.edit();
        best_for_this_cahllenge = sp.getLong(pref_best_time_for_level, 99999999);
        if (time_taken < best_for_this_cahllenge) {
            best_for_this_cahllenge = time_taken;
            MUtils.loggIfAllowed("pref_check", "pref_best_time_for_level = " + pref_best_time_for_level + " time_taken = " + time_taken);
            edit_pref.putLong(pref_best_time_for_level, time_taken).apply();
        }
        changeGameStateTo(GameScreenState.IN_SUCCESS_CHALLENGE);


    }

    /**
     * Success-screen views and values. time_taken is in milliseconds and is also what shareScore
     * sends for a challenge. Achievement dialogs and the rating request share award_dialog.
     */
    private ImageView iv_star_left, iv_star_mid, iv_star_right;
    private View rltv_comp_timmmee, rltv_success_optionzz;
    private TextView tv_comp_timmmeee, tv_best_challenge_timee;
    private long time_taken;
    private long best_for_this_cahllenge;
    private AlertDialog award_dialog;

    /**
     * Evaluates the seven achievements by their position in MUtils.getAchivementList. Each rule
     * runs only while its flag is false, and on success the flag is saved before notifyAchievement
     * is called, so each achievement is announced once. Failure counts come from notifyGameOver,
     * which counts a loss only while the challenge has no stars. When several rules pass in one
     * call, the first opens a dialog and the rest join award_notification_queue.
     */
    private void ckeckAchievements() {
        SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
        SharedPreferences.Editor edit_pref = sp.edit();


        List<Achievementt> achivements_list = MUtils.getAchivementList();


        // three stars in challenges 6, 7 and 8
        if (!sp.getBoolean(achivements_list.get(0).getPref_acess_string(), false)) {

            // Example: stars of 3, 3 and 2 for challenges 6 to 8 fail this rule but pass the next
            // one, which needs at least 2 each.
            boolean yes_or_no = sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(6), 0) == 3;
            yes_or_no = yes_or_no && sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(7), 0) == 3;
            yes_or_no = yes_or_no && sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(8), 0) == 3;


            if (yes_or_no) {
                edit_pref.putBoolean(achivements_list.get(0).getPref_acess_string(), true).apply();

                notifyAchievement(0);
            }
        }


        // two or more stars in challenges 6, 7 and 8
        if (!sp.getBoolean(achivements_list.get(1).getPref_acess_string(), false)) {

            boolean yes_or_no = sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(6), 0) >= 2;
            yes_or_no = yes_or_no && sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(7), 0) >= 2;
            yes_or_no = yes_or_no && sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(8), 0) >= 2;


            if (yes_or_no) {
                edit_pref.putBoolean(achivements_list.get(1).getPref_acess_string(), true).apply();

                notifyAchievement(1);
            }
        }


        // challenges 1 to 5 all won, none failed more than 20 times
        if (!sp.getBoolean(achivements_list.get(2).getPref_acess_string(), false)) {

            boolean yes_or_no = true;
            for (int i = 1; i < 6; i++) {
                // A challenge qualifies with at least one star and at most 20 recorded failures.
                // The counter only grows and stops once a star is earned, so a challenge that
                // reached 21 failures before its first win keeps this rule false.
                yes_or_no = yes_or_no && (sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(i), 0) != 0 && sp.getInt(MUtils.getPreffAcesStrChalengeFailed(i), 0) <= 20);

            }

            if (yes_or_no) {
                edit_pref.putBoolean(achivements_list.get(2).getPref_acess_string(), true).apply();
                notifyAchievement(2);
            }
        }


        // current challenge won after failing it at least 5 times
        if (!sp.getBoolean(achivements_list.get(3).getPref_acess_string(), false)) {

            // Uses selected_challenge, so when run from the achievements screen it checks the
            // challenge played last. Survival (0) stores no stars, so the rule stays false for it.
            boolean yes_or_no = sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(selected_challenge), 0) != 0 && sp.getInt(MUtils.getPreffAcesStrChalengeFailed(selected_challenge), 0) >= 5;

            if (yes_or_no) {
                edit_pref.putBoolean(achivements_list.get(3).getPref_acess_string(), true).apply();
                notifyAchievement(3);
            }
        }


        // challenges -4 to -1 all won
        if (!sp.getBoolean(achivements_list.get(4).getPref_acess_string(), false)) {

            boolean yes_or_no = true;
            for (int i = -4; i < 0; i++) {
                yes_or_no = yes_or_no && sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(i), 0) != 0;

            }

            if (yes_or_no) {
                edit_pref.putBoolean(achivements_list.get(4).getPref_acess_string(), true).apply();
                notifyAchievement(4);
            }
        }


        // challenges 1 to 5 all won
        if (!sp.getBoolean(achivements_list.get(5).getPref_acess_string(), false)) {

            boolean yes_or_no = true;
            for (int i = 1; i < 6; i++) {
                yes_or_no = yes_or_no && sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(i), 0) != 0;

            }

            if (yes_or_no) {
                edit_pref.putBoolean(achivements_list.get(5).getPref_acess_string(), true).apply();
                notifyAchievement(5);
            }
        }


        // challenges 6 to 8 all won
        if (!sp.getBoolean(achivements_list.get(6).getPref_acess_string(), false)) {

            boolean yes_or_no = true;
            for (int i = 6; i < 9; i++) {
                yes_or_no = yes_or_no && sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(i), 0) != 0;

            }

            if (yes_or_no) {
                edit_pref.putBoolean(achivements_list.get(6).getPref_acess_string(), true).apply();
                notifyAchievement(6);
            }
        }


    }

    /**
     * Shows one achievement dialog. The sound plays first, even when the dialog is only queued
     * because award_dialog is still on screen. Otherwise the index is dropped from the queue,
     * bounds-checked and shown. When the dialog is dismissed it shows the head of the queue next;
     * once the queue is empty it offers the rating request unless the last achievement was
     * PREF_ACHIEVEMENT_4.
     */
    private void notifyAchievement(int achievement_index) {
        if (MUtils.sound_is_on) {
            if (mediaPlayer_avhievment_dialog.isPlaying()) {
                mediaPlayer_avhievment_dialog.seekTo(0);
            } else {
                mediaPlayer_avhievment_dialog.start();
            }
        }
        if (award_dialog != null && award_dialog.isShowing()) {
            award_notification_queue.add(achievement_index);
            return;
        }
        // removeAll with a one-element list deletes every entry equal to this index; remove(int)
        // would instead remove by position.
        List<Integer> to_remove = new ArrayList<>();
        to_remove.add(achievement_index);
        award_notification_queue.removeAll(to_remove);


        if (MUtils.getAchivementList().size() <= achievement_index) {
            Log.e("notify achivement", "MUtils.getAchivementList().size() <= index_of_achive");
            return;
        }

        View achivement_dialog_view = getLayoutInflater().inflate(R.layout.dialog_achivement, null, false);
        ImageView iv_for_dialog = achivement_dialog_view.findViewById(R.id.iv_dialog_image);
        TextView tv_for_dialog_header = achivement_dialog_view.findViewById(R.id.tv_dialog_award_title);
        TextView tv_for_dialog = achivement_dialog_view.findViewById(R.id.tv_dialog_award_description);

        final Achievementt achivemet = MUtils.getAchivementList().get(achievement_index);

        iv_for_dialog.setImageResource(achivemet.getImage_resource());
        tv_for_dialog_header.setText(achivemet.getTitle(this));
        tv_for_dialog.setText(achivemet.getDecription(this));

        last_achivement_was_insanely_insane = achivemet.getPref_acess_string().equals("PREF_ACHIEVEMENT_4");


        award_dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setView(achivement_dialog_view)
                .setPositiveButton(getString(R.string.ok), null)
                .setNegativeButton(getString(R.string.share_caps), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        shareAppWithMessage(getResources().getString(R.string.app_name)+" : "+getString(R.string.achievement) + " '" + achivemet.getTitle(ActivityMainMenu.this) + "' " + getString(R.string.unlocked) + ".");

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Calling notifyAchievement with the head removes it from the queue before
                        // its dialog opens, so the chain ends when the queue is empty.
                        if (award_notification_queue.size() != 0) {
                            notifyAchievement(award_notification_queue.get(0));

                        } else {
                            if (!last_achivement_was_insanely_insane)
                                dialogAskForRatings();
                        }

                    }
                })
                .show();

        // The unlock is sent after the local dialog is shown, and only while the games client is
        // connected. The caller has already written the local preference flag.
        achievementApiUnlock(achivemet.getAchievement_id());

    }

    /**
     * Sends the unlock by id without reading any result; nothing is sent while the client is
     * disconnected.
     */
    private void achievementApiUnlock(String achievement_id) {
        if (mGoogleApiClient.isConnected())
            Games.Achievements.unlock(mGoogleApiClient,
                    achievement_id);
    }


    /**
     * Ends a run after a wrong tap or a time-out. For a challenge with no stars yet it counts one
     * more failure; then it plays the wrong sound, stops the clock and removes every option's
     * listener so no second answer is taken. A red flash runs, each option's correct/wrong icon
     * appears, and 500 ms later the dim overlay, the retry and quit controls and the message
     * follow. wrong_answer_view is null for a time-out, so no option gets the grow mark.
     */
    private void notifyGameOver(final View wrong_answer_view, boolean coz_of_time_out) {
        SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
        SharedPreferences.Editor edit_pref = sp.edit();

        // Survival (0) never stores stars, so every survival loss also raises its failure counter.
        int num_stars = sp.getInt(MUtils.getPreffAcesStrChalengeStarEarned(selected_challenge), 0);
        if (num_stars == 0) {
            int num_times_failed = sp.getInt(MUtils.getPreffAcesStrChalengeFailed(selected_challenge), 0);
            edit_pref.putInt(MUtils.getPreffAcesStrChalengeFailed(selected_challenge), num_times_failed + 1).apply();
        }

        if (MUtils.sound_is_on) {
            if (mediaPlayer_wrong.isPlaying()) {
                mediaPlayer_wrong.seekTo(0);
            } else {
                mediaPlayer_wrong.start();
            }
        }

        stopTimer();


        // Clearing the listeners keeps a second tap, or a tap after a time-out, from calling
        // notifyCorrectAnswer or notifyGameOver again.
        for (int i = 0; i < answer_options_container_view.getChildCount(); i++) {
            answer_options_container_view.getChildAt(i).setOnClickListener(null);
        }

        view_flash_color.setVisibility(View.VISIBLE);
        view_flash_color.bringToFront();
        final Animation fade_out_falsh_color = AnimationUtils.loadAnimation(this, R.anim.falsh_color);
        fade_out_falsh_color.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {
                view_flash_color.setVisibility(View.GONE);
                for (int i = 0; i < answer_options_container_view.getChildCount(); i++) {

                    ImageView icon_view = answer_options_container_view.getChildAt(i).findViewById(R.id.iv_correct_incorrect);
                    icon_view.setVisibility(View.VISIBLE);
                    icon_view.startAnimation(AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_top));
                }

                Handler handler_game_over = new Handler();
                handler_game_over.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showing_on_game_over_options = true;
                        view_flash_color.setBackgroundColor(Color.parseColor("#99000000"));
                        view_flash_color.setVisibility(View.VISIBLE);
                        view_flash_color.startAnimation(AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in));

                        rltv_on_game_over_optionss.setVisibility(View.VISIBLE);
                        rltv_on_game_over_optionss.bringToFront();
                        rltv_on_game_over_optionss.startAnimation(AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_top));

                        tv_game_over_infoo.setVisibility(View.VISIBLE);
                        tv_game_over_infoo.setText(getString(R.string.incorrect_exclamation));
                        tv_game_over_infoo.bringToFront();
                        tv_game_over_infoo.startAnimation(AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_top));
                        // The time-out text overwrites the "incorrect" text set just above.
                        if (coz_of_time_out)
                            tv_game_over_infoo.setText(getString(R.string.time_out_exclamation));

                        // Survival only: shows the share row and saves num_questions_answered as
                        // the high score when it is strictly greater. With a stored 7 and a run of
                        // 9, the score becomes 9 and the high-score wording is used. A run of 7
                        // keeps the "great job" wording and writes nothing, and a run of 0 uses
                        // the plain score wording.
                        if (selected_challenge == 0) {
                            rltv_on_game_over_option_share.setVisibility(View.VISIBLE);
                            rltv_on_game_over_option_share.bringToFront();
                            rltv_on_game_over_option_share.startAnimation(AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_top));
                            SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
                            SharedPreferences.Editor edit_pref = sp.edit();

                            int high_score = sp.getInt("survival_score", 0);

                            boolean crossed_score = false;
                            if (high_score < num_questions_answered) {
                                crossed_score = true;

                                edit_pref.putInt("survival_score", num_questions_answered)
                                        .apply();
                            }

                            tv_game_over_infoo.setVisibility(View.VISIBLE);
                            if (num_questions_answered == 0)
                                tv_game_over_infoo.setText(getString(R.string.incorrect_exclamation) + "\n" + getString(R.string.your_score) + "\n" + num_questions_answered);
                            else {
                                tv_game_over_infoo.setText(getString(R.string.incorrect_exclamation) + "\n" + getString(R.string.great_job_your_score) + "\n" + num_questions_answered);
                                if (crossed_score)
                                    tv_game_over_infoo.setText(getString(R.string.incorrect_exclamation) + "\n" + getString(R.string.highscore_string) + "\n" + num_questions_answered);
                            }
                            tv_game_over_infoo.bringToFront();
                            tv_game_over_infoo.startAnimation(AnimationUtils.loadAnimation(ActivityMainMenu.this, R.anim.fade_in_from_top));
                            // The same three wordings again, with the time-out heading.
                            if (coz_of_time_out) {
                                if (num_questions_answered == 0)
                                    tv_game_over_infoo.setText(getString(R.string.time_out_exclamation) + "\n" + getString(R.string.your_score) + "\n" + num_questions_answered);
                                else {
                                    tv_game_over_infoo.setText(getString(R.string.time_out_exclamation) + "\n" + getString(R.string.great_job_your_score) + "\n" + num_questions_answered);
                                    if (crossed_score)
                                        tv_game_over_infoo.setText(getString(R.string.time_out_exclamation) + "\n" + getString(R.string.highscore_string) + "\n" + num_questions_answered);
                                }
                            }
                        }

                        // Retry hides the overlay and restarts the same game through
                        // resetChallenge. Quitting goes to the menu for survival and to the
                        // selector otherwise.
                        tv_retry_textt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeOnGameOverOptions();
                                resetChallenge();
                            }
                        });

                        iv_retry_iconn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeOnGameOverOptions();
                                resetChallenge();
                            }
                        });


                        tv_quit_challenge_textt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selected_challenge == 0)
                                    changeGameStateTo(GameScreenState.IN_MENU);
                                else
                                    changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);
                            }
                        });


                        iv_quit_challenge_iconn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selected_challenge == 0)
                                    changeGameStateTo(GameScreenState.IN_MENU);
                                else
                                    changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);
                            }
                        });
                    }
                }, 500);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The flash color is set right before the animation starts; the delayed overlay step above
        // retints the same view.
        view_flash_color.setBackgroundColor(Color.parseColor("#FF0000"));
        view_flash_color.startAnimation(fade_out_falsh_color);

        if (wrong_answer_view != null) {
            final View wrong_answer_view_icon = wrong_answer_view.findViewById(R.id.iv_its_wrong);
            wrong_answer_view_icon.setVisibility(View.VISIBLE);
            wrong_answer_view_icon.bringToFront();
            wrong_answer_view_icon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.grow));
        }


    }

    /**
     * Removes every pending tick. Before the first game the handler is still null and nothing
     * happens.
     */
    private void stopTimer() {
        if (handler_timer != null)
            handler_timer.removeCallbacksAndMessages(null);
    }

    /**
     * Hides everything notifyGameOver showed over the game. It runs at the start of every screen
     * change and on retry.
     */
    private void removeOnGameOverOptions() {
        showing_on_game_over_options = false;
        view_flash_color.setVisibility(View.GONE);
        rltv_on_game_over_optionss.setVisibility(View.GONE);
        rltv_on_game_over_option_share.setVisibility(View.GONE);
        tv_game_over_infoo.setVisibility(View.GONE);

    }

    /**
     * Restarts by switching IN_GAME to IN_GAME, which fades the game out and calls bringInGame to
     * set it up again.
     */
    private void resetChallenge() {
        changeGameStateTo(GameScreenState.IN_GAME);
    }

    /**
     * Scores one right answer. Survival adds one second to time_left, flashes "+1" and shows the
     * new count. A challenge fills the progress ring at index num_questions_answered and then
     * increments it, so the third right answer of ten marks ring 2 and reads "3 / 10". Once all
     * rings are filled, the method returns without touching the views.
     */
    private void notifyCorrectAnswer() {
        if (MUtils.sound_is_on) {
            mediaPlayer_correct.setVolume(0.75f, 0.75f);
            if (mediaPlayer_correct.isPlaying()) {
                mediaPlayer_correct.seekTo(0);
            } else {
                mediaPlayer_correct.start();
            }
        }

        if (selected_challenge == 0) {
            time_left += 1;
            showTimeBonus("+1");
            num_questions_answered++;
            tv_ques_answered_totall.setText("" + num_questions_answered);
        } else {
            if (num_questions_answered == total_num_questions)
                return;
            ImageView image_view_for_question_progg = linearLayout_game_progg.getChildAt(num_questions_answered).findViewById(R.id.iv_proggg_image);
            image_view_for_question_progg.setImageResource(R.drawable.correct);
            image_view_for_question_progg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_from_bottom));
            num_questions_answered++;
            tv_ques_answered_totall.setText(num_questions_answered + " / " + total_num_questions);

        }


    }

    /**
     * Shows the bonus text and hides it again when the bonus_time animation ends.
     */
    private void showTimeBonus(String text) {
        tv_time_bonuss.setText(text);
        tv_time_bonuss.setVisibility(View.VISIBLE);

        Animation animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.bonus_time);
        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_time_bonuss.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tv_time_bonuss.startAnimation(animationFadeOut);
    }

    /**
     * Wraps the Runnable in the start button's click listener; the caller's Runnable removes the
     * button when it runs.
     */
    private View inflateStartButton(final Runnable on_click) {
        View start_button_view = getLayoutInflater().inflate(R.layout.start_button, null, true);



        start_button_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                on_click.run();
            }
        });


        return start_button_view;

    }

    /**
     * Sets up survival: 10 seconds on the clock and a score of 0. The progress rings are hidden
     * with INVISIBLE, so their space stays, and a Start button is added that starts the timer and
     * asks the first random question.
     */
    private void initializeGameSurvival() {

        time_left = 10;
        num_questions_answered = 0;
        iv_clockk.setVisibility(View.VISIBLE);
        tv_time_leftt.setVisibility(View.VISIBLE);
        tv_ques_answered_totall.setVisibility(View.VISIBLE);
        linearLayout_game_progg.setVisibility(View.INVISIBLE);
        tv_time_leftt.setText("" + Math.round(time_left));
        tv_question_text.setText(getString(R.string.press_start_to_begin));

        tv_ques_answered_totall.setText("" + num_questions_answered);

        lin_lay_answer_chooserr.removeAllViews();
        lin_lay_answer_chooserr.addView( inflateStartButton(new Runnable() {
            @Override
            public void run() {


                lin_lay_answer_chooserr.removeAllViews();

                startTimer();
                askQuestionsSurvival();

            }
        }));
    }

    /**
     * Survival keeps no list: each call asks MUtils.makeRandomSurvivalQuestion for a new question
     * and builds it with the same builders as challenges. The run ends only through
     * notifyGameOver, by a wrong tap or the clock.
     */
    private void askQuestionsSurvival() {

        now_question = MUtils.makeRandomSurvivalQuestion();
        if (now_question == null) {
            Toast.makeText(this, "question null", Toast.LENGTH_SHORT).show();
            return;
        }


        lin_lay_answer_chooserr.removeAllViews();
        switch (now_question.getQuestion_type()) {

            case CLICK_COLOR:
                makeQuestionViewClickColor();
                break;
            case CLICK_WORD:
                makeQuestionViewClickWord();
                break;
            case CLICK_SHAPE:
                makeQuestionViewClickShape();
                break;
            case CLICK_WORD_WITH_SHAPES:
                makeQuestionViewClickWordWithShapes();
                break;
            case WHAT_FLIES:
                makeQuestionViewClickWhatFlies();
                break;
            case LEFT_RIGHT:
                makeQuestionViewClickLeftRight();
                break;
            case FRUIT_COLORS:
                makeQuestionViewClickFruitColor();
                break;
            case MATHS_TRUE_FALSE:
                makeQuestionViewClickMathTrueFalse();
                break;
            default:
                break;
        }
        lin_lay_answer_chooserr.addView(answer_options_container_view);


    }

    /**
     * Shows the menu and replays its entry. Each entry is hidden, then handed to
     * MUtils.animateAfter with a delay: the text buttons at 0, 100, 200 and 300 ms from the right,
     * and the icons at 0, 150 and 300 ms from the left. The ad icon is included only when
     * MUtils.show_disable_adds_icon is true.
     */
    private void bringInMenu() {
        current_game_screen = GameScreenState.IN_MENU;
        tv_challenge.setVisibility(View.INVISIBLE);
        tv_survival.setVisibility(View.INVISIBLE);
        tv_bonus_challenges.setVisibility(View.INVISIBLE);
        tv_achivements.setVisibility(View.INVISIBLE);
        iv_exitt.setVisibility(View.INVISIBLE);
        iv_sharee.setVisibility(View.INVISIBLE);
        iv_disable_addss.setVisibility(View.INVISIBLE);
        layout_menu.setVisibility(View.VISIBLE);


        MUtils.animateAfter(this, 0, new Handler(), tv_challenge, AnimationUtils.loadAnimation(this, R.anim.fade_in_from_right));
        MUtils.animateAfter(this, 100, new Handler(), tv_survival, AnimationUtils.loadAnimation(this, R.anim.fade_in_from_right));
        MUtils.animateAfter(this, 200, new Handler(), tv_bonus_challenges, AnimationUtils.loadAnimation(this, R.anim.fade_in_from_right));
        MUtils.animateAfter(this, 300, new Handler(), tv_achivements, AnimationUtils.loadAnimation(this, R.anim.fade_in_from_right));

        MUtils.animateAfter(this, 0, new Handler(), iv_exitt, AnimationUtils.loadAnimation(this, R.anim.fade_in_from_left));
        MUtils.animateAfter(this, 150, new Handler(), iv_sharee, AnimationUtils.loadAnimation(this, R.anim.fade_in_from_left));
        if (MUtils.show_disable_adds_icon)
            MUtils.animateAfter(this, 300, new Handler(), iv_disable_addss, AnimationUtils.loadAnimation(this, R.anim.fade_in_from_left));


    }


    /**
     * Back walks one level up. The selector and achievements go to the menu, the success screen to
     * the selector, and a game to the menu when selected_challenge is below 1 or to the selector
     * otherwise. In the menu the default handling runs.
     */
    @Override
    public void onBackPressed() {

        if (current_game_screen == GameScreenState.IN_CHALLENGE_SELECT)
            changeGameStateTo(GameScreenState.IN_MENU);
        else if (current_game_screen == GameScreenState.IN_GAME) {
            if (selected_challenge < 1)
                changeGameStateTo(GameScreenState.IN_MENU);
            else
                changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);
        } else if (current_game_screen == GameScreenState.IN_SUCCESS_CHALLENGE) {
            changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);

        } else if (current_game_screen == GameScreenState.IN_ACHIVEMENTS) {
            changeGameStateTo(GameScreenState.IN_MENU);

        } else {

            super.onBackPressed();
        }

    }

    /**
     * Request code used by signIn and matched in onActivityResult.
     */
    private static final int RC_SIGN_IN = 902;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Starts the Google sign-in screen for mGoogleApiClient; the outcome arrives through
     * onActivityResult.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Only RC_SIGN_IN results are decoded; other request codes get only the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        }
    }


    /**
     * Greets the signed-in account by display name in a toast, or reports signed out when the
     * result is not a success.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d("login_stuff", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, greet the user.
            GoogleSignInAccount acct = result.getSignInAccount();

            String user_name = acct.getDisplayName();
            Toast.makeText(this, getString(R.string.welcome)+" " + user_name, Toast.LENGTH_SHORT).show();

        } else {

            Toast.makeText(this, getString(R.string.signed_out), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Milliseconds between onCreate and the sign-in launch.
     */
    private static final int LOG_IN_DELAY = 4000;
    private static final int PLUS_ONE_REQUEST_CODE = 0;
    // The URL to +1.  Must be a valid URL.
    private final static String PLUS_ONE_URL = "http://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE_ID";
    private PlusOneButton mPlusOneButton;

    /**
     * Runs four independent ping-pong loops, one per logo view. In each pair of animations, each
     * listener starts the other animation when its own ends, so the view keeps alternating between
     * the two. The first animation of each pair is started at the end of its block.
     */
    void startIconAnimationInfinitely() {
        final Animation slide_left_from_top_to_bottom = AnimationUtils.loadAnimation(this, R.anim.gear3_anim);
        final Animation slide_down_from_left_to_right = AnimationUtils.loadAnimation(this, R.anim.gear3_anim2);
        slide_down_from_left_to_right.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {
                iv_icon_large_gearr3.startAnimation(slide_left_from_top_to_bottom);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slide_left_from_top_to_bottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {

                iv_icon_large_gearr3.startAnimation(slide_down_from_left_to_right);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        iv_icon_large_gearr3.startAnimation(slide_left_from_top_to_bottom);


        final Animation slide_left_from_top_to_bottom2 = AnimationUtils.loadAnimation(this, R.anim.gear2_anim);
        final Animation slide_down_from_left_to_right2 = AnimationUtils.loadAnimation(this, R.anim.gear2_anim2);
        slide_down_from_left_to_right2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {
                iv_icon_large_gearr2.startAnimation(slide_left_from_top_to_bottom2);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slide_left_from_top_to_bottom2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {

                iv_icon_large_gearr2.startAnimation(slide_down_from_left_to_right2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        iv_icon_large_gearr2.startAnimation(slide_left_from_top_to_bottom2);

        final Animation slide_left_from_top_to_bottom3 = AnimationUtils.loadAnimation(this, R.anim.gear1_anim);
        final Animation slide_down_from_left_to_right3 = AnimationUtils.loadAnimation(this, R.anim.gear1_anim2);
        slide_down_from_left_to_right3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {
                iv_icon_large_gearr1.startAnimation(slide_left_from_top_to_bottom3);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slide_left_from_top_to_bottom3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {

                iv_icon_large_gearr1.startAnimation(slide_down_from_left_to_right3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        iv_icon_large_gearr1.startAnimation(slide_left_from_top_to_bottom3);

        final Animation slide_left_from_top_to_bottom4 = AnimationUtils.loadAnimation(this, R.anim.needle_anim);
        final Animation slide_down_from_left_to_right4 = AnimationUtils.loadAnimation(this, R.anim.needle_anim2);
        slide_down_from_left_to_right4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {
                iv_icon_large_needle1.startAnimation(slide_left_from_top_to_bottom4);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slide_left_from_top_to_bottom4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation finished_animation) {

                iv_icon_large_needle1.startAnimation(slide_down_from_left_to_right4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        iv_icon_large_needle1.startAnimation(slide_left_from_top_to_bottom4);


    }

    /**
     * Connects the games client in onStart; onStop disconnects it, so unlocks only go out between
     * the two.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();

    }


    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    /**
     * Releases each sound player. MediaPlayer.create returns null when it cannot create a player,
     * hence the null checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer_wrong != null)
            mediaPlayer_wrong.release();

        if (mediaPlayer_correct != null)
            mediaPlayer_correct.release();
        if (mediaPlayer_avhievment_dialog != null)
            mediaPlayer_avhievment_dialog.release();
        if (mediaPlayer_challenge_complete != null)
            mediaPlayer_challenge_complete.release();
        if (mediaPlayer_challenge_start != null)
            mediaPlayer_challenge_start.release();
    }

    /**
     * Tints the game background with a random palette color mixed halfway with white, or restores
     * the default color. Mixing pure red (255, 0, 0) at 0.5 gives about (255, 127, 127).
     */
    void changeGameBackGroundToRandom(boolean change_bkg) {
        if (change_bkg) {


            int color_index_bkg = (new Random()).nextInt(MUtils.all_color_name_n_value.length);
            layout_game.setBackgroundColor(ColorUtils.blendARGB(MUtils.all_color_name_n_value[color_index_bkg].getValue(), Color.WHITE, .50f));
        } else
            layout_game.setBackgroundColor(MUtils.default_bkg_color);

    }


    /**
     * Adapter for the horizontal card row. It shows whichever list was passed in last, and its
     * click handlers write selected_challenge and the most-recent position before switching to the
     * game.
     */
    class RecyclerAdapterChallenges extends RecyclerView.Adapter<RecyclerAdapterChallenges.CallengeViewHolder> {


        List<ChallengeOverview> challenge_overview_list = new ArrayList<>();

        /**
         * Keeps the given list itself, not a copy.
         */
        RecyclerAdapterChallenges(List<ChallengeOverview> challenge_overview_list) {
            this.challenge_overview_list = challenge_overview_list;

        }


        @Override
        public RecyclerAdapterChallenges.CallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_challenge_select, null, false);
            return new RecyclerAdapterChallenges.CallengeViewHolder(cellView);
        }

        /**
         * Binds one card. The bonus sentinel is found by comparing the entry's name with
         * R.string.bonus_challenges; it hides the stars and time and opens the bonus list when
         * tapped. Other cards first set those views back to VISIBLE, since a recycled holder may
         * have been the sentinel, then fill stars up to stars_earned, show the best time when
         * non-zero, and color the card by difficulty.
         */
        @Override
        public void onBindViewHolder(RecyclerAdapterChallenges.CallengeViewHolder holder, final int position) {


            if (challenge_overview_list.get(position).challenge_name.equals(getResources().getString(R.string.bonus_challenges))) {

                holder.iv_left_star.setVisibility(View.GONE);
                holder.iv_mid_star.setVisibility(View.GONE);
                holder.iv_right_star.setVisibility(View.GONE);
                holder.tv_chalenge_time.setVisibility(View.GONE);
                holder.rltv_best_time_view.setVisibility(View.GONE);

                holder.tv_chalenge_num.setText(getString(R.string.bonus_challenges));

                holder.complete_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showing_bonus_levels = true;
                        changeGameStateTo(GameScreenState.IN_CHALLENGE_SELECT);
                    }
                });
                holder.complete_view.setCardBackgroundColor(ContextCompat.getColor(ActivityMainMenu.this, R.color.challenge_bkg_bonus));
                return;
            } else {
                holder.iv_left_star.setVisibility(View.VISIBLE);
                holder.iv_mid_star.setVisibility(View.VISIBLE);
                holder.iv_right_star.setVisibility(View.VISIBLE);
                holder.tv_chalenge_time.setVisibility(View.VISIBLE);
                holder.rltv_best_time_view.setVisibility(View.VISIBLE);


                holder.tv_chalenge_num.setText("" + challenge_overview_list.get(position).challenge_name);
            }
            int num_star_earned = challenge_overview_list.get(position).stars_earned;
            // Stars fill by count, so 2 earned gives left and middle filled and the right one
            // hollow.
            if (num_star_earned > 0) {

                holder.iv_left_star.setImageResource(R.drawable.star_icon);
            } else
                holder.iv_left_star.setImageResource(R.drawable.star_hollow);
            if (num_star_earned > 1) {
                holder.iv_mid_star.setImageResource(R.drawable.star_icon);
            } else
                holder.iv_mid_star.setImageResource(R.drawable.star_hollow);

            if (num_star_earned > 2) {
                holder.iv_right_star.setImageResource(R.drawable.star_icon);

            } else
                holder.iv_right_star.setImageResource(R.drawable.star_hollow);

            // A best time of 0 means none was saved, and the time row is hidden with INVISIBLE.
            if (challenge_overview_list.get(position).best_time != 0) {
                holder.rltv_best_time_view.setVisibility(View.VISIBLE);
                holder.tv_chalenge_time.setText("" + MUtils.milliSecondsToMinAndSec(challenge_overview_list.get(position).best_time));

            } else {
                holder.rltv_best_time_view.setVisibility(View.INVISIBLE);
            }

            switch (challenge_overview_list.get(position).challenge_difficulty) {
                case BASIC:
                    holder.complete_view.setCardBackgroundColor(ContextCompat.getColor(ActivityMainMenu.this, R.color.challenge_bkg_basic));
                    break;
                case ADVANCED:
                    holder.complete_view.setCardBackgroundColor(ContextCompat.getColor(ActivityMainMenu.this, R.color.challenge_bkg_advanced));
                    break;
                case NORMAL:
                    holder.complete_view.setCardBackgroundColor(ContextCompat.getColor(ActivityMainMenu.this, R.color.challenge_bkg_normal));
                    break;
                case BONUS:
                    holder.complete_view.setCardBackgroundColor(ContextCompat.getColor(ActivityMainMenu.this, R.color.challenge_bkg_bonus));
                    break;
                default:
                    break;
            }


            // position is captured from this bind; the challenge number, not the position, becomes
            // selected_challenge.
            holder.complete_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected_challenge = challenge_overview_list.get(position).challenge_num;
                    SharedPreferences sp = getSharedPreferences("tempprory", MODE_PRIVATE);
                    // The stored value is the adapter position, not the challenge number, because
                    // bringInChallengeSelect scrolls to it directly. Each list has its own key.
                    sp.edit()
                            .putInt(showing_bonus_levels ? MUtils.PREFF_MOST_RECENT_BONUS_CHALLENGE : MUtils.PREFF_MOST_RECENT_CHALLENGE, position)
                            .apply();
                    changeGameStateTo(GameScreenState.IN_GAME);

                }
            });


        }


        @Override
        public int getItemCount() {
            return challenge_overview_list.size();
        }

        /**
         * Replaces the list and redraws every card.
         */
        public void setDataList(List<ChallengeOverview> challenge_overview_list) {
            this.challenge_overview_list = challenge_overview_list;
            notifyDataSetChanged();
        }

        /**
         * Holds the views of one cell_challenge_select card.
         */
        class CallengeViewHolder extends RecyclerView.ViewHolder {

            TextView tv_chalenge_num;
            ImageView iv_left_star, iv_mid_star, iv_right_star;
            TextView tv_chalenge_time;
            View rltv_best_time_view;
            CardView complete_view;
            View linlay_inner_veoo;


            public CallengeViewHolder(View itemView) {
                super(itemView);
                tv_chalenge_num = itemView.findViewById(R.id.tv_challenge_nuuumm);
                iv_left_star = itemView.findViewById(R.id.iv_star_left_c1);
                iv_mid_star = itemView.findViewById(R.id.iv_star_mid_c1);
                iv_right_star = itemView.findViewById(R.id.iv_star_right_c1);
                tv_chalenge_time = itemView.findViewById(R.id.tv_best_timmmee);
                rltv_best_time_view = itemView.findViewById(R.id.rltv_best_time_indicator);
                complete_view = itemView.findViewById(R.id.cv_callenge_card);
                linlay_inner_veoo = itemView.findViewById(R.id.linlay_inner_veo);


            }
        }


    }

    /**
     * Plain data for one card. The name-only constructor is for the bonus sentinel: its number,
     * stars and best time stay 0 and its difficulty null, and onBindViewHolder returns before
     * reading any of them.
     */
    class ChallengeOverview {
        int challenge_num;
        int stars_earned;
        long best_time;
        String challenge_name;
        Challenge.Difficulty challenge_difficulty;

        ChallengeOverview(int challenge_num, int stars_earned, long best_time, String challenge_name, Challenge.Difficulty challenge_difficulty) {
            this.challenge_num = challenge_num;
            this.stars_earned = stars_earned;
            this.best_time = best_time;
            this.challenge_name = challenge_name;
            this.challenge_difficulty = challenge_difficulty;
        }

        ChallengeOverview(String challenge_name) {
            this.challenge_name = challenge_name;
        }
    }
}

/*
 * Checks that text on the achievements screen and on the challenge-success screen wraps only after
 * a space or a newline, using native graphics at 360dp wide. A recursive walk over the view tree
 * tests each visible TextView. The test moves through the menu to reach each screen, then walks
 * that screen's root view.
 */
package com.quarania.shreyak.colorpuzzle;

import static org.junit.Assert.assertTrue;

import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarania.shreyak.colorpuzzle.MUtils.GameScreenState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Labels laid out with real fonts on a phone 360dp wide break only at spaces. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelsFitTest extends AppTestBase {

    static void assertWrapsOnlyAtSpaces(View v) {
        // An invisible or gone view is skipped together with all of its children, because this
        // return comes before the recursion.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            Layout layout = ((TextView) v).getLayout();
            CharSequence text = ((TextView) v).getText();
            // A null layout makes the loop run zero times, so that view passes.
            for (int i = 1; layout != null && i < layout.getLineCount(); i++) {
                char before = text.charAt(layout.getLineStart(i) - 1);
                assertTrue("'" + text + "' breaks inside a word", before == ' ' || before == '\n');
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                assertWrapsOnlyAtSpaces(((ViewGroup) v).getChildAt(i));
    }

    @Test
    public void awardTitlesAndTheSuccessScreenShareLabelFit() {
        launch();
        openScreen(R.id.tv_achievements, GameScreenState.IN_ACHIVEMENTS);
        assertWrapsOnlyAtSpaces(view(R.id.lin_lay_achivements));
        back(GameScreenState.IN_MENU);
        openScreen(R.id.tv_challenge_mode, GameScreenState.IN_CHALLENGE_SELECT);
        openCard(0);
        winStartedChallenge();
        advance(3000);
        assertWrapsOnlyAtSpaces(view(R.id.layout_success_challenge));
    }
}

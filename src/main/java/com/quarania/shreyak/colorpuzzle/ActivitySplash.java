/*
 * Opens ActivityMainMenu on creation and finishes itself at once. The private helper reads a long
 * from a private preferences file and logs it.
 */
package com.quarania.shreyak.colorpuzzle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quarania.shreyak.colorpuzzle.MUtils.MUtils;

public class ActivitySplash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, ActivityMainMenu.class);
        startActivity(intent);
        // Finishing right after the start takes this activity off the back stack, so Back from the
        // menu does not return here.
        finish();
    }

    private void test(){
        SharedPreferences acheivements_prefference = getSharedPreferences("tempprory", MODE_PRIVATE);
        long time = (acheivements_prefference.getLong( MUtils.getPreffAcesStrChalengeBestTime(-1), 0L));
        MUtils.loggIfAllowed("pref_check", "time = "+time);
    }


}

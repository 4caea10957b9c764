/*
 * Runs a 2048 game screen with a slot menu, a game view, end-game and win overlays and a top-three
 * leaderboard dialog. Choosing a menu slot stores slotIndex and the mode, then startGame builds a
 * fresh MainView and restores that slot's board from the "state_<slot>" preferences. Back from the
 * game saves the board and returns to the menu, and back from the menu opens MainActivity. Game
 * over and win both feed the score into the "leaderboard" preferences. overlayShown is shared by
 * the leaderboard dialog and back handling.
 */
package com.valvora.antivirus.batterysaver.game2048;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.game2048.settings.SettingsActivity;
import com.crashlytics.android.Crashlytics;

import app.battery.AdInitializer;
import app.battery.AnalyticsTracker;
import app.battery.AppLauncher;
import app.battery.Game;
import app.battery.GameConfig;
import app.battery.GameSetup;
import app.battery.Tile;

public class Main2048Activity extends BaseActivity {

    View endGameView;
    MainView gameView;
    MenuView menuView;
    TextView highScoreText;
    TextView secondScoreText;
    TextView thirdScoreText;
    /**
     * Assigned only in startGame, to the preferences file of the slot being played.
     */
    SharedPreferences statePrefs;
    SharedPreferences scorePrefs;
    /**
     * Picks the "state_<n>" preferences file that startGame, saveGameState and clearSavedState
     * use, so all three act on the last slot chosen in the menu; it stays 0 until a slot is
     * picked.
     */
    int slotIndex = 0;
    View dialogView ;

    View overlayView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //日志初始化
        AdInitializer.init(this,new Crashlytics());
        //埋点、日志
        AnalyticsTracker.logEventStatic("游戏界面", "页面开启");

        //游戏初始化
        GameConfig.init(this);
        GameSetup.prepare();
        // Hardware acceleration is requested on the window before setContentView inflates the
        // views that will draw into it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.main);

        // Holds only the three leaderboard keys "high score", "second score" and "third score",
        // and a key that is absent reads as 0.
        scorePrefs = getSharedPreferences("leaderboard", MODE_PRIVATE);

        dialogView = findViewById(R.id.dialogView);

        endGameView = findViewById(R.id.endGameView);
        // The empty listener makes the overlay clickable, so touches on it are consumed and do not
        // reach the game view beneath it.
        endGameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag here keeps onBackPressed from treating a later back press as
                // closing the dialog.
                overlayShown = false;
                dialogView.setVisibility(View.GONE);
            }
        });

        menuView = (MenuView)findViewById(R.id.menuView);
        highScoreText = (TextView)findViewById(R.id.highScoreText);
        secondScoreText = (TextView)findViewById(R.id.secondScoreText);
        thirdScoreText = (TextView)findViewById(R.id.thirdScoreText);

        overlayView = findViewById(R.id.overlayView);

        menuView.setListener(new MenuView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index 4 opens the leaderboard instead of a game slot
                if (index == 4) {
                    // Scores are read fresh each time the dialog opens, so the dialog shows any
                    // update made by the last game over or win.
                    dialogView.setVisibility(View.VISIBLE);
                    overlayShown = true;
                    highScoreText.setText(scorePrefs.getLong("high score", 0) + "");
                    secondScoreText.setText(scorePrefs.getLong("second score", 0) + "");
                    thirdScoreText.setText(scorePrefs.getLong("third score", 0) + "");
                    return;
                }
                // slotIndex must be set before startGame, because startGame opens the preferences
                // file named from it.
                slotIndex = index;
                fadeOut(menuView);
                GameConfig.saveMode(GameConfig.context, index);
                startGame();
            }
        });

        findViewById(R.id.newTryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved board is dropped before restarting, so reopening this slot later
                // starts empty instead of restoring the finished game.
                clearSavedState();
                fadeOut(endGameView);
                gameView.game.restart();
            }
        });

        findViewById(R.id.endGameSaveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike newTryButton, this returns to the menu instead of restarting in place.
                clearSavedState();
                fadeOut(endGameView);
                showMenu();
            }
        });

        findViewById(R.id.rateOkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSavedState();
                fadeOut(overlayView);
                gameView.game.restart();
            }
        });

        findViewById(R.id.rateLaterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeOut(overlayView);
                // Unlike rateOkButton, this keeps the current board and saved state and only
                // clears the won flag before play continues.
                gameView.game.won = false;
                MainView.winValue = Integer.MAX_VALUE;
            }
        });
    }

    /**
     * Swaps the visible layer from game to menu, and onBackPressed uses the menu's GONE state to
     * tell which layer is showing.
     */
    private void showMenu() {
        fadeIn(menuView);
        fadeOut(gameView);
        noOp();
    }

    /**
     * Each call discards the previous game view and listeners and builds a new MainView, so no
     * game state carries over between slots except what the preferences restore.
     */
    private void startGame() {
        AppLauncher.trackPage("2048游戏开始", 1);
        //埋点、日志
        AnalyticsTracker.logEventStatic("游戏", "开始");

        ViewGroup layout = (ViewGroup)findViewById(R.id.gameLayout);
        layout.removeAllViews();
        gameView = new MainView(getBaseContext());
        gameView.setGameEndListener(new MainView.GameEndListener() {
            @Override
            public void onGameOver() {
                // The score text is set from game.endScore, while updateLeaderboard ranks
                // game.score.
                fadeIn(endGameView);
                updateLeaderboard();
                ((TextView)endGameView.findViewById(R.id.endGameScoreText)).setText("" + gameView.game.endScore);
            }

            @Override
            public void onWin() {
                updateLeaderboard();
                fadeIn(overlayView);
                // The rating prompt waits 2000 ms so the win overlay's fade-in is seen first.
                gameView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRateDialog();
                    }
                }, 2000);
            }
        });
        layout.addView(gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fadeIn(gameView);

        //读取存档
        statePrefs = getSharedPreferences("state_"+slotIndex, MODE_PRIVATE);
        // A restore happens only when the stored size equals Game.gridSize. A cleared slot has no
        // "size" key and reads 0, so it starts fresh, and a board saved under a different grid
        // size is ignored.
        int size = statePrefs.getInt("size", 0);
        if (size == Game.gridSize) {
            // The row count is taken from the width of the first row, so the grid is treated as
            // square, matching how saveGameState sizes its array.
            String[] rows = new String[gameView.game.grid.cells.cells[0].length];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = statePrefs.getString("" + i, "");
            }
            for (int i = 0; i < rows.length; i++) {
                // String.split takes a regex, so the pipe is escaped to split on the literal
                // character, e.g. "2|0|4|0" gives ["2","0","4","0"].
                String[] values = rows[i].split("\\|");
                for (int j = 0; j < values.length; j++) {
                    // saveGameState writes "0" for an empty cell, so that cell becomes null
                    // instead of a Tile.
                    if (values[j].startsWith("0")){
                        gameView.game.grid.cells.cells[i][j] = null;
                    }else {
                        gameView.game.grid.cells.cells[i][j] = new Tile(i, j, Integer.valueOf(values[j]));
                    }
                }
            }
            gameView.game.score = statePrefs.getLong("score", 0);
            gameView.game.highScore = statePrefs.getLong("high score", 0);
            gameView.game.won = statePrefs.getBoolean("won", false);
            gameView.game.lose = statePrefs.getBoolean("lose", false);
        }
    }

    /**
     * Encodes each grid row as its tile values joined by "|", with 0 for an empty cell, e.g. the
     * row [2, empty, 4, empty] becomes "2|0|4|0". Row i is stored under the key "i", next to
     * score, high score, won, lose and size, and startGame reads these back.
     */
    private void saveGameState() {
        SharedPreferences.Editor editor = getSharedPreferences("state_"+slotIndex, MODE_PRIVATE).edit();
        Tile[][] cells = gameView.game.grid.cells.cells;
        String[] rows = new String[cells[0].length];
        Tile vl;
        for (int i = 0; i < cells.length; i++) {
            rows[i] = new String();
            for (int j = 0; j < cells[0].length; j++) {
                vl = cells[i][j];
                if (vl != null) {
                    rows[i] += vl.getValue();
                } else {
                    rows[i] += "0";
                }
                // The separator goes only between cells, so a four-cell row has three pipes and no
                // trailing pipe.
                if (j < cells[0].length - 1) {
                    rows[i] += "|";
                }
            }
        }
        for (int i = 0; i < rows.length; i++) {
            editor.putString("" + i, rows[i]);
        }
        editor.putLong("score", gameView.game.score);
        editor.putLong("high score", gameView.game.highScore);
        editor.putBoolean("won", gameView.game.won);
        editor.putBoolean("lose", gameView.game.lose);
        // Writing size is what makes startGame accept this save, and commit writes all the edits
        // synchronously before showMenu runs.
        editor.putInt("size", Game.gridSize);
        editor.commit();
    }

    /**
     * Only "size" is removed, and the rows and scores left behind are ignored because startGame's
     * size check then fails.
     */
    private void clearSavedState() {
        SharedPreferences.Editor editor = getSharedPreferences("state_"+slotIndex, MODE_PRIVATE).edit();
        editor.remove("size").commit();
    }

    /**
     * Keeps a descending top three. Starting from 500/300/100, a score of 600 gives 600/500/300,
     * and a score of 400 gives 500/400/300. A score equal to the high score changes nothing, so
     * the top entry is not duplicated. Each put is committed as its own write.
     */
    private void updateLeaderboard() {
        long high = scorePrefs.getLong("high score", 0);
        long second = scorePrefs.getLong("second score", 0);
        long third = scorePrefs.getLong("third score", 0);
        if (gameView.game.score > high) {
            scorePrefs.edit().putLong("high score", gameView.game.score).commit();
            scorePrefs.edit().putLong("second score", high).commit();
            scorePrefs.edit().putLong("third score", second).commit();
        } else if (gameView.game.score == high) {
        } else if (gameView.game.score >= second) {
            scorePrefs.edit().putLong("second score", gameView.game.score).commit();
            scorePrefs.edit().putLong("third score", second).commit();
        }
        else if (gameView.game.score >= third) {
            scorePrefs.edit().putLong("third score", gameView.game.score).commit();
        }
    }

    private void showRateDialog(){
         // The flag lives in the default preferences, not the game files, so clearSavedState never
         // resets it.
         SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
         SharedPreferences.Editor editor = settings.edit();

        if (!settings.getBoolean("five_rate", false)) {
            // The flag is set before the dialog is shown, so closing it with the X also stops it
            // from appearing again, and the prompt appears at most once.
            editor.putBoolean("five_rate", true).commit();

            final  Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
            dialog.setContentView(R.layout.alter_dialog_five_rate);
            // Touching outside does not dismiss it, so it closes only through the OK button, the
            // close icon or back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {
                        // The market: URI opens the store listing for this package. Any exception
                        // from startActivity, such as no app handling the URI, is caught and
                        // printed so the game keeps running.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.findViewById(R.id.dialogCloseIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            dialog.show();

            }
    }

    /**
     * True only while the leaderboard dialog is visible. Menu item 4 sets it, and okButton or a
     * back press clears it.
     */
    boolean overlayShown = false;

    @Override
    public void onBackPressed() {
        // Back first closes the leaderboard dialog if it is open, and it does nothing else on that
        // press.
        if (overlayShown) {
            overlayShown = false;

            dialogView.setVisibility(View.GONE);
            return;
        }
        if (menuView.getVisibility() == View.GONE) {
            // When an undo is available, the last move is reverted before saving, so the stored
            // board is the one from before that move.
            if (gameView.canUndo) {
                gameView.undo();
            }
            saveGameState();

            showMenu();
            return;
        }

        Log.e("Main2048Activity", "onBackPressed: 跳转前" );

        // From the menu, back starts MainActivity in a new task instead of calling super, so the
        // default back behaviour does not run.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        Log.e("Main2048Activity", "onBackPressed: 跳转后" );

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The inflated menu_main group is hidden, so its items are not shown here even though
        // onPrepareOptionsMenu updates them.
        menu.setGroupVisible(R.id.group_main, false);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The whole process is killed after destroy, so static values such as MainView.winValue
        // and GameConfig start from their defaults at the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // While MainView is busy both items are disabled. Otherwise, when an undo is available
        // only undo is enabled, and new game is enabled only when there is nothing to undo.
        if (MainView.busy) {
            menu.findItem(R.id.menu_new_game).setEnabled(false);
            menu.findItem(R.id.menu_undo).setEnabled(false);
        }
        else if (gameView != null && gameView.canUndo){
            menu.findItem(R.id.menu_new_game).setEnabled(false);
            menu.findItem(R.id.menu_undo).setEnabled(true);
        }
        else {
            menu.findItem(R.id.menu_new_game).setEnabled(true);
            menu.findItem(R.id.menu_undo).setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_new_game:
                if (gameView != null) {
                    gameView.newGame();
                }
                return true;
            case R.id.menu_settings:
                Intent i  = new Intent();
                i.setAction("android.intent.action.MAIN");
                i.setClass(this, SettingsActivity.class);
                startActivity(i);
                return true;
            case R.id.menu_undo:
                if (gameView != null) {
                    gameView.undo();
                }
                return true;
        }
        return true;
    }

    private void fadeOut(final View view) {
        // Making the view visible first lets the fade show even on a hidden view. Setting it GONE
        // at the end stops it from taking layout space or touches.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(1, 0);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {}
        });
        fadeInAnimation.setDuration(300);
        view.setAnimation(fadeInAnimation);
        view.startAnimation(fadeInAnimation);
    }

    /**
     * The view becomes visible only when the 300 ms animation starts, so it never flashes at full
     * opacity before the fade begins.
     */
    private void fadeIn(final View view) {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        fadeInAnimation.setDuration(300);
        view.setAnimation(fadeInAnimation);
        view.startAnimation(fadeInAnimation);
    }

    private static void noOp() {
    }

}

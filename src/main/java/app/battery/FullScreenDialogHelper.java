/*
 * Shows a rounded, title-less dialog with a message and two buttons. OK records a page event,
 * restarts MainActivity from the given activity and closes the dialog, while cancel only closes
 * it.
 */
package app.battery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;

public class FullScreenDialogHelper {
    public static void showReturnFullScreenDialog(final Activity activity,
                                                  int content) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round_bg);
        dialog.setContentView(R.layout.dialog_full_screen_fail);
        TextView textView = dialog.findViewById(R.id.dialog_content);
        // content is a string resource id, since TextView.setText(int) looks the text up in
        // resources.
        textView.setText(content);

        dialog.findViewById(R.id.dialog_ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLauncher.trackPage("偶然的返回全屏", 0);
                        MainActivity.restartActivity(activity);
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.dialog_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        // show throws BadTokenException when the activity's window token is no longer valid, for
        // example after the activity has finished; the error is logged and no dialog appears.
        try{
            dialog.show();
        } catch (WindowManager.BadTokenException e){
            ErrorLogger.logError(e.toString());
        }

    }

    /** The same confirmation: OK leaves for the main screen, cancel stays. */
    public static void show(Activity activity, int content) {
        showReturnFullScreenDialog(activity, content);
    }
}

/*
 * Shows the battery center screen: a smart power row that opens SmartPowerActivity and two texts
 * filled from AppPrefs and SettingsStore each time the fragment resumes. onCreateView must run
 * first, because onResume writes into the text views it looks up.
 */
package app.battery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.csr.SmartPowerActivity;

public class BatteryCenterFragment extends Fragment {

    public View rootView;
    public TextView batteryStatusText;
    public TextView batteryLevelText;

    public static BatteryCenterFragment newInstance() {
        BatteryCenterFragment f = new BatteryCenterFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_battery_center, container, false);

        batteryStatusText = rootView.findViewById(R.id.tv_smart);
        batteryLevelText = rootView.findViewById(R.id.tv_smart_level);
        rootView.findViewById(R.id.rl_smart_power).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SmartPowerActivity.class);
                // Started for a result with request code 100; the texts are rewritten in onResume
                // once this fragment is visible again.
                startActivityForResult(i,100);
            }
        });
        showAdCard();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppPrefs.isSmartPowerEnable(getActivity())){
            batteryStatusText.setText(R.string.smart_power_tip2);
        }else{
            batteryStatusText.setText(R.string.smart_power_tip1);
        }
        // Joins the stored level and the lower mode's name. For example, a level of 20 and mode
        // "Saver" give "20%-Saver", which is placed into the battery_mode_level string.
        String s = AppPrefs.getSmartPower(getActivity()) + "%";
        int id = AppPrefs.getSmartPowerLowerModeId(getActivity());
        ModeSettings lower = SettingsStore.getInstance(getActivity()).getMode(id);
        String text = String.format(getString(R.string.battery_mode_level), s + "-" + lower.getName());
        SpannableString ss = new SpannableString(text);
        // The whole text first gets a translucent black colour, and the later span recolours only
        // the percent. The percent range is taken from the first occurrence of s in the formatted
        // text.
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(Color.parseColor("#87000000"));
        ss.setSpan(normalSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // highlight the percentage part
        ForegroundColorSpan primarySpan = new ForegroundColorSpan(0xFF07B999);
        ss.setSpan(primarySpan, text.indexOf(s), text.indexOf(s) + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        batteryLevelText.setText(ss);
    }

    /**
     * Hands the ll2 container to AppLauncher.shakeAndReportTitle; any exception is swallowed, so
     * onCreateView still returns the inflated view.
     */
    public void showAdCard() {
        try{
            FrameLayout ll2 = rootView.findViewById(R.id.ll2);
            AppLauncher.shakeAndReportTitle(ll2, 6, "BatteryCenter第二个条目");
        }catch (Exception e){}
    }

}

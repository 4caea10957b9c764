/*
 * Shows the standby timeout labels from PowerModeHelper.timeoutLabels as a list and, on a tap,
 * returns the tapped position to the caller in the intent flags and closes.
 */
package com.valvora.antivirus.batterysaver.activity.csr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;

import app.battery.PowerModeHelper;

public class BT_Stand_By_Time extends BaseActivity {

    public Intent launchIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bat_stand_by_time);
        launchIntent = getIntent();
        ListView listView = findViewById(R.id.list_value);

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.bat_stand_by_time_list_item,
                R.id.bat_stand_by_item_text, PowerModeHelper.timeoutLabels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // the chosen index is handed back in the intent flags
                launchIntent.setFlags(position);
                // Reusing the launch intent keeps the caller's "Stand_by_time" extra, which is how
                // BT_Advance_Customized_Mode tells this reply from the brightness picker's.
                setResult(RESULT_OK, launchIntent);
                finish();
            }

        });

    }

}

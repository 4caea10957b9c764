/*
 * Displays power modes in a RecyclerView: position 0 is a header and every later position shows
 * one ModeSettings entry from items, offset by one. Tapping a row opens a details dialog whose
 * positive button applies the mode and stores it through AppPrefs. Long-pressing a removable row
 * opens a confirmation dialog that drops the mode from the list and from SettingsStore. The
 * current mode id kept in AppPrefs decides which row shows the check icon, so each apply or
 * removal calls notifyDataSetChanged to redraw the marks.
 */
package app.battery;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvora.antivirus.batterysaver.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AppUsageAdapter extends RecyclerView.Adapter<AppUsageAdapter.BaseViewHolder> {

    public Activity activity = null;
    /**
     * The adapter uses this list as given, and removal in showRemoveDialog changes it in place, so
     * the caller's list shrinks too.
     */
    public ArrayList<ModeSettings> items = null;

    public AppUsageAdapter(Activity activity, ArrayList<ModeSettings> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One extra slot is always reserved for the header, so a null list still shows the header.
        // Three modes give a count of 4.
        return items == null ? 1 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the header at position 0 and type 0 marks every mode row;
        // onCreateViewHolder relies on this split.
        return (position == 0) ? 1 : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode rows inflate the list item layout, whose views fill the BaseViewHolder lookups.
        if (viewType == 0) {
            View v = LayoutInflater.from(activity).inflate(R.layout.appprofile_mode_list_item_item, parent, false);
            return new BaseViewHolder(v);
        }

        // The header layout is wrapped in AppViewHolder. Lookups for row views can return null
        // here, which is harmless because onBindViewHolder sends position 0 to bindHeader and
        // never touches those fields.
        View v = LayoutInflater.from(activity).inflate(R.layout.mode_header, parent, false);
        return new AppViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int pos) {
        if (pos == 0) {
            bindHeader(holder);
        } else {
            // Row positions are shifted by the header, so adapter position 3 shows items.get(2).
            final ModeSettings item = items.get(pos - 1);
            if (item != null) {
                holder.titleView.setText(item.getName());

            }

            // The click listener captures this row's item, so a recycled holder gets a new
            // listener on each bind and never opens a stale mode.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showDetails(item);
                }
            });

            // Long-press offers removal except for the built-in modes -2 to -5 and the two modes
            // stored as the smart power lower and higher modes. For the kept modes, returning false
            // leaves the event unconsumed.
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    // NEVER REMOVE THESE
                    if (
                            item.getRowId() == -2 ||
                                    item.getRowId() == -3 ||
                                    item.getRowId() == -4 ||
                                    item.getRowId() == -5 ||
                                    item.getRowId() == AppPrefs.getSmartPowerLowerModeId(activity) ||
                                    item.getRowId() == AppPrefs.getSmartPowerHigherModeId(activity)
                            ) {

                    } else {
                        showRemoveDialog(holder, item);
                        return true;
                    }
                    return false;
                }
            });

            // Recycled holders may still carry the check icon from another row, so the icon is
            // cleared to blank before the current-mode test.
            holder.iconView.setImageResource(R.drawable.ic_blank);

            // Only the row whose id equals the stored mode id gets the check mark. After a fresh
            // apply, showDetails stores that id and refreshes the list, which moves the mark.
            if (AppPrefs.getMode(activity) == item.getRowId()) {
                holder.iconView.setImageResource(R.drawable.ic_circle_check);
            }

            // The background is restored to the layout's own drawable first. Without this, a
            // recycled row could keep a gradient set for one of the built-in modes below.
            holder.backgroundView.setBackground(holder.defaultBackground);

            // Handle behavior on each list item type
            if (item.getRowId() == -1) {
                holder.statusView.setText(R.string.Mode_normal_row);
            } else if (item.getRowId() == -2) {
                holder.statusView.setText(R.string.ultra_low_power);
                holder.backgroundView.setBackgroundResource(R.drawable.ulow_gradient);
            } else if (item.getRowId() == -3) {
                holder.statusView.setText(R.string.saver);
                holder.backgroundView.setBackgroundResource(R.drawable.powersave_gradient);
            } else if (item.getRowId() == -4) {
                holder.statusView.setText(R.string.performance);
                holder.backgroundView.setBackgroundResource(R.drawable.performance_gradient);
            } else if (item.getRowId() == -5) {
                holder.statusView.setText(R.string.balanced);
                holder.backgroundView.setBackgroundResource(R.drawable.balanced_gradient);
            }
            else {
                // Any id outside -1 to -5, such as a user-created mode, is labelled custom and
                // keeps the default background restored above.
                holder.statusView.setText(R.string.custom);
            }

        }
    }

    /**
     * Finds the gradient frame in the header and passes it to AppLauncher.shakeAndReportPage with
     * 0. Any exception is swallowed, so a header without that frame still binds.
     */
    public void bindHeader(BaseViewHolder holder) {
        try {
            FrameLayout container = (FrameLayout)holder.itemView.findViewById(R.id.modesgradiantbackground);
            AppLauncher.shakeAndReportPage(container, 0);
        } catch (Exception e)  {
        }
    }

    /**
     * Builds and shows a confirmation dialog naming the mode. Only the positive button changes
     * state; negative and cancel just close the dialog.
     */
    public final void showRemoveDialog(final BaseViewHolder holder, final ModeSettings item) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        builder.backgroundColor(activity.getResources().getColor(R.color.backgroundcolor));
        builder.titleColor(activity.getResources().getColor(R.color.loggedwhite));
        builder.contentColor(activity.getResources().getColor(R.color.loggedwhite));

        builder.title(android.R.string.dialog_alert_title);
        builder.content(String.format(activity.getString(R.string.are_you_sure_remove_mode), item.getName()));
        builder.positiveText(android.R.string.ok);
        builder.negativeText(android.R.string.cancel);
        builder.cancelable(true);

        builder.widgetColor(Color.BLUE);
        builder.onAny(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // If the removed mode is the active one, the stored mode falls back to -1 (the
                // normal row id) with the flag cleared before the mode is deleted, so no
                // preference is left pointing at a missing mode.
                if (which == DialogAction.POSITIVE) {
                    // If this mode is the one currently applied
                    if (AppPrefs.getMode(activity) == item.getRowId()) {
                        // Reset mode
                        AppPrefs.setMode(activity, -1);
                        AppPrefs.setModeFlag(activity, false);

                        // Re-applies the power-save setting through PowerModeHelper, using the
                        // stored device size flag, so the device leaves the removed mode's
                        // settings.
                        PowerModeHelper.setPowerSaveMode(activity,
                                AppPrefs.getDeviceSizeFlag(activity));
                    }

                    // Remove mode
                    items.remove(item);
                    // A full refresh is used because removal shifts every later row, and the
                    // header offset would make single-item notifications need position + 1.
                    notifyDataSetChanged();

                    // Delete stored mode
                    SettingsStore.getInstance(activity).delete(item);
                    // Deletion from storage happens after the list update, so the row disappears
                    // even while the store is still being written.
                    dialog.dismiss();
                }

                if (which == DialogAction.NEGATIVE) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();
    }

    /**
     * Inflates a read-only summary of the mode's settings into a dialog. Choosing "apply and
     * close" activates the mode and records it as current.
     */
    public final void showDetails(final ModeSettings item) {
        View content = LayoutInflater.from(activity).inflate(R.layout.mode_layout_item, null);

        TextView name = content.findViewById(R.id.titlecontainer);
        name.setText(item.getName());

        TextView adbSetting = content.findViewById(R.id.textadbsettings);
        adbSetting.setText(item.getMute() ? R.string.enabled : R.string.disabled);

        TextView flightSetting = content.findViewById(R.id.textflight);
        flightSetting.setText(item.isFlightMode() ? R.string.enabled : R.string.disabled);

        TextView vibrateSetting = content.findViewById(R.id.textvibrate);
        vibrateSetting.setText(item.isVibrate() ? R.string.enabled : R.string.disabled);

        TextView wifiSetting = content.findViewById(R.id.textwifi);
        wifiSetting.setText(item.isWifi()  ? R.string.enabled : R.string.disabled);

        TextView bluetoothSetting = content.findViewById(R.id.textbluetooth);
        bluetoothSetting.setText(item.isBluetooth()  ? R.string.enabled : R.string.disabled);

        TextView mobileDataSetting = content.findViewById(R.id.textmobiledata);
        mobileDataSetting.setText(item.isMobileData()  ? R.string.enabled : R.string.disabled);

        TextView dataSyncSetting = content.findViewById(R.id.textdatasync);
        dataSyncSetting.setText(item.isSync()  ? R.string.enabled : R.string.disabled);

        TextView hapticSetting = content.findViewById(R.id.texthaptic);

        if (item == null) {
            item.setTactile(false);
        }

        // The tactile value is a nullable Boolean. When it is null, the haptic row keeps whatever
        // text the layout inflated with.
        if (item.getTactile() != null) {
            hapticSetting.setText(item.getTactile() ? R.string.enabled : R.string.disabled);
        }

        TextView brightnessSetting = content.findViewById(R.id.textbrightnessvalue);
        brightnessSetting.setText(item.getBrightness() + "%");

        TextView adaptiveSetting = content.findViewById(R.id.adaptivebrightnesstitle);
        TextView screentimeoutSetting = content.findViewById(R.id.adaptivebrightness);
        // The standby time is used as an index into two parallel arrays of seconds and labels, so
        // it must lie within both arrays' bounds or this line throws
        // ArrayIndexOutOfBoundsException.
        int time = PowerModeHelper.timeoutSeconds[item.getStandbyTime()];
        String timeout = PowerModeHelper.timeoutLabels[item.getStandbyTime()];

        adaptiveSetting.setText(activity.getString(R.string.screen_timeout));
        screentimeoutSetting.setText("" + timeout);

        // For the balanced mode (-5), the label from the arrays is replaced by the device's
        // current system timeout. That value is read in milliseconds and defaults to 0 when unset.
        if (item.getRowId() == -5) {

            // System timeout in milliseconds
            int seconds = Settings.System.getInt(
                    activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);

            // Values under one minute show seconds, so 30000 becomes "30 sec". Larger values show
            // whole minutes, so 150000 becomes 150 / 60 = "2 min" with the remainder dropped.
            if (seconds < 60000) {
                screentimeoutSetting.setText((seconds / 1000) + " sec");
            } else {
                screentimeoutSetting.setText((seconds / 1000)/60 + " min");
            }
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        builder.backgroundColor(activity.getResources().getColor(R.color.backgroundcolor));
        builder.titleColor(activity.getResources().getColor(R.color.loggedwhite));
        builder.contentColor(activity.getResources().getColor(R.color.loggedwhite));

        builder.positiveColor(activity.getResources().getColor(R.color.ash));
        builder.negativeColor(activity.getResources().getColor(R.color.ash));

        builder.positiveText(R.string.apply_and_close);
        builder.negativeText(android.R.string.cancel);
        builder.title(item.getName());

        builder.contentLineSpacing((float)DensityUtil.dpToPx(1.0f));
        builder.contentLineSpacing(5.0f);
        builder.customView(content, false);

        builder.onAny(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(final MaterialDialog mMaterialDialog, DialogAction whichButton) {
                // Applying records the whole mode as JSON along with its id and the mode flag,
                // then refreshes the list so the check mark moves to this row.
                if (whichButton == DialogAction.POSITIVE) {

                    // Set settings & apply
                    if (item.getRowId() != -5) {
                        // The balanced mode (-5) is not pushed through applyProfile. It is only
                        // recorded in the preferences below.
                        PowerModeHelper.applyProfile(activity, item, false, true);
                    }
                    AppPrefs.setAdModeData(activity, new Gson().toJson(item));
                    AppPrefs.setMode(activity, item.getRowId());
                    AppPrefs.setModeFlag(activity, true);
                    notifyDataSetChanged();
                    mMaterialDialog.dismiss();
                }

                if (whichButton == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });

        builder.show();
    }

    /**
     * Replaces the list wholesale and redraws; a null list leaves only the header.
     */
    public void setItems(ArrayList<ModeSettings> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Shared holder for both view types. The lookups resolve only in the mode-row layout, and any
     * missing view stays null.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public ImageView backgroundView;
        public TextView titleView;
        public LinearLayout itemLayout;
        public TextView statusView;
        public Drawable defaultBackground;

        public BaseViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.appselected);
            backgroundView = v.findViewById(R.id.appicon);
            titleView = v.findViewById(R.id.appname);
            itemLayout = v.findViewById(R.id.appprofilelistselections);
            statusView = v.findViewById(R.id.appchange);
            // Captures the layout's original background once, so onBindViewHolder can restore it
            // after a gradient was applied to a recycled row. The value is null when the view is
            // absent.
            defaultBackground = backgroundView != null ? backgroundView.getBackground() : null;
        }
    }

    /**
     * Used only for the header row; it adds nothing to BaseViewHolder.
     */
    public class AppViewHolder extends BaseViewHolder {

        public AppViewHolder(View v) {
            super(v);
        }
    }

}

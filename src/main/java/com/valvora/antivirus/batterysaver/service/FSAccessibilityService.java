package com.valvora.antivirus.batterysaver.service;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valvora.antivirus.batterysaver.common.MainApplication;

import app.battery.NodeFinder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Accessibility service that acts only while a registered callback reports enabled. It clicks the
 * force-stop button on the Settings app-details screen, then the confirm button of the dialog that
 * follows.
 */
public class FSAccessibilityService extends AccessibilityService {
    /**
     * Guards every read and write of listener, which may happen on different threads.
     */
    public static final Object lock = new Object();
    /**
     * Held weakly so this static field never keeps the callback's owner alive. It is null when
     * unset or cleared.
     */
    public static WeakReference<ForceStopCallback> listener = null;

    static {
        // Localized force-stop and confirm button labels (unused)
        String[] forceStopLabels = {"FORCE STOP", "\u7ed3\u675f\u8fd0\u884c", "\u5f3a\u884c\u505c\u6b62", "\u5f3a\u5236\u505c\u6b62",
                "\u0641\u0631\u0636 \u0627\u0644\u0625\u064a\u0642\u0627\u0641", "Beenden erzwingen",
                "Forzar detenci\u00f3n", "Forcer l'arr\u00eat", "Termina", "\u5f37\u5236\u505c\u6b62",
                "For\u00e7ar parada", "Durmaya zorla", "\u5f37\u5236\u7d42\u4e86", "M\u0259cburi dayanma",
                "Paksa berhenti", "For\u00e7ar aturada", "Vynucen\u00e9 zastaven\u00ed", "Gennemtving stop",
                "Stopp erzwingen", "Sunnitud peatamine", "Forzar cierre", "Behartu etetera", "F\u00f3rs\u00e1il stad",
                "Prisilno zaustavi", "\u00devinga st\u00f6\u00f0vun", "Arresto forzato",
                "Piespiedu aptur\u0113\u0161ana", "Priverst. sustabdyti", "K\u00e9nyszerle\u00e1ll\u00edt\u00e1s",
                "Gedwongen stoppen", "Tving stopp", "Majburiy to'xtashish", "Wymu\u015b zatrzymanie",
                "For\u00e7ar parada", "For\u00e7ar paragem", "Oprire for\u0163at\u0103", "Vyn\u00fati\u0165 zastavenie",
                "Vsili ustavitev", "Prinudno zaustavi", "Pakota lopetus", "Tvinga stopp", "Bu\u1ed9c d\u1eebng",
                "Durmaya zorla",
                "\u0395\u03c0\u03b9\u03b2\u03bf\u03bb\u03ae \u03b4\u03b9\u03b1\u03ba\u03bf\u03c0\u03ae\u03c2",
                "\u041f\u0440\u0438\u043d\u0443\u0434\u0438\u0442. \u0441\u043f\u0438\u0440\u0430\u043d\u0435",
                "\u041a\u04af\u0448\u043f\u0435\u043d \u0442\u043e\u049b\u0442\u0430\u0442\u0443",
                "\u041f\u0440\u0438\u043d\u0443\u0434\u043d\u043e \u0437\u0430\u043f\u0438\u0440\u0430\u045a\u0435",
                "\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c",
                "\u041f\u0440\u0438\u043c\u0443\u0441\u043e\u0432\u043e \u0437\u0430\u043a\u0440\u0438\u0442\u0438",
                "\u10d2\u10d0\u10e9\u10d4\u10e0\u10d4\u10d1\u10d0",
                "\u0540\u0561\u0580\u056f\u0561\u0564\u056b\u0580 \u056f\u0561\u0576\u0563",
                "\u0625\u064a\u0642\u0627\u0641 \u0625\u062c\u0628\u0627\u0631\u064a",
                "\u0e1a\u0e31\u0e07\u0e04\u0e31\u0e1a\u200b\u0e2b\u0e22\u0e38\u0e14\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19",
                "\uac15\uc81c \uc911\uc9c0", "Dwing stop", "Henti paksa", "For\u00e7a l'aturada",
                "Vynutit ukon\u010den\u00ed", "Tving til at standse", "Sunni peatuma", "Forzar la detenci\u00f3n",
                "Sapilitang pagtigil", "Phoqelela ukuma", "Komesha kwa lazima", "Fors\u0113t aptur\u0113\u0161anu",
                "Sustabdyti", "K\u00e9nyszer\u00edtett le\u00e1ll\u00edt\u00e1s", "Nu stoppen",
                "Opri\u021bi for\u021bat", "Prisilna ustavitev", "Tvingad avslutning",
                "\u0391\u03bd\u03b1\u03b3\u03ba\u03b1\u03c3\u03c4\u03b9\u03ba\u03ae \u03b4\u03b9\u03b1\u03ba\u03bf\u03c0\u03ae",
                "\u041f\u0440\u0438\u043d\u0443\u0434\u0438\u0442\u0435\u043b\u043d\u043e \u0441\u043f\u0438\u0440\u0430\u043d\u0435",
                "\u0425\u04af\u0447\u044d\u044d\u0440 \u0437\u043e\u0433\u0441\u043e\u043e\u0445",
                "\u041f\u0440\u0438\u043d\u0443\u0434\u043d\u043e \u0437\u0430\u0443\u0441\u0442\u0430\u0432\u0438",
                "\u0417\u0443\u043f\u0438\u043d\u0438\u0442\u0438",
                "\u10eb\u10d0\u10da\u10d8\u10d7 \u10e8\u10d4\u10e9\u10d4\u10e0\u10d4\u10d1\u10d0",
                "\u054d\u057f\u056b\u057a\u0578\u0572\u0561\u0562\u0561\u0580 \u0564\u0561\u0564\u0561\u0580\u0565\u0581\u0576\u0565\u056c",
                "\u05d0\u05dc\u05e5 \u05e2\u05e6\u05d9\u05e8\u05d4",
                "\u062a\u0648\u0642\u0641 \u0627\u062c\u0628\u0627\u0631\u06cc",
                "\u1260\u1283\u12ed\u120d \u121b\u1246\u121d",
                "\u092c\u0932\u092a\u0942\u0930\u094d\u0935\u0915 \u0930\u094b\u0915\u0947\u0902",
                "\u0e1a\u0e31\u0e07\u0e04\u0e31\u0e1a\u0e43\u0e2b\u0e49\u0e2b\u0e22\u0e38\u0e14",
                "\u0e9a\u0eb1\u0e87\u200b\u0e84\u0eb1\u0e9a\u200b\u0e9b\u0eb4\u0e94",
                "\u1794\u1784\u17d2\u1781\u17c6\u200b\u17b2\u17d2\u1799\u200b\u1794\u1789\u17d2\u1788\u1794\u17cb",
                "\uac15\uc81c \uc885\ub8cc"};
        // Both arrays are locals of the static initializer and are discarded once the class is
        // initialized.
        String[] confirmLabels = {"\u662f", "ok", "\u786e\u5b9a", "\u0645\u0648\u0627\u0641\u0642", "Aceptar", "Oke", "Tamam",
                "yes", "\u041e\u041a", "\u0414\u0430", "\u0412\u043e \u0440\u0435\u0434", "\u0398\u0136",
                "\u200f\u0646\u0639\u0645", "Ja", "S\u00ed", "Oui", "Ya", "Si", "\u306f\u3044", "Sim", "Evet", "\uc608",
                "\u1799\u179b\u17cb\u1796\u17d2\u179a\u1798", "\u101c\u102f\u1015\u103a\u1019\u100a\u103a",
                "\u0e43\u0e0a\u0e48", "\u0d94\u0dc0\u0dca", "\u0cb9\u0ccc\u0ca6\u0cc1", "B\u0259li", "Da", "Ano", "Bai",
                "J\u00e1", "Ndiyo", "\u200f\u0628\u06d5\u06b5\u06ce", "J\u0101", "Taip", "Igen", "Ha", "Tak",
                "\u00c1no", "Kyll\u00e4", "C\u00f3", "\u039d\u03b1\u03b9", "\u0418\u04d9", "\u0422\u0430\u043a",
                "\u10d3\u10d8\u10d0\u10ee", "\u0531\u0575\u0578", "\u200f\u0628\u0644\u0647", "\u12a0\u12ce",
                "\u0920\u0940\u0915 \u091b", "\u0939\u094b\u092f", "\u0939\u094b", "\u0939\u093e\u0901",
                "\u09b9\u09cd\u09af\u09be\u0981", "\u0a39\u0a3e\u0a02", "\u0ab9\u0abe", "\u0b86\u0bae\u0bcd", "Oldu",
                "Onartu", "\u10d9\u10d0\u10e0\u10d2\u10d8", "ALLOW", "\u7ed3\u675f\u8fd0\u884c",
                "\u5f3a\u884c\u505c\u6b62", "\u0641\u0631\u0636 \u0627\u0644\u0625\u064a\u0642\u0627\u0641",
                "Beenden erzwingen", "Forzar detenci\u00f3n", "Forcer l'arr\u00eat", "Termina",
                "\u5f37\u5236\u505c\u6b62", "For\u00e7ar parada", "Durmaya zorla", "FORCE STOP",
                "\u5f3a\u5236\u505c\u6b62", "\u5141\u8a31", "\u5141\u8bb8", "\u8a31\u53ef", "ZULASSEN", "PERMITIR",
                "AUTORISER", "CONSENTI", "PA3PE\u0428\u0418\u0422\u042c", "\u0130Z\u0130N VER",
                "\u0633\u0645\u0627\u062d", "\u78ba\u5b9a"};
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        Log.d("FSAccessibilityService", "onServiceConnected");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("FSAccessibilityService", "onDestroy");
    }

    @Override
    public void onInterrupt() {
        Log.d("FSAccessibilityService", "onInterrupt");
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events from every package are logged. Only Settings events are acted on below.
        Log.d("FSAccessibilityService", "onAccessibilityEvent:" + event.getPackageName() + "," + event.getEventType());
        // Read fresh for each event; the weak referent may already be gone, giving null.
        ForceStopCallback listener = getListener();
        if (listener != null && listener.isEnabled()) {
            handleSettingsEvent(event);
        }

    }


    /**
     * Looks for the button by resource entry name in the Settings package first, then by full view
     * id. This covers builds whose layouts name the button differently.
     */
    public final void clickForceStopButton(AccessibilityEvent accessibilityEvent) {
        AccessibilityNodeInfo nodeInfo = accessibilityEvent.getSource();
        List<AccessibilityNodeInfo> buttonList;
        if (nodeInfo == null) return;

        String[] catagory_button = {"force_stop", "common_force_stop", "finish_application"};
        buttonList = NodeFinder.findNodesByEntryName(MainApplication.instance, nodeInfo, catagory_button, "com.android.settings");

        // The id fallback runs only when the entry-name lookup returns null, not when it returns
        // an empty list.
        if (buttonList == null) {
            String[] button_id_array = {"com.android.settings:id/left_button", "com.android.settings:id/force_stop_button", "miui:id/v5_icon_menu_bar_primary_item"};
            buttonList = NodeFinder.findNodesById(MainApplication.instance, nodeInfo, button_id_array);
        }
        // The click result is not used. The callback is notified only after the confirm dialog is
        // clicked.
        clickFirstEnabledButton(buttonList);

    }

    public final void handleSettingsEvent(AccessibilityEvent accessibilityEvent) {
        if ("com.android.settings".equals(accessibilityEvent.getPackageName())) {
            handleWindowEvent(accessibilityEvent);
        }
    }

    /**
     * Dispatch is by the event's class name. The app-details screen triggers the force-stop click,
     * and the listed dialog classes trigger the confirm click.
     */
    public final void handleWindowEvent(AccessibilityEvent accessibilityEvent) {
        if (accessibilityEvent.getSource() == null) return;
        String className = (String) accessibilityEvent.getClassName();
        Log.v("FSAccessibilityService", "FSAccessibilityServiceClassName: " + className + "type: " + AccessibilityEvent.eventTypeToString(accessibilityEvent.getEventType()));
        if ("com.android.settings.applications.InstalledAppDetailsTop".equals(className)) {
            clickForceStopButton(accessibilityEvent);
        } else if ("android.app.AlertDialog".equals(className) ||
                "com.htc.widget.HtcAlertDialog".equals(className) ||
                "com.yulong.android.view.dialog.AlertDialog".equals(className)) {
            clickDialogOk(accessibilityEvent);
        }
    }

    /**
     * Returns null when no callback was set, it was cleared, or its referent has been collected.
     */
    public final ForceStopCallback getListener() {
        synchronized (lock) {
            if (listener == null) {
                return null;
            } else {
                return listener.get();
            }
        }
    }

    /**
     * Uses the same two-step lookup as the force-stop button: entry name "dlg_ok" in Settings,
     * then android:id/button1.
     */
    public final void clickDialogOk(AccessibilityEvent accessibilityEvent) {
        AccessibilityNodeInfo nodeInfo = accessibilityEvent.getSource();
        if (nodeInfo == null) {
            return;
        }

        boolean clicked = false;
        String catagory_button = "dlg_ok";
        List<AccessibilityNodeInfo> buttonList = NodeFinder.findNodesByEntryName(MainApplication.instance, nodeInfo, new String[]{catagory_button}, "com.android.settings");

        if (buttonList == null) {
            String button_id = "android:id/button1";
            buttonList = NodeFinder.findNodesById(MainApplication.instance, nodeInfo, new String[]{button_id});
        }
        clicked = clickFirstEnabledButton(buttonList);
        // The listener is read again after the click, so a callback cleared or disabled meanwhile
        // is not notified.
        if (clicked) {
            ForceStopCallback listener = getListener();
            if (listener != null && listener.isEnabled()) {
                listener.onDialogConfirmed();
            }
        }
    }

    /**
     * Drops the reference, so getListener returns null until setListener is called again.
     */
    public static void clearListener() {
        synchronized (lock) {
            if (listener != null) {
                listener.clear();
                listener = null;
            }
        }
    }

    /**
     * Clicks only the first non-null, enabled android.widget.Button and returns that click's
     * result. Later matches are never tried, even when the click fails. Returns false for a null
     * or empty list or when nothing matches.
     */
    public final boolean clickFirstEnabledButton(List<AccessibilityNodeInfo> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            AccessibilityNodeInfo button = list.get(i);
            if (button != null && "android.widget.Button".equals(button.getClassName()) && button.isEnabled()) {
                return button.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
        }
        return false;
    }

    /**
     * A null argument leaves the current callback in place. Only clearListener removes it.
     */
    public static void setListener(ForceStopCallback listenert) {
        if (listenert == null) return;
        synchronized (lock) {
            listener = new WeakReference<>(listenert);
        }
    }

    /**
     * isEnabled gates all event handling. onDialogConfirmed fires only after a successful confirm
     * click.
     */
    public interface ForceStopCallback {
        boolean isEnabled();

        void onDialogConfirmed();
    }
}

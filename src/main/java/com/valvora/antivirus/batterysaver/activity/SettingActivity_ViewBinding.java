/*
 * Connects SettingActivity's annotated fields to views in a layout and forwards clicks on the two
 * clickable rows to its onViewClicked, and unbind undoes all of it. The constructor looks up each
 * field by id through Utils.findRequiredView or findRequiredViewAsType, which throw with the
 * field's name when a view is missing or of the wrong type. The two clickable views are also kept
 * in fields of their own so that unbind can remove their listeners after the target's fields are
 * cleared.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;

public class SettingActivity_ViewBinding implements Unbinder {
	public SettingActivity target;

	public View llCreateShortcutView;
	public View llAsFeedbackView;

	public SettingActivity_ViewBinding(SettingActivity target, View source) {
		this.target = target;

		target.leftToolBar = Utils.findRequiredViewAsType(source, R.id.left_tool_bar, "field 'leftToolBar'", Toolbar.class);
		target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switchNotification'", SwitchCompat.class);
		View view;
		view = Utils.findRequiredView(source, R.id.ll_create_shortcut, "field 'llCreateShortcut' and method 'onViewClicked'");
		target.llCreateShortcut = Utils.castView(view, R.id.ll_create_shortcut, "field 'llCreateShortcut'", LinearLayout.class);
		llCreateShortcutView = view;
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
		// onViewClicked once and does not, for example, create two shortcuts.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.switchQuickPanel = Utils.findRequiredViewAsType(source, R.id.switch_quick_panel, "field 'switchQuickPanel'", SwitchCompat.class);
		view = Utils.findRequiredView(source, R.id.ll_as_feedback, "field 'llAsFeedback' and method 'onViewClicked'");
		target.llAsFeedback = Utils.castView(view, R.id.ll_as_feedback, "field 'llAsFeedback'", LinearLayout.class);
		llAsFeedbackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.switchAppinstall = Utils.findRequiredViewAsType(source, R.id.switch_appinstall, "field 'switchAppinstall'", SwitchCompat.class);
		target.switchAppUninstall = Utils.findRequiredViewAsType(source, R.id.switch_app_uninstall, "field 'switchAppUninstall'", SwitchCompat.class);
	}

	@Override
	public void unbind() {
		SettingActivity target = this.target;
		// A second unbind throws, because the first one has already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.leftToolBar = null;
		target.switchNotification = null;
		target.llCreateShortcut = null;
		target.switchQuickPanel = null;
		target.llAsFeedback = null;
		target.switchAppinstall = null;
		target.switchAppUninstall = null;

		llCreateShortcutView.setOnClickListener(null);
		llCreateShortcutView = null;
		llAsFeedbackView.setOnClickListener(null);
		llAsFeedbackView = null;
	}
}

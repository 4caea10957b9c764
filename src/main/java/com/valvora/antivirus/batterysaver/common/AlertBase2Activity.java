/*
 * Base for alert screens: each creation reports a page view named after the concrete subclass's
 * simple name plus "_alert", with value 0.
 */
package com.valvora.antivirus.batterysaver.common;

import android.os.Bundle;

import app.battery.AppLauncher;

public class AlertBase2Activity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLauncher.trackPage(getClass().getSimpleName() + "_alert", 0);
  }
}

/*
 * Alert screen base that adds nothing to BaseActivity's own creation steps.
 */
package com.valvora.antivirus.batterysaver.common;

import android.os.Bundle;

public class AlertBaseActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}

/*
 * Dialog button handler that finishes the activity it was built with, closing that screen when
 * pressed.
 */
package com.ew.diwaliclock;

import android.content.DialogInterface;

final class ExitListener implements DialogInterface.OnClickListener {
  final Select_Theme_Activity activity;

  ExitListener(Select_Theme_Activity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    activity.finish();
  }
}

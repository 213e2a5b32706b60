/*
 * Dialog button handler that only closes its own dialog; onClick does not use the stored activity.
 */
package com.ew.diwaliclock;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
  final Select_Theme_Activity activity;

  DismissListener(Select_Theme_Activity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}

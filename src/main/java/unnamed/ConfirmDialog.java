/*
 * Builds an AlertDialog that carries one message, a positive button and a negative button. The
 * message goes in through Builder.setMessage, while the button texts and listeners are written
 * straight into Builder.params; build then copies both into a new dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A yes/no dialog whose message and buttons are taken from its Builder's params. */
public final class ConfirmDialog extends AlertDialog {

    ConfirmDialog(Context context) {
        super(context);
    }

    public static final class Builder {
        public final Params params = new Params();
        private final Context context;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Reads message and params only at this moment, so later changes to the Builder do not
         * reach dialogs already built, and each call returns a new dialog.
         */
        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
            dialog.setButton(BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
            return dialog;
        }
    }

    public static final class Params {
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
    }
}

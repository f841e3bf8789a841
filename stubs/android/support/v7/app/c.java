/* Stand-in for the support library's AlertDialog (shrunk name c): only its Builder (a), over the framework's AlertDialog.Builder. */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class c {
    private c() {}

    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** Message. */
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Positive ("OK") button. */
        public a a(DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(android.R.string.ok, listener);
            return this;
        }

        /** Negative ("Cancel") button. */
        public a b(DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(android.R.string.cancel, listener);
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            return builder.create();
        }
    }
}

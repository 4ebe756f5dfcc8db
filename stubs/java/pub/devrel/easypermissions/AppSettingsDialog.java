// Stand-in for EasyPermissions' AppSettingsDialog: a dialog that explains a refused permission and
// offers to open this app's page in the system settings (started for the given request code).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    private final Activity activity;
    private final String title;
    private final String rationale;
    private final int requestCode;

    private AppSettingsDialog(Activity activity, String title, String rationale, int requestCode) {
        this.activity = activity;
        this.title = title;
        this.rationale = rationale;
        this.requestCode = requestCode;
    }

    /** Shows the dialog; OK opens the app's settings page. */
    public void a() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Builds the dialog. */
    public static class Builder {
        private final Activity activity;
        private String title;
        private String rationale;
        private int requestCode;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The title. */
        public Builder a(String title) {
            this.title = title;
            return this;
        }

        /** The explanation. */
        public Builder b(String rationale) {
            this.rationale = rationale;
            return this;
        }

        /** The request code the settings page is started for. */
        public Builder f(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            // An unset request code stays 0 and unset texts stay null here; the library
            // substitutes its default settings request code and texts.
            return new AppSettingsDialog(activity, title, rationale, requestCode);
        }
    }
}

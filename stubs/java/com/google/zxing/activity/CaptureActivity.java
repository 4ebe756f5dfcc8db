// Stand-in for the zxing demo's CaptureActivity (the camera QR scanner): a camera is a device, so this
// plain screen scans nothing and closes at once with RESULT_CANCELED, letting the caller carry on.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

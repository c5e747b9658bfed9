/*
 * Stand-in for RxPermissions (not served here): our own small replacement. The headless fragment
 * that asks the system for permissions and hands the answer back.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    interface ResultListener {
        void onResult(boolean granted);
    }

    private final Map<Integer, ResultListener> pending = new HashMap<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, ResultListener listener) {
        int code = nextRequestCode;
        // Request codes cycle 1 to 255 (255 % 0xff + 1 gives 1), with one listener per request,
        // unlike the library's single fixed request code.
        nextRequestCode = nextRequestCode % 0xff + 1;
        pending.put(code, listener);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultListener listener = pending.remove(requestCode);
        if (listener == null) return;
        boolean granted = grantResults.length == permissions.length && grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        listener.onResult(granted);
    }
}

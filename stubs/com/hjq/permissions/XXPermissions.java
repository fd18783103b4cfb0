// Stand-in for the XXPermissions library: checks permissions with the platform (ContextCompat, and
// Settings.canDrawOverlays for SYSTEM_ALERT_WINDOW) and asks for the missing ones through a headless fragment:
// runtime permissions with requestPermissions, the overlay permission on the system's overlay settings screen.
package com.hjq.permissions;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final FragmentManager fragmentManager;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getChildFragmentManager());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        RequestFragment f = new RequestFragment();
        f.permissions = new ArrayList<>(permissions);
        f.callback = callback;
        fragmentManager.beginTransaction().add(f, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    /**
     * This stub gives only SYSTEM_ALERT_WINDOW its own check and sends every other permission,
     * special ones such as MANAGE_EXTERNAL_STORAGE or REQUEST_INSTALL_PACKAGES included, to
     * checkSelfPermission and requestPermissions, unlike XXPermissions, which checks and requests
     * each special permission through its own settings screen.
     */
    static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) return Settings.canDrawOverlays(context);
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the runtime permissions, then for the overlay one, reports once and removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int RUNTIME_REQUEST = 1024;
        private static final int OVERLAY_REQUEST = 1025;
        List<String> permissions;
        OnPermissionCallback callback;
        private boolean askedRuntime, waitingOverlay, pausedSinceOverlay;
        private boolean neverAskAgain;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) { // recreated by the system without its request
                remove();
                return;
            }
            List<String> runtime = new ArrayList<>();
            for (String p : permissions) {
                if (!Manifest.permission.SYSTEM_ALERT_WINDOW.equals(p) && !isGranted(requireContext(), p)) runtime.add(p);
            }
            if (runtime.isEmpty()) {
                askOverlay();
            } else {
                askedRuntime = true;
                requestPermissions(runtime.toArray(new String[0]), RUNTIME_REQUEST);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            if (requestCode != RUNTIME_REQUEST || !askedRuntime) return;
            askedRuntime = false;
            for (int i = 0; i < perms.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(perms[i])) {
                    neverAskAgain = true;
                }
            }
            askOverlay();
        }

        private void askOverlay() {
            if (!permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) || Settings.canDrawOverlays(requireContext())) {
                report();
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName()));
            try {
                waitingOverlay = true;
                pausedSinceOverlay = false;
                startActivityForResult(intent, OVERLAY_REQUEST);
            } catch (ActivityNotFoundException e) {
                waitingOverlay = false;
                report();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == OVERLAY_REQUEST) overlayReturned();
        }

        @Override
        public void onPause() {
            super.onPause();
            pausedSinceOverlay = true;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (pausedSinceOverlay) overlayReturned();
        }

        private void overlayReturned() {
            if (!waitingOverlay) return;
            waitingOverlay = false;
            report();
        }

        private void report() {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : permissions) {
                (isGranted(requireContext(), p) ? granted : denied).add(p);
            }
            OnPermissionCallback c = callback;
            callback = null;
            remove();
            if (!granted.isEmpty()) c.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) c.onDenied(denied, neverAskAgain);
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

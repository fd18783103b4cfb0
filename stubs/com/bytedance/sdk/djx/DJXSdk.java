// Stand-in for the ByteDance drama SDK's entry point: no content service is reached. init reads the app's settings
// asset (it must hold a JSON object), start reports whether that worked, and the factory's widgets show the dramas
// of the "dramas" array in /standin-data.json (see DJXDramaListFragment, DJXDramaDetailFragment).
package com.bytedance.sdk.djx;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DJXSdk {
    private static final String TAG = "DJXSdk";
    private static DJXSdkConfig config;
    private static boolean initOk;
    private static String initMessage = "DJXSdk.init was not called";
    private static List<DJXDrama> dramas;
    /** Drama id -> last episode unlocked so far (this process only). */
    static final Map<Long, Integer> unlockedUpTo = new HashMap<>();

    private DJXSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    public static void init(Context context, String settingsAssetName, DJXSdkConfig sdkConfig) {
        config = sdkConfig;
        try (InputStream in = context.getAssets().open(settingsAssetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            initOk = true;
            initMessage = "ok";
        } catch (Exception e) {
            initOk = false;
            initMessage = "settings asset \"" + settingsAssetName + "\" unusable: " + e.getMessage();
        }
        if (sdkConfig != null && sdkConfig.debug) Log.d(TAG, "init: " + initMessage);
    }

    public static void start(StartListener listener) {
        listener.onStartComplete(initOk, initMessage);
    }

    static boolean isInitOk() {
        return initOk;
    }

    public static IDJXWidgetFactory factory() {
        return new IDJXWidgetFactory() {
            @Override
            public IDJXWidget createDraw(DJXWidgetDrawParams params) {
                DJXDramaListFragment f = new DJXDramaListFragment();
                f.enterDelegate = params.enterDelegate;
                f.feedConfig = params.detailConfig;
                f.topOffset = params.detailConfig != null ? params.detailConfig.topOffset : 0;
                f.titleTopMargin = params.titleTopMargin;
                f.bottomOffset = params.bottomOffset;
                f.showClose = !params.hideClose;
                f.closeListener = params.closeListener;
                return () -> f;
            }

            @Override
            public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
                DJXDramaListFragment f = new DJXDramaListFragment();
                f.enterDelegate = params.enterDelegate;
                f.homeListener = params.listener;
                f.topOffset = params.topOffset;
                f.showTitle = params.showPageTitle;
                f.showBack = params.showBackBtn;
                f.topDramaId = params.topDramaId;
                return () -> f;
            }

            @Override
            public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
                DJXDramaDetailFragment f = new DJXDramaDetailFragment();
                f.params = params;
                return () -> f;
            }
        };
    }

    /** The dramas of the data file, in its order (a fresh copy each call, playing from episode 1). */
    static synchronized List<DJXDrama> dramas() {
        if (dramas == null) {
            List<DJXDrama> list = new ArrayList<>();
            try (InputStream in = DJXSdk.class.getResourceAsStream("/standin-data.json")) {
                if (in != null) {
                    DataFile data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), DataFile.class);
                    if (data != null && data.dramas != null) list.addAll(data.dramas);
                }
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "standin-data.json unreadable", e);
            }
            dramas = Collections.unmodifiableList(list);
        }
        Gson gson = new Gson();
        List<DJXDrama> copy = new ArrayList<>();
        for (DJXDrama d : dramas) {
            DJXDrama c = gson.fromJson(gson.toJson(d), DJXDrama.class);
            c.index = 1;
            copy.add(c);
        }
        return copy;
    }

    static boolean isLocked(DJXDrama drama, int episode) {
        Integer unlocked = unlockedUpTo.get(drama.id);
        return episode > drama.free && (unlocked == null || episode > unlocked);
    }

    /** Shows text unless the app's toast controller takes it. */
    static void toast(Context context, String text) {
        IDJXToastController c = config != null ? config.toastController : null;
        if (c == null || !c.onToast(context, text, DJXToastType.NORMAL)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    private static class DataFile {
        List<DJXDrama> dramas;
    }
}

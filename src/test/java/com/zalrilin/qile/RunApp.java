package com.zalrilin.qile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.sdkbase.IPlatfomSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The start: Android's part under Robolectric (the Application from the manifest, GameActivity
 * created, started and resumed, permissions granted, the HMS screens answered) and the game's part
 * from -Dgame: ';'-separated contract calls, a call's name and arguments separated by '|'.
 * The sign-in answers with the player of -Dplayer (none: cancelled); -Dtrackid makes AppGallery
 * hold that install trackId; -Dstarts=N launches the app N times (its data kept), calls going
 * to the last.
 * Run: mvn -q test -Dtest=RunApp -Dgame='login|false;recharge|6' -Dplayer=P1
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static String player;
    public static String trackId;
    private static int toastCount;
    private static Dialog lastDialog;

    @Test
    public void run() throws Exception {
        player = System.getProperty("player");
        trackId = System.getProperty("trackid");
        ShadowLog.stream = System.out;
        for (int i = 1; i < Integer.getInteger("starts", 1); i++) {
            System.out.println("== start " + i);
            start().pause().stop().destroy();
        }
        ActivityController<GameActivity> app = start();
        String game = System.getProperty("game", "");
        for (String call : game.split(";")) {
            if (!call.trim().isEmpty()) {
                System.out.println("== " + call);
                call(call.trim());
            }
        }
        app.pause().stop().destroy();
        settle();
    }

    // Launches GameActivity as Android would and grants the permissions it asks for.
    public static ActivityController<GameActivity> start() {
        if (trackId != null) {
            ShadowContentResolver.registerProviderInternal("com.huawei.appmarket.commondata", new TrackIdProvider());
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ActivityController<GameActivity> app = Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(app.get()).getNextStartedActivityForResult(); // the permission screen
        ShadowActivity.PermissionsRequest request = shadowOf(app.get()).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        app.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        settle();
        return app;
    }

    // Runs one contract call "name|arg|arg" on the SDK that GameActivity holds, then answers the screens.
    public static Object call(String call) throws Exception {
        String[] parts = call.split("\\|", -1);
        for (Method method : IPlatfomSDK.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(parts[0]) && types.length == parts.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String arg = parts[i + 1];
                    args[i] = types[i] == boolean.class ? (Object) Boolean.parseBoolean(arg)
                            : types[i] == int.class ? (Object) Integer.parseInt(arg) : arg;
                }
                Object result = method.invoke(GameActivity.platformSDK, args);
                if (result != null) {
                    System.out.println("== " + parts[0] + " returned " + result);
                }
                settle();
                return result;
            }
        }
        throw new IllegalArgumentException("no contract call " + call);
    }

    // Answers each screen started for a result as it would: the sign-in with the player, others OK.
    static void answerScreens() {
        Activity activity = GameActivity.gameActivity;
        ShadowActivity.IntentForResult screen;
        while ((screen = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            Intent data = new Intent();
            int resultCode = Activity.RESULT_OK;
            if (screen.requestCode == 3000) {
                if (player == null) {
                    resultCode = Activity.RESULT_CANCELED;
                } else {
                    data.putExtra("playerId", player);
                }
            } else {
                data.putExtra("returnCode", 0);
            }
            System.out.println("== screen " + screen.requestCode + " answered " + resultCode + " " + data.getExtras());
            shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        }
    }

    // Runs the main looper and answers screens until no background post is under way.
    public static void settle() {
        for (int quiet = 0, round = 0; quiet < 3 && round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            answerScreens();
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                busy |= thread.getName().startsWith("pool-") && thread.getState() == Thread.State.RUNNABLE;
            }
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (ShadowToast.shownToastCount() != toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != lastDialog && dialog != null && dialog.isShowing()) {
            TextView tips = dialog.findViewById(R.id.tips);
            System.out.println("== dialog shown" + (tips == null ? "" : ": " + tips.getText()));
        }
        lastDialog = dialog;
    }

    // AppGallery's common-data provider on this device: it answers the install trackId (no row when empty).
    public static class TrackIdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"trackId"});
            if (!trackId.isEmpty()) {
                cursor.addRow(new Object[]{trackId});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

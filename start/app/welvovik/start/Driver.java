package app.welvovik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.welvovik.utils.OkhttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives the app as a user does, inside a Robolectric test: opens activities as the app starts
 * them and carries out the steps of the README's list (tap, type, hold, swipe, back, the SMS
 * code, answers to the system's permission dialog and camera, waits). After each step it lets
 * the main looper and the network settle, opens the activities the app started, hands the result
 * of a finished one to the activity that asked for it, and holds a permission request or a camera
 * capture until a step answers it. The start tool prints each screen with it; tests use it to
 * reach and read screens.
 */
public class Driver {
    /** The server stand-in, whose SMS gateway sends the phone its codes. */
    public static ServerStandIn server;

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private static final Pattern POINT = Pattern.compile("(.+)@([\\d.]+),([\\d.]+)");
    private static final Pattern NTH = Pattern.compile("(.+)#(\\d+)");

    /** An activity started by caller's request (code -1 when no result was asked for). */
    private record Screen(ActivityController<? extends Activity> controller, Activity caller, Intent request, int code) {}

    private final Deque<Screen> stack = new ArrayDeque<>();
    /** The system's permission dialog or camera, up over the caller until a step answers it. */
    private Screen asked;
    private final Map<String, Integer> denials = new HashMap<>();
    private final java.util.Set<String> notified = new java.util.HashSet<>();
    private int shot, toasts, logged;
    private static final Pattern LOG = Pattern.compile(System.getProperty("start.log", ""));
    private static final Canvas FRAME = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    public Driver() {
        // Frames come as the clock passes, as on a screen: an endless animation can't hold an idle.
        ShadowChoreographer.setPaused(true);
        // The phone's camera app, which the camera step answers for.
        PackageManager apps = RuntimeEnvironment.getApplication().getPackageManager();
        if (apps.resolveActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0) != null) return;
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(apps).addActivityIfNotPresent(camera);
        shadowOf(apps).addIntentFilterForActivity(camera, capture);
    }

    /** Runs the manifest's launcher activity. */
    public static Driver launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Driver driver = new Driver();
        driver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        driver.settle(1500);
        return driver;
    }

    /** Carries out one step, then lets the app settle. */
    public Driver step(String step) throws InterruptedException {
        perform(step);
        // Back is pressed quickly again (MainActivity exits on a second press within a second).
        settle(step.startsWith("wait:") ? (long) (Double.parseDouble(step.substring(5)) * 1000) : step.equals("back") ? 500 : 1500);
        return this;
    }

    private void perform(String step) throws InterruptedException {
        String[] parts = step.substring(step.indexOf(':') + 1).split("=", 2);
        if (asked != null && step.matches("(tap|hold|swipe|type|sms|paste):.*")) {
            throw new AssertionError("the system's " + (PERMISSIONS.equals(asked.request().getAction()) ? "permission dialog" : "camera") + " is up");
        }
        if (step.equals("back") && asked != null) {
            if (PERMISSIONS.equals(asked.request().getAction())) permit(step);
            else reply(Activity.RESULT_CANCELED, null);
        } else if (step.equals("back")) {
            // The key goes through the window: its focused view, dialog or activity takes it.
            long now = SystemClock.uptimeMillis();
            screen().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            screen().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        } else if (step.equals("allow") || step.equals("deny")) {
            if (asked == null || !PERMISSIONS.equals(asked.request().getAction())) throw new AssertionError("no permission asked");
            permit(step);
        } else if (step.startsWith("camera:")) {
            if (asked == null || PERMISSIONS.equals(asked.request().getAction())) throw new AssertionError("no camera open");
            capture(Path.of(step.substring(7)));
        } else if (step.startsWith("tap:") || step.startsWith("hold:")) {
            String name = step.startsWith("tap:") ? step.substring(4) : parts[0];
            Matcher point = POINT.matcher(name);
            View view = reach(screen(), point.matches() ? point.group(1) : name, false);
            // The finger lands at the point named, else on the middle of the part that shows (off the window, nowhere).
            Rect shown = new Rect();
            if (!point.matches() && !view.getGlobalVisibleRect(shown)) return;
            float[] at = point.matches() ? at(view, Float.parseFloat(point.group(2)), Float.parseFloat(point.group(3)))
                    : new float[] {shown.exactCenterX(), shown.exactCenterY()};
            View taker = view;
            while (!taker.isClickable() && !taker.isLongClickable() && taker.getParent() instanceof View) taker = (View) taker.getParent();
            touch(taker.isClickable() || taker.isLongClickable() ? taker : view, at, at, step.startsWith("hold:") ? (long) (Double.parseDouble(parts[1]) * 1000) : 0);
        } else if (step.startsWith("swipe:")) {
            // From near the edge the finger leaves, across the view's whole length.
            float[] from = {0.5f, 0.5f}, to = {0.5f, 0.5f};
            int axis = parts[1].equals("left") || parts[1].equals("right") ? 0 : 1;
            boolean forward = parts[1].equals("right") || parts[1].equals("down");
            from[axis] = forward ? 0.05f : 0.95f;
            to[axis] = forward ? 1.05f : -0.05f;
            View view = reach(screen(), parts[0], false);
            touch(view, at(view, from[0], from[1]), at(view, to[0], to[1]), 0);
        } else if (step.startsWith("type:")) {
            View view = reach(screen(), parts[0], true);
            if (!(view instanceof EditText)) throw new AssertionError("no field: " + parts[0]);
            view.requestFocus();
            ((EditText) view).setText(parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("sms:")) {
            // The user reads the last code the SMS gateway sent to the phone.
            String sms = server.logLines().stream().filter(line -> line.startsWith("sms " + parts[1] + " "))
                    .reduce((first, last) -> last).orElseThrow(() -> new AssertionError("no SMS to " + parts[1]));
            perform("type:" + parts[0] + "=" + sms.substring(sms.lastIndexOf(' ') + 1));
        } else if (step.startsWith("paste:")) {
            // The user holds the field and pastes what was copied.
            Context app = RuntimeEnvironment.getApplication();
            ClipData clip = app.getSystemService(ClipboardManager.class).getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) throw new AssertionError("nothing copied");
            perform("type:" + parts[0] + "=" + clip.getItemAt(0).coerceToText(app));
        } else if (!step.startsWith("wait:") && !Phone.step(step)) {
            throw new AssertionError("unknown step: " + step);
        } else if (step.startsWith("push:")) {
            // The push printed the app's log lines itself, so -Dlog goes on after them.
            logged = ShadowLog.getLogs().size();
        }
    }

    /** The point of the view at the fractions of its width and height, in its window. */
    private static float[] at(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + x * view.getWidth(), at[1] + y * view.getHeight()};
    }

    /**
     * A finger on the view (the points in its window): down at one point, moving to the other,
     * held there for the given time, then up, as Android delivers touches to the view.
     */
    private void touch(View view, float[] from, float[] to, long holdMillis) throws InterruptedException {
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        long down = SystemClock.uptimeMillis(), realDown = System.currentTimeMillis();
        for (int i = 0; i <= 10; i++) {
            if (i == 10 && holdMillis > 0) {
                // The finger stays down in real time too, as the app may time a hold by the wall
                // clock: it keeps ahead of the app's clock, which settle runs up to 50 ms early.
                Thread.sleep(Math.max(0, SystemClock.uptimeMillis() - down + 50 - (System.currentTimeMillis() - realDown)));
                settle(holdMillis, false);
            }
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    from[0] + (to[0] - from[0]) * i / 10 - origin[0], from[1] + (to[1] - from[1]) * i / 10 - origin[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Answers the permission dialog with `allow`, `deny` or `back` (dismissed: denied, but not
     * counted): allowed ones are granted from then on; a second denial is for good.
     */
    private void permit(String answer) {
        Application app = RuntimeEnvironment.getApplication();
        String[] names = asked.request().getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (answer.equals("allow") && denials.getOrDefault(names[i], 0) < 2) {
                shadowOf(app).grantPermissions(names[i]);
            } else if (answer.equals("deny") && app.checkSelfPermission(names[i]) != PackageManager.PERMISSION_GRANTED) {
                int times = denials.merge(names[i], 1, Integer::sum);
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(names[i], times == 1);
            }
            results[i] = app.checkSelfPermission(names[i]);
        }
        reply(Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
    }

    /** Answers the camera with the file's bytes, written where the caller asked for them. */
    private void capture(Path file) {
        Uri output = asked.request().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean video = MediaStore.ACTION_VIDEO_CAPTURE.equals(asked.request().getAction());
        if (output == null && !video) {
            reply(Activity.RESULT_OK, new Intent().putExtra("data", BitmapFactory.decodeFile(file.toString())));
            return;
        }
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            Files.copy(file, out);
        } catch (Exception e) {
            throw new AssertionError("can't give the camera " + file + ": " + e);
        }
        reply(Activity.RESULT_OK, video ? new Intent().setData(output) : null);
    }

    /** The system's window goes and its answer reaches the caller as it comes back, as Android delivers it. */
    private void reply(int code, Intent data) {
        Screen request = asked;
        asked = null;
        if (!PERMISSIONS.equals(request.request().getAction())) stack.peek().controller().restart();
        shadowOf(request.caller()).receiveResult(request.request(), code, data);
        stack.peek().controller().resume();
    }

    /** The visible view of the screen whose id name, text, hint or content description is the given name. */
    public View find(String name) {
        List<View> views = find(screen(), name, false, false, new ArrayList<>());
        return views.isEmpty() ? null : views.get(0);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Shown and at least partly inside the window (a pager's other pages are laid out beside it). */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Shown, and above or below the window rather than beside it: a scroll brings it in. */
    private static boolean scrollable(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.isShown() && at[0] < view.getRootView().getWidth() && at[0] + view.getWidth() > 0;
    }

    /**
     * The view, found on the screen or scrolled into it as a user would; `name#n` is the n-th of
     * the views of that name that a scroll can bring in, in layout order.
     */
    private View reach(View root, String name, boolean field) {
        Matcher nth = NTH.matcher(name);
        String base = nth.matches() ? nth.group(1) : name;
        List<View> views = find(root, base, field, nth.matches(), new ArrayList<>());
        if (views.isEmpty()) views = find(root, base, field, true, new ArrayList<>());
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        if (views.size() < n) throw new AssertionError("no view: " + name + " on " + top().getClass().getSimpleName() + " " + texts());
        View view = nth.matches() ? views.get(views.size() - n) : views.get(0);
        if (!onScreen(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    /** The views named so, topmost first. */
    private List<View> find(View view, String name, boolean field, boolean offScreen, List<View> found) {
        if (!(offScreen ? scrollable(view) : onScreen(view))) return found;
        if (!field || view instanceof EditText) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
            if (name.equals(idName(view)) || text != null && name.contentEquals(text) || hint != null && name.contentEquals(hint)
                    || view.getContentDescription() != null && name.contentEquals(view.getContentDescription())) {
                found.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) find(group.getChildAt(i), name, field, offScreen, found);
        }
        return found;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What the system's permission dialog or camera, up over the app, asks the user; null when none is up. */
    public String asks() {
        if (asked == null) return null;
        if (!PERMISSIONS.equals(asked.request().getAction())) return "a picture or video for " + asked.request().getAction() + " (camera:<file>)";
        return "allow " + String.join(", ", asked.request().getStringArrayExtra(NAMES)) + "? (allow / deny)";
    }

    /** The foreground activity, or null once the app has closed. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller().get();
    }

    /** The window the user sees: a showing dialog over the activity, else the activity. */
    public View screen() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null && activityOf(dialog.getContext()) == top()) {
                return dialog.getWindow().getDecorView();
            }
        }
        return top().getWindow().getDecorView();
    }

    /**
     * Opens the activity the intent names, over the current one, which gets its result when it
     * finishes; a permission request or the camera waits for the user's answer over it.
     */
    public void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Services.Request request = Services.request(intent);
        int code = request != null ? request.code() : -1;
        Activity caller = request != null && request.caller() != null ? request.caller() : top();
        String action = intent.getAction();
        if (PERMISSIONS.equals(action) || MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || MediaStore.ACTION_VIDEO_CAPTURE.equals(action)) {
            asked = new Screen(null, caller, intent, code);
            if (!PERMISSIONS.equals(action)) {
                stack.peek().controller().pause().stop();
                return;
            }
            stack.peek().controller().pause();
            // Granted ones, and those denied for good, are answered without a dialog.
            boolean ask = false;
            for (String name : intent.getStringArrayExtra(NAMES)) {
                ask |= app.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED && denials.getOrDefault(name, 0) < 2;
            }
            if (!ask) permit("back");
            return;
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("(no activity for " + intent + ")");
                return;
            }
            name = info.activityInfo.name;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name, true, app.getClassLoader());
            if (!stack.isEmpty()) stack.peek().controller().pause().stop();
            stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), caller, intent, code));
        } catch (ClassNotFoundException e) {
            System.out.println("(no class " + name + ")");
        }
    }

    /** Takes a finished activity away; the one below comes back with its result, in Android's order. */
    private void close(Screen done) {
        done.controller().pause();
        Screen below = stack.peek();
        if (below != null) {
            below.controller().restart();
            if (done.code() >= 0 && !done.caller().isFinishing() && !done.caller().isDestroyed()) {
                Activity child = done.controller().get();
                shadowOf(done.caller()).receiveResult(done.request(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            }
            below.controller().resume();
        }
        done.controller().stop().destroy();
    }

    /** Runs the main looper for the given time, following the activities and services started and finished. */
    public void settle(long millis) throws InterruptedException {
        settle(millis, true);
    }

    /** As settle, waiting afterwards for the work under way only when told (a held finger lifts on time). */
    private void settle(long millis, boolean waitForWork) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long start = System.currentTimeMillis(), end = start + millis, clock = SystemClock.uptimeMillis(), busy = 0;
        do {
            // The app's clock keeps up with the real one, so animations and delayed posts come due. It
            // moves a frame at a time: one jump of the clock brings one frame, a screen one every frame.
            long behind = System.currentTimeMillis() - start - (SystemClock.uptimeMillis() - clock), frame = ShadowChoreographer.getFrameDelay().toMillis();
            for (long left = Math.max(50, behind); left > 0; left -= frame) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(frame, left)));
            // A frame is drawn, as the screen would be: views that scroll or slide as they draw move on.
            if (!stack.isEmpty()) screen().draw(FRAME);
            // A screen that opens gets its first frame before the step ends, as the clock moves on after it.
            boolean opened = false;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; opened = true) open(next);
            Services.run();
            for (Screen below : new ArrayList<>(stack)) {
                // One that finishes under the top goes at once.
                if (below != stack.peek() && below.controller().get().isFinishing() && stack.remove(below)) below.controller().destroy();
            }
            while (!stack.isEmpty() && top().isFinishing()) close(stack.pop());
            if (stack.isEmpty()) return;
            Thread.sleep(50);
            if (opened || busy()) busy = System.currentTimeMillis();
            // The app has its time even where its frames take longer than real ones. Work still under
            // way is waited for (10 s at most), until it has been quiet for 200 ms.
        } while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() - clock < millis
                || waitForWork && System.currentTimeMillis() - busy < 200 && System.currentTimeMillis() < end + 10_000);
    }

    /** Requests, the app's worker threads running, or messages from them due on the main thread. */
    private static boolean busy() {
        if (OkhttpUtils.client.dispatcher().runningCallsCount() + OkhttpUtils.client.dispatcher().queuedCallsCount() > 0) return true;
        if (!shadowOf(Looper.getMainLooper()).isIdle()) return true;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (thread.getState() == Thread.State.RUNNABLE && (name.startsWith("DefaultDispatcher-worker") || name.startsWith("Rx"))) return true;
        }
        return false;
    }

    /** Prints the foreground activity and its visible views, and writes a PNG of the screen. */
    public void print(String step) throws Exception {
        System.out.println("== " + step);
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        // A notification with words not shown before, as the status bar shows it.
        for (Notification notice : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications()) {
            String text = notice.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + notice.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (notified.add(text)) System.out.println("notification: " + text);
        }
        // The app's log lines that match -Dlog, as `adb logcat | grep -E` shows them.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        if (!LOG.pattern().isEmpty()) logs.stream().skip(logged).filter(line -> LOG.matcher(line.msg).find())
                .forEach(line -> System.out.println("log: " + line.tag + " " + line.msg));
        logged = logs.size();
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        System.out.println("activity: " + top().getClass().getName());
        if (asks() != null) System.out.println("asks: " + asks());
        View root = screen();
        List<String> lines = new ArrayList<>();
        list(root, lines, true);
        lines.forEach(System.out::println);
        File dir = new File(System.getProperty("start.shots", "target/start"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (root != decor) {
            canvas.drawColor(0x66000000);
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }

    /** The visible texts of the screen, in layout order. */
    public List<String> texts() {
        List<String> lines = new ArrayList<>();
        list(screen(), lines, false);
        return lines;
    }

    private void list(View view, List<String> lines, boolean withIds) {
        if (!onScreen(view)) return;
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (text.isEmpty() && view instanceof EditText && ((EditText) view).getHint() != null) text = "(" + ((EditText) view).getHint() + ")";
        if (!withIds && !text.isEmpty()) lines.add(text);
        if (withIds && (id != null || !text.isEmpty())) {
            lines.add("  " + (id != null ? id : "-") + " [" + view.getClass().getSimpleName() + "]"
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"") + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) list(group.getChildAt(i), lines, withIds);
        }
    }
}

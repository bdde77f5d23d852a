package app.welvovik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.List;
import java.util.Set;

/**
 * The system's part for the app's own services, which Robolectric neither creates nor binds: a
 * start or a bind creates the service on the main thread (onCreate), a start runs its
 * onStartCommand, a bind hands the connection the service's own binder (onBind, once); the
 * service is destroyed once it is neither started nor bound. The work is done by {@link #run()}
 * after the app's message that asked for it. It also keeps the activity that started each
 * intent, with its request code, to which the Driver hands the result. Named in the @Config of StartScreen and AppTest.
 */
@Implements(Instrumentation.class)
public class Services extends ShadowInstrumentation {
    private final Map<ComponentName, Service> running = new HashMap<>();
    private final Map<ComponentName, IBinder> binders = new HashMap<>();
    private final Map<ServiceConnection, ComponentName> connections = new HashMap<>();
    private final Set<ComponentName> started = new HashSet<>();
    private final List<Runnable> pending = new ArrayList<>();
    private int starts;
    /** An activity start: the intent, the activity that started it (or null) and its request code (-1 for none). */
    record Request(Intent intent, Activity caller, int code) {}

    private final List<Request> requests = new ArrayList<>();

    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token, Activity target, Intent intent, int code, Bundle options) {
        requests.add(new Request(intent, target, code));
        return super.execStartActivity(who, thread, token, target, intent, code, options);
    }

    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token, String target, Intent intent, int code, Bundle options) {
        requests.add(new Request(intent, who instanceof Activity ? (Activity) who : null, code));
        return super.execStartActivity(who, thread, token, target, intent, code, options);
    }

    /** How the intent was started (the latest start of its like), or null. */
    static Request request(Intent intent) {
        Object shadow = Shadow.extract(getInstrumentation());
        if (!(shadow instanceof Services)) return null;
        List<Request> requests = ((Services) shadow).requests;
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).intent() == intent || requests.get(i).intent().filterEquals(intent)) return requests.remove(i);
        }
        return null;
    }

    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent), own = own(intent);
        stops();
        if (own != null) pending.add(() -> {
            started.add(own);
            service(own).onStartCommand(intent, 0, ++starts);
        });
        return name;
    }

    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName own = own(intent);
        if (own == null) return super.bindService(intent, connection, flags);
        connections.put(connection, own);
        pending.add(() -> {
            if (connections.get(connection) != own) return;
            if (!binders.containsKey(own)) binders.put(own, service(own).onBind(intent));
            connection.onServiceConnected(own, binders.get(own));
        });
        return true;
    }

    @Override
    protected void unbindService(ServiceConnection connection) {
        ComponentName own = connections.remove(connection);
        if (own == null) super.unbindService(connection);
        else if (!started.contains(own)) destroyUnbound(own);
    }

    /**
     * Runs what the system does for the services the app started, bound and stopped (stopService
     * is ShadowInstrumentation's own), in the order the app asked: the Driver calls it between the
     * app's messages on the main thread, as the system's come after the one that asked.
     */
    static void run() {
        Object shadow = Shadow.extract(getInstrumentation());
        if (!(shadow instanceof Services)) return;
        Services services = (Services) shadow;
        for (services.stops(); !services.pending.isEmpty(); services.stops()) services.pending.remove(0).run();
    }

    /** Queues the app's stops of its own services asked for so far, after what it asked before them. */
    private void stops() {
        for (Intent stopped; (stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            ComponentName own = own(stopped);
            if (own != null) pending.add(() -> {
                if (started.remove(own)) destroyUnbound(own);
            });
        }
    }

    private void destroyUnbound(ComponentName name) {
        if (connections.containsValue(name) || !running.containsKey(name)) return;
        binders.remove(name);
        running.remove(name).onDestroy();
    }

    private Service service(ComponentName name) {
        return running.computeIfAbsent(name, n -> {
            Service service = (Service) Shadow.newInstanceOf(n.getClassName());
            ServiceController.of(service, new Intent().setComponent(n));
            service.onCreate();
            return service;
        });
    }

    /** The app's own service the intent names, or null. */
    private ComponentName own(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        return info == null || !app.equals(info.serviceInfo.packageName) ? null : new ComponentName(app, info.serviceInfo.name);
    }
}

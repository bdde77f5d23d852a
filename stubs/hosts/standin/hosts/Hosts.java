// Stand-ins for the host apps the app hands work to (WeChat, QQ), installed on the phone under
// Robolectric. Hosts.install(app) puts into the package manager: WeChat (com.tencent.mm) with the
// signing certificate and Open SDK version that the served WeChat OpenSDK checks for, its entry
// activity (the SDK's requests go there, see com.tencent.mm.plugin.base.stub.WXEntryActivity) as
// its launcher too, and its content provider (com.tencent.mm.sdk.comm.provider), which hands out
// the SDK's token and takes the mini-program launches; and QQ (com.tencent.mobileqq) at a version
// the app accepts, with an activity that takes its text shares. What the hosts received is printed
// ("wechat: ..." / "qq: ...") and kept in log().
package standin.hosts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.plugin.base.stub.WXEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class Hosts {
    public static final String WECHAT = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    /** The WeChat account signed in on the phone; a login grant names it. */
    public static final String WECHAT_ACCOUNT = "wxid_owner";

    private static final List<String> LOG = new ArrayList<>();
    /** Mini-program launches WeChat took through its provider and has not answered yet: app package, app id. */
    private static final List<String[]> LAUNCHES = new ArrayList<>();

    private Hosts() {}

    public static void install(Application app) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo wechat = pkg(WECHAT, 2860);
        wechat.signatures = new Signature[] {new Signature(wechatCertificate())};
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        pm.installPackage(wechat);
        ComponentName entry = new ComponentName(WECHAT, WXEntryActivity.class.getName());
        pm.addActivityIfNotPresent(entry);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(entry, launcher);
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");

        pm.installPackage(pkg(QQ, 9000));
        ComponentName share = new ComponentName(QQ, QQShare.class.getName());
        pm.addActivityIfNotPresent(share);
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(share, send);
    }

    /** The certificate WeChat is signed with, as the SDK compares it (WXApiImplComm). */
    private static String wechatCertificate() {
        try {
            Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            cert.setAccessible(true);
            return (String) cert.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PackageInfo pkg(String name, int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    /** What the hosts received, in order. */
    public static List<String> log() {
        return new ArrayList<>(LOG);
    }

    /** The mini-program launches not answered yet, handed over once. */
    public static List<String[]> takeLaunches() {
        List<String[]> taken = new ArrayList<>(LAUNCHES);
        LAUNCHES.clear();
        return taken;
    }

    public static void log(String line) {
        LOG.add(line);
        System.out.println(line);
    }

    /** WeChat's provider: the SDK's token, and mini-program launches (kept for the entry activity to answer). */
    public static class WeChatProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[] {"value"});
            if (uri.getPath().endsWith("/genTokenForOpenSdk")) {
                row.addRow(new Object[] {"token-" + args[0]});
            } else if (uri.getPath().endsWith("/launchWXMiniprogram")) {
                // appId, userName, path, type, extData
                log("wechat: mini program " + args[1] + " " + args[2]);
                LAUNCHES.add(new String[] {getCallingPackage() != null ? getCallingPackage() : getContext().getPackageName(), args[0]});
                row.addRow(new Object[] {"1"});
            } else {
                return null;
            }
            return row;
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** QQ's share page: takes a shared text and goes back to the app. */
    public static class QQShare extends Activity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            log("qq: share text " + getIntent().getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' '));
            finish();
        }
    }
}

/*
 * Declares the operations of a connection channel: connecting, binding an app or service to it,
 * sending data or messages, and reconnecting or resetting it. It also reports state, such as
 * whether the channel is available or connected, the last connect error code, the user unit and a
 * map of channel states. Listeners and status callbacks are registered through it.
 */
package app.error.codes;

import android.content.Context;

import com.taobao.accs.base.TaoBaseService;

import java.util.Map;

public interface ChannelService {

    String getSid(Context context, ConnectInfo.Option option);

    String getHost(Context context, ConnectInfo.Option option);

    void disconnect();

    void bind(Context context, String appKey, String serviceId, String userId, ConnectionCallback2 connectionCallback2);

    void bindService(Context context, String serviceId, com.taobao.accs.base.a connectionCallback);

    void sendData(String dataId, String serviceId, String userId, short flags, String target, Map extras);

    int getLastConnectErrorCode();

    String getUserUnit();

    String bindUnit(Context context, ConnectInfo.Option option, TaoBaseService.c connectInfo);

    boolean isAvailable(Context context);

    boolean isConnected();

    void setListener(Context context, ServiceRequest serviceRequest);

    String sendMessage(Context context, ConnectInfo.Option option, String message, boolean sync);

    void reconnect();

    void reset();

    void setCallback(StatusCallback statusCallback);

    void start();

    /**
     * Declared to throw any Exception, so callers have to handle a checked failure when they query
     * channel state.
     */
    Map<String, Boolean> getChannelState() throws Exception;
}

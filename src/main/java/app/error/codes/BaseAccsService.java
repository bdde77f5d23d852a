/*
 * Abstract listener that leaves only getAppkey to subclasses; its overrides ignore status, error
 * and connection events, and both service lookups return null.
 */
package app.error.codes;

import java.util.Map;

public abstract class BaseAccsService extends BaseChannelListener {

    public abstract String getAppkey();

    @Override
    public void onServiceStatus(String appKey, int status) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onConnectionChanged(int errorCode) {
    }

    @Override
    public String getServiceName(String unit) {
        return null;
    }
    @Override
    public Map<String, String> getAllServices() {
        return null;
    }
}

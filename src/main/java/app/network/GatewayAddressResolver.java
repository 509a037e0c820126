/*
 * Builds the gateway's http base address from the provider's current ip and port, logging the
 * outcome either way.
 */
package app.network;

import com.oblaria.httpclient.model.HttpSdkInfo;

import app.http3.ImageUrlResolver;
import app.log.AppLogger;

public class GatewayAddressResolver {
    public static final Boolean defaultFlag = Boolean.FALSE;

    public static String getGatewayAddress() {
        if (ImageUrlResolver.provider != null) {
            HttpSdkInfo info = ImageUrlResolver.provider.getCurrentInfo();
            if (info.isSuccess) {
                String base = "http://" + info.ip + ":" + info.port;
                AppLogger.log("conn getGatewayIPAndPort base = " + base);
                return base;
            }
        }
        AppLogger.log("conn getGatewayIPAndPort 失败了 ");
        // An empty string signals failure, both when no provider is set and when the current info
        // did not succeed.
        return "";
    }
}

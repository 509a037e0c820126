/*
 * Builds absolute server URLs from an optional HttpSdkProvider and from HttpSettings. The base URL
 * comes from the provider's current info when it reports success, else from the stored base URL;
 * image paths use the provider's fallback info once the provider is ready, else the stored
 * resource URL. All methods synchronize on the class.
 */
package app.http3;

import android.text.TextUtils;

import com.oblaria.httpclient.model.HttpSdkInfo;

import app.log.AppLogger;

/**
 * 图片 URL 解析器
 * 根据相对路径和 HTTP SDK 提供的服务器地址构建完整的图片 URL。
 */
public class ImageUrlResolver {

    // 外部注入的 SDK 提供者，用于获取 HTTP SDK 当前服务器信息
    public static HttpSdkProvider provider;

    public interface HttpSdkProvider {

        boolean isReady();

        HttpSdkInfo getDefaultInfo();

        HttpSdkInfo getFallbackInfo();

        HttpSdkInfo getCurrentInfo();

    }

    /**
     * 获取基础 URL
     * SDK 连接成功时优先使用其提供的地址
     */
    public static synchronized String resolveBaseUrl() {
        if (provider != null) {
            HttpSdkInfo info = provider.getCurrentInfo();

            if (info != null && info.isSuccess) {
                return "http://" + info.ip + ":" + info.port;
            }
        }

        return HttpSettings.getBaseUrl();
    }

    /**
     * 获取资源 URL
     */
    public static synchronized String getResourceUrl() {
        return HttpSettings.getResUrl();
    }

    /**
     * 将相对路径 URL 解析为完整的可访问地址。
     * SDK 就绪时优先使用其提供的地址。
     *
     * @param url 图片相对路径
     * @return 完整的图片 URL，为空时返回空串
     */
    public static synchronized String resolveImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            AppLogger.d(HttpSettings.getCurrUserNick() + "\n加载了一个空的图片链接：\n" + url);
            return "";
        }
        // 如果已经是完整 URL，直接返回
        if (url.startsWith("http")) {
            AppLogger.d(HttpSettings.getCurrUserNick() + "\n加载了一个完整的图片链接：\n" + url);
            return url;
        }
        if (provider != null && provider.isReady()) {
            HttpSdkInfo info = provider.getFallbackInfo();
            if (info != null) {
                return "http://" + info.ip + ":" + info.port + url;
            }
        }
        // 相对路径拼接资源服务器地址
        return getResourceUrl() + url;
    }

}

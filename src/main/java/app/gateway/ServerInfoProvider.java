/*
 * Gives ImageUrlResolver a local address and port for three fixed host names. getCurrentInfo,
 * getFallbackInfo and getDefaultInfo each ask Kiwi.ServerToLocal to fill two StringBuffers and
 * copy the result into an HttpSdkInfo. A negative return marks the info as failed, shows a toast
 * and calls Kiwi.RestartAllServer; otherwise the port text is parsed as an int. isReady reports
 * the shared GatewayState.ready flag. Only getDefaultInfo limits its failure toast, using
 * lastToastTime.
 */
package app.gateway;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.oblaria.httpclient.model.HttpSdkInfo;
import com.kiwi.sdk.Kiwi;

import java.util.List;

import app.http3.ImageUrlResolver;

public class ServerInfoProvider implements ImageUrlResolver.HttpSdkProvider {

    /**
     * Checks only the single top task. It returns true when that task's top activity has a
     * non-empty package name different from this app's; an empty task list or a missing activity
     * gives false.
     */
    public static boolean isOtherAppOnTop(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (!runningTasks.isEmpty()) {
            ActivityManager.RunningTaskInfo topTask = runningTasks.get(0);
            ComponentName topActivity = topTask.topActivity;
            return topActivity != null && !TextUtils.isEmpty(topActivity.getPackageName()) && !topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    @Override
    public HttpSdkInfo getCurrentInfo() {
        StringBuffer serverIP = new StringBuffer();
        StringBuffer serverPort = new StringBuffer();

        // A negative result means the lookup failed; on failure the buffers are read only for
        // logging.
        int ok = Kiwi.ServerToLocal("dtim_chengmaotong.com",serverIP,serverPort);
        if(ok < 0){
            Log.d("MyTeST","call ServerToLocal failed "+ok);
        }
        String getResurl = serverIP.toString() + ":" + serverPort.toString();
        Log.d("MyTeST", "url::"+getResurl);

        HttpSdkInfo info = new HttpSdkInfo();
        if (ok< 0) {
            info.isSuccess = false;
            ToastUtils.showLong("gateway 获取失败");
            Kiwi.RestartAllServer();
        }else{
            info.isSuccess = true;
            info.ip = serverIP.toString();
            // Integer.parseInt throws NumberFormatException if the port text is empty or not a
            // number.
            info.port = Integer.parseInt(serverPort.toString());
        }
        return info;
    }

    @Override
    public HttpSdkInfo getFallbackInfo() {
        StringBuffer serverIP = new StringBuffer();
        StringBuffer serverPort = new StringBuffer();

        // Follows the same steps as getCurrentInfo, with a different host name and toast text.
        int ok = Kiwi.ServerToLocal("dtim_qingyan_pic.com",serverIP,serverPort);
        if(ok < 0){
            Log.d("MyTeST","call ServerToLocal failed "+ok);
        }
        String getResurl = serverIP.toString() + ":" + serverPort.toString();
        Log.d("MyTeST", "url::"+getResurl);

        HttpSdkInfo info = new HttpSdkInfo();
        if (ok< 0) {
            info.isSuccess = false;
            ToastUtils.showLong("getResurl 获取失败");
            Kiwi.RestartAllServer();
        }else{
            info.isSuccess = true;
            info.ip = serverIP.toString();
            info.port = Integer.parseInt(serverPort.toString());
        }
        return info;
    }

    @Override
    public boolean isReady() {
        return GatewayState.ready;
    }

    /**
     * Holds the time of the last failure toast from getDefaultInfo, in milliseconds. It is kept
     * per instance, so throttling only works across calls on the same provider.
     */
    public long lastToastTime = 0;

    @Override
    public HttpSdkInfo getDefaultInfo() {
        StringBuffer serverIP = new StringBuffer();
        StringBuffer serverPort = new StringBuffer();

        int ok = Kiwi.ServerToLocal("dtim_chengmaotongs.com",serverIP,serverPort);
        if(ok < 0){
            Log.d("MyTeST","call ServerToLocal failed "+ok);
        }
        String getResurl = serverIP.toString() + ":" + serverPort.toString();
        Log.d("MyTeST", "socket url::"+getResurl);

        HttpSdkInfo info = new HttpSdkInfo();
        if (ok< 0) {
            // Throttle the failure toast and only show it while this app is in front
            if (!isOtherAppOnTop(Utils.getApp()) && System.currentTimeMillis() - lastToastTime > 5000) {
                // Example: after a toast at 10000 ms, a failure at 14000 ms is 4000 ms later,
                // which is not over 5000, so no toast shows; a failure at 15001 ms shows one and
                // stores 15001.
                lastToastTime = System.currentTimeMillis();
                ToastUtils.showLong("socket 获取失败");
            }
            info.isSuccess = false;
            // The restart is requested on every failure, even when the toast is suppressed.
            Kiwi.RestartAllServer();
        }else{
            info.isSuccess = true;
            info.ip = serverIP.toString();
            info.port = Integer.parseInt(serverPort.toString());
        }
        return info;
    }



}

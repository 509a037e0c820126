/*
 * Converts a server IP info bean plus its id into a row and saves it with insert-or-replace. Null
 * at either step is skipped.
 */
package app.data.repo;

import com.oblaria.httpclient.model.response.UserCurrResp;

import app.chat.db.IpInfo;
import app.convert.IpInfoConverter;
import app.core.CoreManager;

public class IpInfoRepository {


    public static void saveIpInfo(UserCurrResp.IpInfoBean ipInfoBean, int ipId){
        if (ipInfoBean == null){
            return;
        }
        // ipId is passed to the converter together with the bean. A null result is skipped by
        // saveIpInfoRecord.
        saveIpInfoRecord(IpInfoConverter.toIpInfo(ipInfoBean,ipId));
    }

    public static void saveIpInfoRecord(IpInfo ipInfo) {
        if (ipInfo == null){
            return;
        }
        CoreManager.getDatabase().getIpInfoDao().insertOrReplace(ipInfo);
    }
}

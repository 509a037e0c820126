/*
 * Uploads a file, given by its path, to the user updateAvatar endpoint under the file field
 * uploadFile; the reply is parsed as BaseResp<Void>, with no typed payload.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 修改用户头像
 */
public class UpdateAvatarReq extends BaseReq<Void>{

    private String avatarPath;

    public UpdateAvatarReq(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>(){}.getType();
    }

    @Override
    public TmdMap<String, File> getFileParams() {
        // The path only becomes a File here, and creating a File does not check that it exists, so
        // a wrong path is not caught at construction.
        return super.getFileParams().add("uploadFile",new File(avatarPath));
    }

    @Override
    public String getUrl() {
        return "/mytio/user/updateAvatar.tio_x";
    }
}

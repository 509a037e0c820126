/*
 * Abstract data source for GIFs: fetching by page, batch upload of files and deletion by id, each
 * reporting through a Callback.
 */
package app.gif;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.GifListResp;

import java.io.File;
import java.util.List;

public abstract class GifModel extends BaseModel {
    public abstract void fetchGifs(int page, Callback<GifListResp> callback);

    public abstract void uploadGifs(List<File> list, Callback<String> callback);

    public abstract void deleteGif(String id, Callback<Boolean> callback);
}

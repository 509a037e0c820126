/*
 * Glide decoder that turns a File source into a File resource by wrapping the input as it is.
 */
package app.filefetch;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoaderFactory implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        return new FileDataFetcher(model);
    }

    /**
     * Accepts every file, and decode also ignores width, height and options.
     */
    @Override public boolean handles(File model, Options options) {
        return true;
    }
}

package app.filefetch;

import app.decode.DecodeOptions;
import app.decode.Decoder;

import com.bumptech.glide.load.engine.t_2;

import java.io.File;

/**
 * Passes the file through unchanged; width, height and options are ignored.
 */
public class FileModelLoaderFactory implements Decoder<File, File> {

    @Override
    public t_2<File> decode(File model, int width, int height, DecodeOptions options) {
        return new FileDataFetcher(model);
    }

    @Override public boolean handles(File model, DecodeOptions options) {
        // Accepts every file.
        return true;
    }
}

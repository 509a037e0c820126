/*
 * Wraps a File as a Glide resource that hands the same file back.
 */
package app.filefetch;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileDataFetcher extends SimpleResource<File> {
    public FileDataFetcher(File data) {
        super(data);
    }
}

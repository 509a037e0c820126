package app.filefetch;

import app.resource.ValueResource;

import java.io.File;

/**
 * Wraps a File as a value resource.
 */
public class FileDataFetcher extends ValueResource<File> {
    public FileDataFetcher(File data) {
        super(data);
    }
}

package glide;

import java.io.InputStream;
import java.net.URL;

import loader.DataLoader;
import loader.DataLoaderFactory;
import loader.ImageUrl;
import loader.LoaderRegistry;

import options.LoadOptions;

/**
 * Loads {@link InputStream}s from {@link java.net.URL}s.
 */
public class UrlModelLoader implements DataLoader<URL, InputStream> {

  public final DataLoader<ImageUrl, InputStream> urlLoader;

  public UrlModelLoader(DataLoader<ImageUrl, InputStream> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public LoadRequest<InputStream> buildLoadData(URL model, int width, int height,
   LoadOptions options) {
    // Wraps the URL and forwards every argument unchanged to the ImageUrl loader.
    return urlLoader.buildLoadData(new ImageUrl(model), width, height, options);
  }

  @Override
  public boolean handles(URL url) {
    // Accepts every URL.
    return true;
  }

  /**
   * Factory for loading {@link InputStream}s from {@link java.net.URL}s.
   */
  public static class UrlModelLoaderFactory implements DataLoaderFactory<URL, InputStream> {

    @Override
    public DataLoader<URL, InputStream> build(LoaderRegistry multiFactory) {
      // The ImageUrl loader is resolved from the registry once per build.
      return new UrlModelLoader(multiFactory.loaderFor(ImageUrl.class, InputStream.class));
    }

  }

}

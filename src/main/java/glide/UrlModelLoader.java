package glide;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

/**
 * Loads {@link InputStream}s from {@link java.net.URL}s.
 */
public class UrlModelLoader implements ModelLoader<URL, InputStream> {

  public final ModelLoader<GlideUrl, InputStream> urlLoader;

  public UrlModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public LoadData<InputStream> buildLoadData(URL model, int width, int height,
   Options options) {
    // Wraps the URL and forwards every argument unchanged to the GlideUrl loader.
    return urlLoader.buildLoadData(new GlideUrl(model), width, height, options);
  }

  @Override
  public boolean handles(URL url) {
    // Accepts every URL.
    return true;
  }

  /**
   * Factory for loading {@link InputStream}s from {@link java.net.URL}s.
   */
  public static class UrlModelLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The GlideUrl loader is resolved from the registry once per build.
      return new UrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Nothing to release.
    }

  }

}

/*
 * Supplies an asset's contents as a stream: the base AssetFetcher keeps the manager and path,
 * loadData opens that path through AssetManager, and close closes the stream it returned.
 */
package app.battery;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches an {@link InputStream} for an asset path.
 */
public class  AssetStreamFetcher extends AssetFetcher<InputStream> {

  public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  public InputStream loadData(AssetManager assetManager, String path) throws IOException {
    return assetManager.open(path);
  }

  @Override
  public void close(InputStream data) throws IOException {
    data.close();
  }


  /**
   * Tells callers that this fetcher produces InputStream data.
   */
  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }
}

/*
 * Assembles a Glide instance: build fills each field still null with a default, then hands them
 * all to the Glide constructor. Defaults depend on one another, so memorySizeCalculator is made
 * before the pools and memory cache that read its sizes, and the engine after the caches and
 * executors it receives. Defaults are written back into the fields, so a second build reuses the
 * same engine, caches and executors.
 */
package app.battery;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.Glide;

public final class ImageEngineBuilder {
    public EngineFactory.Builder engineFactory;
    public boolean logRequests;
    public List<RequestListener<Object>> requestListeners;
    public boolean retainActiveResources;
    public ArrayPool bitmapPool2;
    public BitmapPool2 arrayPool2;
    public MemoryCache memoryCache;
    public MemorySizeCalculator memorySizeCalculator;
    public Executors sourceExecutor;
    public Executors diskIoExecutor;
    public Executors animationExecutor;
    public boolean decodeLogging;
    public DiskCache.Factory memoryCacheFactory;
    public CacheFactory diskCacheFactory;
    public Engine engine;
    public final Map<Class<?>, LoadOption<?, ?>> loadOptions = new ArrayMap<>();
    public int logLevel = 4;
    public Glide.Factory requestManagerFactory = new Glide.Factory() {
        @Override
        public RequestOptions create() {
            return new RequestOptions();
        }
    };

    public Glide build(Context context) {
        if (this.diskIoExecutor == null) {
            this.diskIoExecutor = Executors.newDiskIoExecutor();
        }
        if (this.sourceExecutor == null) {
            this.sourceExecutor = Executors.newSourceExecutor();
        }
        if (this.animationExecutor == null) {
            this.animationExecutor = Executors.newAnimationExecutor();
        }
        if (this.memorySizeCalculator == null) {
            this.memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
        }
        if (this.diskCacheFactory == null) {
            this.diskCacheFactory = new DiskCacheImpl();
        }
        // The pool size comes from the size calculator; zero or less gives a NoOpArrayPool rather
        // than an LRU pool.
        if (this.arrayPool2 == null) {
            int size = this.memorySizeCalculator.getArrayPoolSize();
            if (size > 0) {
                this.arrayPool2 = new LruArrayPool(size);
            } else {
                this.arrayPool2 = new NoOpArrayPool();
            }
        }
        if (this.bitmapPool2 == null) {
            this.bitmapPool2 = new LruBitmapPool(this.memorySizeCalculator.getBitmapPoolSize());
        }
        if (this.memoryCache == null) {
            this.memoryCache = new SizeBoundMemoryCache(this.memorySizeCalculator.getMemoryCacheSize());
        }
        if (this.memoryCacheFactory == null) {
            this.memoryCacheFactory = new DiskCacheFactoryImpl(context);
        }
        // A fresh unlimited executor is created here and not stored. An engine set beforehand is
        // used as is, with whatever caches and executors it was built with.
        if (this.engine == null) {
            this.engine = new Engine(this.memoryCache, this.memoryCacheFactory, this.sourceExecutor, this.diskIoExecutor, Executors.newUnlimitedExecutor(), this.animationExecutor, this.retainActiveResources);
        }
        // The stored list becomes a read-only view, so it cannot be changed through Glide; with no
        // listeners set, an empty list is used.
        if (this.requestListeners == null) {
            this.requestListeners = Collections.emptyList();
        } else {
            this.requestListeners = Collections.unmodifiableList(this.requestListeners);
        }
        return new Glide(context, this.engine, this.memoryCache, this.arrayPool2, this.bitmapPool2, new EngineFactory(this.engineFactory), this.diskCacheFactory, this.logLevel, this.requestManagerFactory, this.loadOptions, this.requestListeners, this.logRequests, this.decodeLogging);
    }

    /**
     * The builder is wrapped in a new EngineFactory on every build call.
     */
    public void setEngineFactory(EngineFactory.Builder builder) {
        this.engineFactory = builder;
    }
}

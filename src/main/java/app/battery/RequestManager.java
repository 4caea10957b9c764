/*
 * Creates RequestBuilders for image loads and tracks the resulting requests and targets for one
 * lifecycle. The constructor registers the manager and a connectivity monitor with the lifecycle
 * and registers itself with the Glide instance. onStart resumes requests, onStop pauses them, and
 * onDestroy clears every tracked target and request before undoing those registrations.
 * requestTracker and targetTracker are mostly reached through synchronized methods on this
 * manager, and ConnectivityHandler takes the same lock when it restarts failed requests after
 * connectivity returns.
 */
package app.battery;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestManager implements
        ComponentCallbacks2, LifecycleListener,ModelTypes<RequestBuilder<Drawable>> {
    public static final RequestOptions DECODE_TYPE_BITMAP;

    static {
        // Built and locked once as a shared static options object, so every asBitmap call applies
        // the same instance.
        BaseRequestOptions bitmapOptions = RequestOptions.decodeTypeOf(Bitmap.class);
        bitmapOptions.lock();
        DECODE_TYPE_BITMAP = (RequestOptions) bitmapOptions;
        BaseRequestOptions gifOptions = RequestOptions.decodeTypeOf(GifDrawable.class);
        gifOptions.lock();
        RequestOptions decodeTypeGif = (RequestOptions) gifOptions;
        RequestOptions downloadOnlyOptions =
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)
                        .priority(Priority.LOW)
                        .skipMemoryCache(true);
    }

    /**
     * Registration step that the constructor posts to the main thread when it runs on another
     * thread.
     */
    public final Runnable addSelfToLifecycle = new Runnable() {
        @Override
        public void run() {
            lifecycle.onEventEnd(RequestManager.this);
        }
    };

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final EventListener lifecycle;
    public final TreeNode treeNode;
    public final RequestTracker requestTracker;
    public final TargetTracker targetTracker = new TargetTracker();

    public final Glide glide;
    public final Context appContext;
    public final ConnectivityMonitor connectivityMonitor;

    public final CopyOnWriteArrayList<RequestListener<Object>> defaultListeners;

    public boolean isPaused;
    public RequestOptions requestOptions;

    public RequestManager(
            Glide glide,
            EventListener lifecycle,
            TreeNode treeNode, Context context) {
        this(
                glide,
                lifecycle,
                treeNode,
                new RequestTracker(),
                glide.getCacheFactory(),
                context);
    }

    public RequestManager(
            Glide glide,
            EventListener lifecycle,
            TreeNode treeNode,
            RequestTracker requestTracker,
            CacheFactory cacheFactory,
            Context context) {
        this.glide = glide;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        this.requestTracker = requestTracker;
        this.appContext = context;

        connectivityMonitor =
                cacheFactory.build(
                        context.getApplicationContext(), new ConnectivityHandler(requestTracker));

        // Off the main thread, registration is deferred through the handler. On it, it runs at
        // once.
        if (!BitmapUtil.isMainThread()) {
            mainHandler.post(addSelfToLifecycle);
        } else {
            lifecycle.onEventEnd(this);
        }
        // The connectivity monitor is registered at once on any thread, unlike the manager itself.
        lifecycle.onEventEnd(connectivityMonitor);

        // CopyOnWriteArrayList allows the list to be read while it changes without locking.
        // getDefaultListeners returns this live list, not a copy.
        defaultListeners =
                new CopyOnWriteArrayList<RequestListener<Object>>(
                        glide.getRegistry().getDefaults());
        // Options and listeners are set before glide.register(this), the last step, so the manager
        // is fully set up by the time Glide holds it.
        setRequestOptions(glide.getRegistry().getDefaultRequestOptions());

        glide.register(this);
    }

    public synchronized void setRequestOptions(RequestOptions toSet) {
        // Stores a clone marked autoClone, not the caller's object.
        BaseRequestOptions options = (RequestOptions) toSet.clone();
        options.autoClone();
        this.requestOptions = (RequestOptions) options;
    }

    /**
     * Pauses this RequestManager and its children when memory runs moderately low while it is
     * marked as paused.
     *
     * @see android.content.ComponentCallbacks2#onTrimMemory(int)
     */
    @Override
    public void onTrimMemory(int level) {
        // Acts only at exactly TRIM_MEMORY_MODERATE while paused. Other levels, such as
        // TRIM_MEMORY_COMPLETE, and any level while not paused do nothing.
        if (isPaused
                && (  level == android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE)) {
            pauseAllRequests();
        }
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Pauses the requests of this RequestManager and of all RequestManagers in its tree node.
     *
     * @see #resumeRequests()
     * @see #pauseRequests()
     */
    public synchronized void pauseAllRequests() {
        // Uses the internal pause for this manager and for each child of treeNode, not
        // pauseRequests, which onStop uses.
        pauseRequestsInternal();
        for (RequestManager requestManager : treeNode.getChildren()) {
            requestManager.pauseRequestsInternal();
        }
    }

    /**
     * Pauses the requests tracked by this RequestManager.
     *
     * @see #resumeRequests()
     * @see #pauseAllRequests()
     */
    public synchronized void pauseRequests() {
        requestTracker.pause();
    }

    public synchronized void pauseRequestsInternal() {
        requestTracker.pauseInternal();
    }

    /**
     * Resumes any paused loads.
     *
     * @see #pauseRequests()
     * @see #pauseAllRequests()
     */
    public synchronized void resumeRequests() {
        requestTracker.resume();
    }


    public synchronized void track(Target3<?> target, Request request) {
        // The target is recorded before its request starts, so onStart, onStop and onDestroy reach
        // it.
        targetTracker.track(target);
        requestTracker.runRequest(request);
    }

    /**
     * Loads the resource as a {@link android.graphics.Bitmap}.
     */
    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class).apply(DECODE_TYPE_BITMAP);
    }


    /**
     * Loads the resource as a {@link Drawable}.
     */
    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    /**
     * Equivalent to calling {@link #asDrawable()} and then loading the given resource id.
     *
     * @see #asDrawable()
     */
    public RequestBuilder<Drawable> load(
            Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    /**
     * Clears and recycles the resources of the target and removes it from the set of tracked
     * targets.
     *
     * @param target The Target to cancel loads for.
     */
    public void clear(final Target3<?> target) {
        if (target == null) {
            return;
        }

        clearRequest(target);
    }

    public <ResourceType> RequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Each call builds a new RequestBuilder bound to this manager and to the context passed to
        // the constructor.
        return new RequestBuilder<>(glide, this, resourceClass, appContext);
    }

    public final void clearRequest(Target3<?> target) {
        // clearRemoved returns true both when there is no request and when this manager removed
        // it; in either case nothing more is done.
        boolean isCleared = clearRemoved(target);
        // Clear the request itself if it was not removed here and the target isn't managed by the loader.
        Request request = target.getRequest();
        if (!isCleared && !glide.isManaged(target) && request != null) {
            target.setRequest(null);
            request.clear();
        }
    }

    public synchronized boolean clearRemoved(Target3<?> target) {
        Request request = target.getRequest();

        if (request == null) {
            return true;
        }

        // Removal succeeds only for a request this manager's tracker holds. The target is then
        // untracked and detached from that request.
        if (requestTracker.removeRequest(request)) {
            targetTracker.untrack(target);
            target.setRequest(null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized void onStart() {
        resumeRequests();
        targetTracker.onStart();
    }

    @Override
    public synchronized void onStop() {
        pauseRequests();
        targetTracker.onStop();
    }

    /**
     * Clears all tracked targets and requests and detaches from the lifecycle and the image loader.
     */
    @Override
    public synchronized void onDestroy() {
        // Targets are notified first, then each is cleared while still tracked, then both trackers
        // are emptied. After that, onEventStart is called for the same two objects the constructor
        // passed to onEventEnd.
        targetTracker.onDestroy();
        for (Target3<?> target : targetTracker.getTargets()) {
            clear(target);
        }
        targetTracker.clearTargets();
        requestTracker.clearAll();
        lifecycle.onEventStart(this);
        lifecycle.onEventStart(connectivityMonitor);
        // Drops a registration still waiting on the main thread, so it cannot run after
        // destruction.
        mainHandler.removeCallbacks(addSelfToLifecycle);
        glide.unregister(this);
    }

    public List<RequestListener<Object>> getDefaultListeners() {
        return defaultListeners;
    }

    public synchronized RequestOptions getDefaultOptions() {
        return requestOptions;
    }

    public <T> LoadOption<?, T> getTranscodeFactory(Class<T> transcodeClass) {
        return glide.getRegistry().lookup(transcodeClass);
    }


    @Override
    public synchronized String toString() {
        return super.toString() + "{tracker=" + requestTracker + ", treeNode=" + treeNode + "}";
    }

    public class ConnectivityHandler implements ConnectivityMonitor.ConnectivityCallback {
        public final RequestTracker tracker;

        public ConnectivityHandler(RequestTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onConnectivityChanged(boolean isConnected) {
            // Only a change to connected acts; losing connectivity does nothing. The lock is the
            // outer manager, the same one its synchronized methods take, so a restart cannot
            // overlap track, pause or clear.
            if (isConnected) {
                synchronized (RequestManager.this) {
                    tracker.restartFailedRequests();
                }
            }
        }
    }
}

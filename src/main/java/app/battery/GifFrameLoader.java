/*
 * Plays an animated GIF by decoding one frame at a time through a Glide request and passing each
 * finished frame to subscribed callbacks. loadNextFrame advances the GifDecoder and loads the
 * frame into a FrameTarget. When the bitmap arrives, the target posts itself to the handler at the
 * frame's due time. onFrameReady then makes it current, notifies listeners and starts the next
 * load. isLoadPending stops a second request from starting until the pending frame reaches
 * onFrameReady. The first subscriber starts playback and removing the last one stops it.
 */
package app.battery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class GifFrameLoader {
  /**
   * Kept in subscription order; notification runs from last to first.
   */
  public final List<FrameLoaderCallback> listeners = new ArrayList<>();
  public final RequestManager requestManager;
  public final BitmapCache bitmapPool;
  public final Handler handler;
  public final GifDecoder frameDecoder;

  public RequestBuilder<Bitmap> requestBuilder;
  public boolean isRunning;
  /**
   * True from the start of a frame request until that frame reaches onFrameReady; loadNextFrame
   * does nothing while it is set.
   */
  public boolean isLoadPending;
  public boolean startFromFirstFrame;
  public boolean isCleared;
  public FrameTarget current;
  public FrameTarget next;
  /**
   * A frame that arrived while stopped; the next loadNextFrame replays it instead of decoding a
   * new one.
   */
  public FrameTarget pendingTarget;
  public Bitmap firstFrame;
  public OnEveryFrameReadyListener onEveryFrameListener;

  /**
   * Holds the byte size of the first frame, set in setFrameTransformation; getSize adds the
   * decoder's current frame index to it.
   */
  public int frameIndex;
  public int width;
  public int height;

  public GifFrameLoader(
      Glide glide,
      GifDecoder gifDecoder,
      int width,
      int height,
      ImageTransform<Bitmap> transformation,
      Bitmap firstFrame) {
    this(
        glide.getBitmapPool(),
        Glide.with(glide.getContext()),
        gifDecoder,
        null,
        getRequestBuilder(Glide.with(glide.getContext()), width, height),
        transformation,
        firstFrame);
  }

  public GifFrameLoader(
      BitmapCache bitmapPool,
      RequestManager requestManager,
      GifDecoder gifDecoder,
      Handler handler,
      RequestBuilder<Bitmap> requestBuilder,
      ImageTransform<Bitmap> transformation,
      Bitmap firstFrame) {
    this.requestManager = requestManager;
    // When no handler is given, one on the main looper is created, so posted frames are handled on
    // the main thread.
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
    }
    this.bitmapPool = bitmapPool;
    this.handler = handler;
    this.requestBuilder = requestBuilder;

    frameDecoder = gifDecoder;
    setFrameTransformation(transformation, firstFrame);
  }

  public void setFrameTransformation(ImageTransform<Bitmap> transformation, Bitmap firstFrame) {
    Preconditions.checkNotNull(transformation);
    Preconditions.checkNotNull(firstFrame);
    this.firstFrame = firstFrame;
    // Every later frame request carries this transformation; the first frame is stored as given.
    requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation));
    frameIndex = BitmapUtil.getByteSize(firstFrame);
    width = firstFrame.getWidth();
    height = firstFrame.getHeight();
  }

  /**
   * Throws for a cleared loader or a callback already present; adding to an empty list triggers
   * start.
   */
  public void subscribe(FrameLoaderCallback frameCallback) {
    if (isCleared) {
      throw new IllegalStateException("Cannot subscribe to a cleared frame loader");
    }
    if (listeners.contains(frameCallback)) {
      throw new IllegalStateException("Cannot subscribe twice in a row");
    }

    boolean start = listeners.isEmpty();
    listeners.add(frameCallback);
    if (start) {
      start();
    }
  }

  /**
   * Removing the last callback only halts further loads; targets and the decoder stay until clear.
   */
  public void unsubscribe(FrameLoaderCallback frameCallback) {
    listeners.remove(frameCallback);
    if (listeners.isEmpty()) {
      stop();
    }
  }

  public Bitmap getFirstFrame() {
    return firstFrame;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /**
   * Returns -1 until a decoded frame has become current.
   */
  public int getCurrentIndex() {
    return current != null ? current.index : -1;
  }

  public int getSize() {
    return frameDecoder.getCurrentFrameIndex() + frameIndex;
  }

  /**
   * The supplied first frame stands in until a decoded frame is current.
   */
  public Bitmap getCurrentFrame() {
    return current != null ? current.getBitmap() : firstFrame;
  }

  public int getFrameCount() {
    return frameDecoder.getFrameCount();
  }

  public ByteBuffer getBuffer() {
    return frameDecoder.getBuffer().asReadOnlyBuffer();
  }

  public void setOnEveryFrameReadyListener(OnEveryFrameReadyListener listener) {
    onEveryFrameListener = listener;
  }

  /**
   * Stops playback, returns the first frame to the bitmap pool, and clears every outstanding
   * target and the decoder. isCleared then causes a late frame to be released instead of shown,
   * until start resets it.
   */
  public void clear() {
    listeners.clear();
    recycleFirstFrame();
    stop();
    if (current != null) {
      requestManager.clear(current);
      current = null;
    }
    if (next != null) {
      requestManager.clear(next);
      next = null;
    }

    if (pendingTarget != null) {
      requestManager.clear(pendingTarget);
      pendingTarget = null;
    }
    frameDecoder.clear();
    isCleared = true;
  }

  /**
   * Reached through MSG_FINISH on the handler, or directly when loadNextFrame replays a parked
   * frame.
   */
  public void onFrameReady(FrameTarget frameTarget) {
    if (onEveryFrameListener != null) {
      onEveryFrameListener.onFrameReady();
    }
    isLoadPending = false;

    // A frame that lands after clear is only released, through a posted MSG_CLEAR.
    if (isCleared) {
      handler.obtainMessage(FrameHandlerCallback.MSG_CLEAR, frameTarget).sendToTarget();
      return;
    }
    // While stopped, the frame is parked and no further load is started.
    if (!isRunning) {
      pendingTarget = frameTarget;
      return;
    }

    // A target without a bitmap is not shown, but the next load still starts below.
    if (frameTarget.getBitmap() != null) {
      // Once a decoded frame is shown, the first frame goes back to the pool.
      recycleFirstFrame();
      FrameTarget previous = current;
      current = frameTarget;

      // Iterating backwards lets a callback unsubscribe itself without the loop skipping another
      // listener.
      for (int i = listeners.size() - 1; i >= 0; i--) {
        FrameLoaderCallback cb = listeners.get(i);
        cb.onFrameAvailable();
      }

      // The previous target is released by a posted message, after listeners have moved to the new
      // frame.
      if (previous != null) {
        handler.obtainMessage(FrameHandlerCallback.MSG_CLEAR, previous).sendToTarget();
      }
    }
    loadNextFrame();
  }

  /**
   * Does nothing while already running; starting also clears the cleared flag.
   */
  public final void start() {
    if (isRunning) {
      return;
    }
    isRunning = true;
    isCleared = false;
    loadNextFrame();
  }

  public final void loadNextFrame() {
    if (!isRunning || isLoadPending) return;

    // When the flag is set, the decoder is stepped once more before loading, and no parked frame
    // may exist at that point.
    if (startFromFirstFrame) {
      Preconditions.checkArgument(pendingTarget == null, "Pending target must be null when starting from the first frame");
      frameDecoder.advance();
      startFromFirstFrame = false;
    }

    // A parked frame is delivered first, so resuming shows what was already decoded.
    if (pendingTarget != null) {
      FrameTarget temp = pendingTarget;
      pendingTarget = null;
      onFrameReady(temp);
      return;
    }
    isLoadPending = true;
    // Example: an uptime of 10000 ms and a next delay of 100 ms give a due time of 10100.
    int duration = frameDecoder.getNextDelay();
    long targetTime = SystemClock.uptimeMillis() + duration;

    frameDecoder.advance();
    next = new FrameTarget(handler, frameDecoder.getCurrentFrameIndex(), targetTime);
    // A fresh random signature gives each frame request its own key, even though the model is
    // always the same decoder object.
    RequestBuilder<Bitmap> requestBuilder =
        this.requestBuilder.apply(RequestOptions.signatureOf(createSignature()));
    requestBuilder.load(frameDecoder);
    requestBuilder.into(next);
  }

  public final void stop() {
    isRunning = false;
  }

  public final void recycleFirstFrame() {
    if (firstFrame != null) {
      bitmapPool.put(firstFrame);
      firstFrame = null;
    }
  }

  public static class FrameTarget extends SimpleLoadTarget<Bitmap> {
    public final Handler handler;
    public final int index;
    public final long targetTime;
    public Bitmap resource;

    public FrameTarget(Handler handler, int index, long targetTime) {
      this.handler = handler;
      this.index = index;
      this.targetTime = targetTime;
    }

    public Bitmap getBitmap() {
      return resource;
    }

    @Override
    public void onResourceReady(Bitmap resource, TransitionEffect<? super Bitmap> transition) {
      this.resource = resource;
      // sendMessageAtTime compares targetTime with uptime, so a frame decoded early waits until
      // its due time and a late one is handled at once.
      Message msg = handler.obtainMessage(FrameHandlerCallback.MSG_FINISH, this);
      handler.sendMessageAtTime(msg, targetTime);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
      resource = null;
    }
  }

  public class FrameHandlerCallback implements Handler.Callback {
    /**
     * MSG_FINISH passes a finished target to onFrameReady, and MSG_CLEAR releases a target through
     * the request manager. Only MSG_FINISH is reported as handled.
     */
    static final int MSG_FINISH = 1;
    static final int MSG_CLEAR = 2;

    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == MSG_FINISH) {
        FrameTarget target = (FrameTarget) msg.obj;
        onFrameReady(target);
        return true;
      } else if (msg.what == MSG_CLEAR) {
        FrameTarget target = (FrameTarget) msg.obj;
        requestManager.clear(target);
      }
      return false;
    }
  }

  public interface FrameLoaderCallback {
    void onFrameAvailable();
  }

  public interface OnEveryFrameReadyListener {
    void onFrameReady();
  }

  /**
   * Frames are requested as bitmaps at the given size, kept out of both the disk and memory
   * caches, and drawn from the animation pool.
   */
  public static RequestBuilder<Bitmap> getRequestBuilder(
      RequestManager requestManager, int width, int height) {
    return requestManager
        .asBitmap()
        .apply(((RequestOptions) RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
            .useAnimationPool(true)
            .skipMemoryCache(true))
            .override(width, height));
  }

  /**
   * Math.random yields a new value on each call, so successive signatures differ.
   */
  public static Key createSignature() {
    return new ValueKey(Math.random());
  }
}

/*
 * Receives a load request's lifecycle callbacks (started, failed, ready with a transition,
 * cleared), takes part in size negotiation, and holds the Request it belongs to.
 */
package app.battery;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.Request;

public interface LoadTarget<R> extends LifecycleListener {
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource,
                         TransitionEffect<? super R> transition);

    void onLoadCleared(Drawable placeholder);

    void getSize(SizeCallback cb);

    void removeCallback(SizeCallback cb);

    void setRequest(Request request);

    Request getRequest();
}

package app.battery;

public interface RequestDispatcher {
    /**
     * Takes the current request first, then the previous one.
     */
    void swapRequest(RequestRecord currentRequest, RequestRecord previousRequest);

    RequestTarget createTarget(RequestRecord request);

    RequestRecord getRequest(RequestId uuid);

    void removeRequest(RequestId uuid);

    void addListener(DispatchListener listener);

    void clear();
}

package app.battery;

/**
 * The request options a RequestContext applies when a request sets none.
 */
public class DefaultRequestOptions {
}

package app.battery;

/**
 * The request options a RequestContext hands out.
 */
public class RequestConfig extends BaseRequestConfig {
}

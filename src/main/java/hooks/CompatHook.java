package hooks;

import requests.Request;

/**
 * Says whether a request can be served by this hook.
 */
public interface CompatHook {

    /**
     * Returns true when the hook supports the request.
     */
    boolean isSupported(Request request);
}

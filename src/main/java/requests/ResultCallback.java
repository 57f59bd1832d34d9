package requests;

/**
 * Told of each request as it is made.
 */
public interface ResultCallback {

    /**
     * Called for a request; deep is true when its dependencies are requested as well.
     */
    void onRequest(Request request, boolean deep);
}

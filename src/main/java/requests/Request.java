package requests;

/**
 * A request handed to a {@link ResultCallback} or asked about through a hook.
 */
public interface Request {
}

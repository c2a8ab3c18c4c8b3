/*
 * Stand-in for the app's server: one endpoint of the stub server.
 */
package stubs.server;

/**
 * Answers one request. The returned object becomes the {@code res} field of the reply; a
 * {@link Call.Failure} thrown from here becomes a reply with its state and message.
 */
public interface Handler {

    Object handle(Call call);
}

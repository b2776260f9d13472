/* Replacement server (stand-in for the app's backend): one endpoint. */
package server.core;

public interface Handler {
    /** Returns the reply's content (a JsonElement, a map, a list or a plain object; null is an empty object), or a {@link Reply}. */
    Object handle(Call call);
}

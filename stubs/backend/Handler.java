// Replacement for the app's backend server: one endpoint's work.
package backend;

public interface Handler {
    Object handle(Req r);
}

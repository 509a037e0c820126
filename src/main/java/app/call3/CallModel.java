/*
 * Concrete call-screen model that adds no state or behavior beyond its base.
 */
package app.call3;

public class CallModel extends CallFragmentBase {
    public CallModel() {
    }
}

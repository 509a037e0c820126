/*
 * Holds a channel code and a data string; toString prints both quoted.
 */
package wakeup;

public class WakeUpData {
    public String channelCode;
    public String data;

    public String getChannelCode() {
        return channelCode;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes.
        return "WakeUpData{channelCode='" + channelCode + "', data='" + data + "'}";
    }
}

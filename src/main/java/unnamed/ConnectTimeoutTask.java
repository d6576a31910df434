package unnamed;

import java.util.TimerTask;

/**
 * Triggers the timeout handling when the connection is still being established.
 */
class ConnectTimeoutTask extends TimerTask {

    final ConnectionClient owner;

    ConnectTimeoutTask(ConnectionClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Acts only while the state is still CONNECTING, so a connection that already finished is
        // not timed out.
        if (this.owner.state == ConnectionState.CONNECTING) {
            this.owner.onConnectTimeout();
        }
    }

};
